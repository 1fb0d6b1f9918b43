package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Base of NotificationListItemBinding (layout notification_list_item): the three texts of
 * ThreeTextBinding4, which the notification adapter casts the row's binding to, under the names
 * the binding paints.
 */
public abstract class NotificationListItemBindingBase extends ThreeTextBinding4 {

    public final TextView detailText;
    public final TextView captionText;
    public final TextView titleText;

    protected NotificationListItemBindingBase(Object bindingComponent, View root, TextView detailText, TextView captionText, TextView titleText) {
        super(bindingComponent, root, detailText, captionText, titleText);
        this.detailText = detailText;
        this.captionText = captionText;
        this.titleText = titleText;
    }
}
