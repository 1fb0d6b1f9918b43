/*
 * Abstract base holding a linear container and two labels handed in by a subclass constructor,
 * plus colors in mColors. It reserves a single observed-field slot, so a subclass can observe only
 * one object, and it leaves setColors to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeLabelBinding2 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors mColors;
    public final android.widget.LinearLayout container;
    public final androidx.appcompat.widget.AppCompatTextView firstLabel;
    public final androidx.appcompat.widget.AppCompatTextView secondLabel;

    public ThreeLabelBinding2(Object bindingComponent, View root,
        android.widget.LinearLayout container, androidx.appcompat.widget.AppCompatTextView firstLabel, androidx.appcompat.widget.AppCompatTextView secondLabel) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
