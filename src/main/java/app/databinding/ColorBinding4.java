/*
 * Abstract base for bindings driven by one colours model; the 1 passed to the superclass reserves
 * the single observable slot that subclasses register as local field 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorBinding4 extends ViewDataBinding {

    public ColorBinding4(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public com.solbevia.fespli.model.Colors colors;
}
