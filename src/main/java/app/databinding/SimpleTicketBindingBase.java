package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of SimpleTicketBinding (layout simple_ticket): the views its layout binds, in the order its
 * constructor passes them, and the values it paints them from.
 */
public abstract class SimpleTicketBindingBase extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout container;
    public final ImageView iconView;
    public final TextView valueView;
    public final TextView detailView;

    protected SimpleTicketBindingBase(Object bindingComponent, View root, TextView titleView, TextView subtitleView, LinearLayout container, ImageView iconView, TextView valueView, TextView detailView) {
        super(bindingComponent, root, 2);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.iconView = iconView;
        this.valueView = valueView;
        this.detailView = detailView;
    }
}
