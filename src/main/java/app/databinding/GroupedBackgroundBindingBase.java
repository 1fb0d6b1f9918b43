package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of GroupedBackgroundBinding2 (layout ticket_order_payment_space): the views its layout
 * binds, in the order its constructor passes them, and the values it paints them from.
 */
public abstract class GroupedBackgroundBindingBase extends ViewDataBinding {

    public Colors mColors;

    protected GroupedBackgroundBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setColors(Colors colors);
}
