/*
 * Abstract base for a binding that keeps its colors in mColors, leaves setColors to subclasses and
 * reserves three observed-field slots for them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorOnlyBinding2 extends ViewDataBinding {

    // variables
    public com.solbevia.fespli.model.Colors mColors;
    public ColorOnlyBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 3);
    }


    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
