/*
 * Abstract base for a binding that names no views, holds a Colors value and reserves one
 * observable slot through the base constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ColorBaseBinding extends ViewDataBinding {
    public ColorBaseBinding(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 1);
    }
    public Colors colors;


    public abstract void setColors(Colors colors);
}
