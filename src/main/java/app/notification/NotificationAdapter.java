/*
 * Shows a list of Notification models in a RecyclerView and reports taps on rows.
 * onCreateViewHolder inflates the row layout through a data binding, applies the current theme
 * colors when the state store has them, and wraps the root in a holder that caches the row's four
 * views. onBindViewHolder fills those views from items and stores the position in the row's tag;
 * onClick reads that tag back and passes the matching notification to the listener. The items list
 * is kept by reference, and all three steps index into it.
 */
package app.notification;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.callbacks2.DateFormatter;
import app.databinding.ThreeTextBinding4;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Notification;
import com.quarizo.fes.R;

import store.StateStore;

import unnamed.TicketUtils;

import java.util.Date;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Positions stored in tags at bind time are used as indexes into this list on click, so it
     * must still hold that item at that index when the row is tapped.
     */
    public final List<Notification> items;

    public final NotificationClickListener listener;

    /**
     * Looks up the child views once per holder, so binding a recycled row needs no further
     * searches.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final TextView bodyView;

        public final TextView dateView;

        public final ImageView imageView;

        public final TextView titleView;

        /**
         * Each lookup is null-checked and throws at once if the inflated layout lacks that id.
         */
        public NotificationViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.notification_list_item_date);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.n…ification_list_item_date)");
            dateView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.notification_list_item_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.n…fication_list_item_title)");
            titleView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.notification_list_item_image);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.n…fication_list_item_image)");
            imageView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.notification_list_item_body);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.n…ification_list_item_body)");
            bodyView = (TextView) findViewById4;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders and always
        // builds a NotificationViewHolder.
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(notificationViewHolder, "holder");
        Notification notification = this.items.get(position);
        // The position is read back from the tag in onClick
        notificationViewHolder.itemView.setTag(Integer.valueOf(position));
        TextView textView = notificationViewHolder.dateView;
        Date date = notification.getPublishedAt();
        // DateFormatter.format needs a Context, and the image view's context is used for it.
        Context context = notificationViewHolder.imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.imageView.context");
        textView.setText(DateFormatter.format(date, context));
        notificationViewHolder.titleView.setText(notification.getTitle());
        // Holders are recycled, so visibility is set on both branches. Otherwise a body hidden for
        // an earlier item would stay hidden.
        if (notification.getBody() == null) {
            notificationViewHolder.bodyView.setVisibility(View.GONE);
        } else {
            notificationViewHolder.bodyView.setVisibility(notification.getBody() == null ? View.GONE : View.VISIBLE);
            notificationViewHolder.bodyView.setText(notification.getBody());
        }
        // With no image, the view is hidden and the method returns early, so setImage is reached
        // only with a non-null image.
        if (notification.getImage() == null) {
            notificationViewHolder.imageView.setVisibility(View.GONE);
            return;
        }
        notificationViewHolder.imageView.setVisibility(notification.getImage() != null ? View.VISIBLE : View.GONE);
        ImageViewKt.setImage(notificationViewHolder.imageView, notification.getImage(), null, null, null, false, null, 62);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The store may be absent for this context, and its state may be null; either case leads
        // to null colors below.
        StateStore lensForCurrentContext = TicketUtils.getLensForCurrentContext(viewGroup, "parent", "parent.context");
        ThreeTextBinding4 taskListCell = (ThreeTextBinding4) BindingInflater.inflate(viewGroup, R.layout.notification_list_item, false);
        AppState appState;
        Colors colors;
        if (lensForCurrentContext != null && (appState = (AppState) lensForCurrentContext.state) != null) {
            colors = appState.colors;
        } else {
            colors = null;
        }
        taskListCell.setColors(colors);
        // Applies the colors to the views now, before the row is returned, rather than on a later
        // frame.
        taskListCell.executePendingBindings();
        View view = taskListCell.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        NotificationViewHolder notificationViewHolder = new NotificationViewHolder(view);
        // One listener, the adapter itself, serves every row; the tag set in onBindViewHolder
        // tells rows apart.
        notificationViewHolder.itemView.setOnClickListener(this);
        return notificationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A null view or a tag that is not an Integer gives null, and the click is then ignored.
        Object tag = view != null ? view.getTag() : null;
        if (!(tag instanceof Integer)) {
            tag = null;
        }
        Integer num = (Integer) tag;
        if (num != null) {
            int intValue = num.intValue();
            NotificationClickListener notificationClickListener = this.listener;
            // For example, a row bound at position 3 carries tag 3, and items.get(3) is sent to
            // the listener.
            Notification notification = this.items.get(intValue);
            notificationClickListener.onNotificationClicked(notification);
        }
    }

    public NotificationAdapter(List<Notification> list, NotificationClickListener notificationClickListener) {
        // Both arguments are checked, so a null list or listener fails here rather than at bind or
        // click time.
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(notificationClickListener, "listener");
        this.items = list;
        this.listener = notificationClickListener;
    }
}
