package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;

/**
 * Base of SecondaryGroupedBinding (layout shop_cart_total_price): the views its layout binds, in
 * the order its constructor passes them, and the values it paints them from. The title and subtitle
 * views, setColors and setStrings are those of ColorStringsTextBinding, which the cart adapter casts
 * the row's binding to.
 */
public abstract class SecondaryGroupedBindingBase extends ColorStringsTextBinding {

    public Colors mColors;

    protected SecondaryGroupedBindingBase(Object bindingComponent, View root, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, titleView, subtitleView);
    }
}
