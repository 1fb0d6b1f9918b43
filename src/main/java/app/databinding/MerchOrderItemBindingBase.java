package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of MerchOrderItemBinding2 (layout merch_order_list_item): the views its layout binds, in
 * the order its constructor passes them, and the values it paints them from.
 */
public abstract class MerchOrderItemBindingBase extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView captionText;
    public Colors colors;

    protected MerchOrderItemBindingBase(Object bindingComponent, View root, LinearLayout container, ImageView imageView, TextView titleText, TextView subtitleText, TextView detailText, TextView captionText) {
        super(bindingComponent, root, 1);
        this.container = container;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.captionText = captionText;
    }
}
