package app.databinding;

import android.view.View;

import com.solbevia.fespli.model.Colors;

/**
 * Base of GroupedBackgroundBinding2 (layout ticket_order_payment_space): the views its layout
 * binds, in the order its constructor passes them, and the values it paints them from. setColors is
 * that of ColorBaseBinding, which the payment adapter casts the row's binding to.
 */
public abstract class GroupedBackgroundBindingBase extends ColorBaseBinding {

    public Colors mColors;

    protected GroupedBackgroundBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
