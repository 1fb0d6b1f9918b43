package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of SecondaryGroupedBinding (layout shop_cart_total_price): the views its layout binds, in
 * the order its constructor passes them, and the values it paints them from.
 */
public abstract class SecondaryGroupedBindingBase extends ViewDataBinding {

    public final TextView subtitleView;
    public final TextView titleView;
    public Colors mColors;

    protected SecondaryGroupedBindingBase(Object bindingComponent, View root, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, 2);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
