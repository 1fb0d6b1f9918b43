/*
 * Abstract base for bindings whose only variable is a Colors model. It holds the model in colors
 * and reserves one observable local field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorsBinding2 extends ViewDataBinding {

    public com.solbevia.fespli.model.Colors colors;

    public ColorsBinding2(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
