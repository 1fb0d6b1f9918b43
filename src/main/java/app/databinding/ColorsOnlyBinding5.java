/*
 * Abstract data-binding base with no views of its own, only a colors variable that subclasses
 * store and rebind in setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorsOnlyBinding5 extends ViewDataBinding {
    public ColorsOnlyBinding5(Object bindingComponent, View root
        ) {
        super(bindingComponent, root, 1
        );
    }
        public com.solbevia.fespli.model.Colors colors;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
