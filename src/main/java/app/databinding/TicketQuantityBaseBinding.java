package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base of TicketQuantityBinding2 (layout ticket_order_payment_orderable): the image and two texts
 * of ShopCartImageBinding, which the payment adapter casts the row's binding to, under the names
 * the binding paints.
 */
public abstract class TicketQuantityBaseBinding extends ShopCartImageBinding {

    public final ImageView iconView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    protected TicketQuantityBaseBinding(Object bindingComponent, View root, ImageView iconView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, iconView, titleText, subtitleText);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
