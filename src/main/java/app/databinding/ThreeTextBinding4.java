/*
 * Abstract base holding three text views passed in by a subclass constructor and a colors
 * reference in mColors. It reserves one observed-field slot and requires subclasses to implement
 * setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding4 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors mColors;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView thirdText;

    public ThreeTextBinding4(Object bindingComponent, View root,
        android.widget.TextView firstText, android.widget.TextView secondText, android.widget.TextView thirdText) {
        super(bindingComponent, root, 1);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
