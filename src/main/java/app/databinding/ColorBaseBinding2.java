/*
 * Abstract base for a binding with one colors variable kept in the public colors field; subclasses
 * implement setColors and get one observed-field slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorBaseBinding2 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors colors;
    public ColorBaseBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
