package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of NotificationListItemBinding (layout notification_list_item): the views its layout binds,
 * in the order its constructor passes them, and the values it paints them from.
 */
public abstract class NotificationListItemBindingBase extends ViewDataBinding {

    public final TextView detailText;
    public final TextView captionText;
    public final TextView titleText;
    public Colors mColors;

    protected NotificationListItemBindingBase(Object bindingComponent, View root, TextView detailText, TextView captionText, TextView titleText) {
        super(bindingComponent, root, 1);
        this.detailText = detailText;
        this.captionText = captionText;
        this.titleText = titleText;
    }

    public abstract void setColors(Colors colors);
}
