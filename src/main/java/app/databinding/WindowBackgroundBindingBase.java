package app.databinding;

import android.view.View;

import com.solbevia.fespli.model.Colors;

/**
 * Base of WindowBackgroundBinding2 (layout shop_order_space): SingleColorBinding, which the shop
 * order adapter casts the space row's binding to, with the colors under the name the binding paints
 * from.
 */
public abstract class WindowBackgroundBindingBase extends SingleColorBinding {

    public Colors mColors;

    protected WindowBackgroundBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
