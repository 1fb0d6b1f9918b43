package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of ReservationOrderBatchHeaderBinding (layout reservation_order_batch_section_header): the
 * views its layout binds, in the order its constructor passes them, and the values it paints them
 * from.
 */
public abstract class SimpleTextBinding extends ViewDataBinding {

    public final TextView reservationOrderBatchSectionHeaderTitle2;
    public Colors colors;

    protected SimpleTextBinding(Object bindingComponent, View root, TextView reservationOrderBatchSectionHeaderTitle2) {
        super(bindingComponent, root, 1);
        this.reservationOrderBatchSectionHeaderTitle2 = reservationOrderBatchSectionHeaderTitle2;
    }

    public abstract void setColors(Colors colors);
}
