/*
 * Abstract data-binding base with a public Colors variable and one reserved observable slot; each
 * concrete layout supplies setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleColorsBinding extends ViewDataBinding {

    public com.solbevia.fespli.model.Colors colors;

    public SimpleColorsBinding(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 1);
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
