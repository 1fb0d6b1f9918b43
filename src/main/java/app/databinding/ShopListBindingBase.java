package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of ShopListBinding (layout fragment_shop_list): the views its layout binds, in the order
 * its constructor passes them, and the values it paints them from.
 */
public abstract class ShopListBindingBase extends ViewDataBinding {

    public Colors mColors;

    protected ShopListBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(Colors colors);
}
