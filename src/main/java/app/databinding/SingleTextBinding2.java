/*
 * Abstract base holding one text view from a subclass and a colors reference in mColors. It
 * reserves one observed-field slot, and subclasses implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors mColors;
    public final android.widget.TextView text;

    public SingleTextBinding2(Object bindingComponent, View root,
        android.widget.TextView text) {
        super(bindingComponent, root, 1);
        this.text = text;
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
