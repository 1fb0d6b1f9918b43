package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import com.solbevia.fespli.model.Colors;

/**
 * Base of ReservationOrderBinding (layout fragment_reservation_order_batch): the views its layout
 * binds, in the order its constructor passes them, and the values it paints them from.
 */
public abstract class ReservationOrderBindingBase extends ViewDataBinding {

    public final MaterialButton button;
    public Colors mColors;

    protected ReservationOrderBindingBase(Object bindingComponent, View root, MaterialButton button) {
        super(bindingComponent, root, 1);
        this.button = button;
    }

    public abstract void setColors(Colors colors);
}
