/*
 * Abstract base for bindings that hold a public Colors reference; it passes 1 to ViewDataBinding
 * as its count of observable local fields.
 */
package app.databinding;

import android.view.View;

public abstract class ColorBindingBase2 extends androidx.databinding.ViewDataBinding  {

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public com.solbevia.fespli.model.Colors colors;

    public ColorBindingBase2(Object _bindingComponent, View root) {
        super(_bindingComponent, root, 1);
    }
}
