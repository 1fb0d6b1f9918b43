package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of TicketQuantityBinding2 (layout ticket_order_payment_orderable): the views its layout
 * binds, in the order its constructor passes them, and the values it paints them from.
 */
public abstract class TicketQuantityBaseBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public Colors colors;

    protected TicketQuantityBaseBinding(Object bindingComponent, View root, ImageView iconView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, 2);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
