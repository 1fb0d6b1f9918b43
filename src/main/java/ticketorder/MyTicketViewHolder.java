/*
 * Shows the rows of a ticket list in a RecyclerView. There are three row types: an action card
 * with a title, message and button; an item row with an optional header image, an optional icon,
 * up to three texts and a set of tag badges; and a section header with a title and subtitle. Each
 * concrete holder finds its child views once in its constructor and keeps them in fields, and the
 * item holder's bind fills them for one row. The action and item holders are click listeners. They
 * read the clicked view's tag and pass the matching OrderableItem to the shared MyTicketsListener,
 * and a tag of any other type is ignored.
 */
package ticketorder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.InsetItemDecoration;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.R;
import app.analytics.events.ImageViewKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

import java.util.List;

public abstract class MyTicketViewHolder extends RecyclerView.ViewHolder {
    /**
     * Action card holder. It looks up the same ticket_orderables_action view ids that
     * OrderableViewHolder.ActionViewHolder uses.
     */
    public static final class MyTicketActionViewHolder extends MyTicketViewHolder implements View.OnClickListener {
        public final AppCompatButton buttonView;
        public final MyTicketsListener listener;
        public final TextView messageView;
        public final TextView titleView;

        @Override
        public void onClick(View view) {
            // Only an ActionItem tag is accepted. A null view, a missing tag or a tag of another
            // type gives null here, and the click is dropped before the listener is called.
            OrderableItem.ActionItem actionItem = (OrderableItem.ActionItem) ((view == null ? null : view.getTag()) instanceof OrderableItem.ActionItem ? view.getTag() : null);
            if (actionItem == null) {
                return;
            }
            this.listener.onActionClick(actionItem);
        }

        public MyTicketActionViewHolder(View view, MyTicketsListener myTicketsListener) {
            super(view, null);
            // checkNotNullParameter throws at once for a null listener, so onClick can call the
            // listener without checking it.
            Intrinsics.checkNotNullParameter(myTicketsListener, "listener");
            this.listener = myTicketsListener;
            // Each findViewById result is checked before the cast. A layout that lacks one of
            // these ids throws here at construction, not on first use, and a view of the wrong
            // class fails the cast with a ClassCastException.
            View foundTitleView = view.findViewById(R.id.ticket_orderables_action_title);
            Intrinsics.checkNotNullExpressionValue(foundTitleView, "view.findViewById(R.id.t…_orderables_action_title)");
            this.titleView = (TextView) foundTitleView;
            View foundMessageView = view.findViewById(R.id.ticket_orderables_action_message);
            Intrinsics.checkNotNullExpressionValue(foundMessageView, "view.findViewById(R.id.t…rderables_action_message)");
            this.messageView = (TextView) foundMessageView;
            View foundButtonView = view.findViewById(R.id.ticket_orderables_action_button);
            Intrinsics.checkNotNullExpressionValue(foundButtonView, "view.findViewById(R.id.t…orderables_action_button)");
            this.buttonView = (AppCompatButton) foundButtonView;
        }
    }

    /**
     * Item row holder shared by tickets, ticket bundles, reservations, reservation bundles and
     * passes. bind fills the row, and onClick routes the click by the tag's type.
     */
    public static final class MyTicketItemViewHolder extends MyTicketViewHolder implements View.OnClickListener {
        public final LinearLayout badgesView;
        public final FrameLayout containerView;
        public final ImageView headerImageView;
        public final ImageView iconView;
        public final MyTicketsListener listener;
        public final TextView secondaryTextView;
        public TextView subtitleView;
        public TextView tertiaryTextView;
        public final TextView titleView;
        /**
         * Set to the constructor's view, the same one passed to super, so this field hides the
         * inherited itemView but holds the same value.
         */
        public final View itemView;

        @Override
        public void onClick(View view) {
            // The tag's runtime type picks exactly one of five callbacks. A null view, a null tag
            // or any other type, an ActionItem included, calls nothing.
            Object tag = view == null ? null : view.getTag();
            if (tag instanceof OrderableItem.TicketOrderItem) {
                this.listener.onTicketOrderClick((OrderableItem.TicketOrderItem) tag);
            } else if (tag instanceof OrderableItem.TicketBundleItem) {
                this.listener.onTicketBundleClick((OrderableItem.TicketBundleItem) tag);
            } else if (tag instanceof OrderableItem.ReservationOrderItem) {
                this.listener.onReservationOrderClick((OrderableItem.ReservationOrderItem) tag);
            } else if (tag instanceof OrderableItem.ReservationOrderBundleItem) {
                this.listener.onReservationOrderBundleClick((OrderableItem.ReservationOrderBundleItem) tag);
            } else if (tag instanceof OrderableItem.PassBundleItem) {
                this.listener.onPassBundleClick((OrderableItem.PassBundleItem) tag);
            }
        }

        /**
         * Each argument either fills its view or hides it, so one holder can show any kind of
         * item. For example, a null image with imageId "bus" hides the header image and shows the
         * icon drawable map_icon_bus.
         */
        public final void bind(Image image, String imageId, String title, String description, String secondaryText, String tertiaryText, List<Tag> tags) {
            Context context = this.itemView.getContext();
            // The header image and the icon are decided separately, so a row can show both, either
            // one or neither.
            if (image != null) {
                ViewUtils.makeVisible(this.headerImageView);
                ImageViewKt.setImage(this.headerImageView, image, null, null, null, false, null, 62);
            } else {
                ViewUtils.makeGone(this.headerImageView);
            }
            if (imageId != null) {
                ViewUtils.makeVisible(this.iconView);
                Intrinsics.checkNotNullExpressionValue(context, "c");
                // The icon drawable is found by resource name, built by prefixing map_icon_ to
                // imageId.
                ImageViewKt.setImage(this.iconView, ViewUtils.getDrawableByName(context, Intrinsics.stringPlus("map_icon_", imageId)), null, null, null, false, null, 62);
            } else {
                ViewUtils.makeGone(this.iconView);
            }
            // The title is set even when it is null, while the other three texts go through
            // ViewUtils.setTextOrHide.
            this.titleView.setText(title);
            ViewUtils.setTextOrHide(this.subtitleView, description);
            ViewUtils.setTextOrHide(this.secondaryTextView, secondaryText);
            ViewUtils.setTextOrHide(this.tertiaryTextView, tertiaryText);
            // Badges from an earlier bind are removed first. The holder is reused for other rows,
            // and without this the new TagViews would be added after the old ones.
            this.badgesView.removeAllViews();
            // withIndex pairs each tag with its position so the first badge can be told apart from
            // the rest.
            for (IndexedValue indexedValue : CollectionsKt.withIndex(tags)) {
                int index = indexedValue.component1();
                Tag tag = (Tag) indexedValue.component2();
                Intrinsics.checkNotNullExpressionValue(context, "c");
                TagView tagView = new TagView(context, null);
                tagView.bindTag(tag, context);
                tagView.applyCompactStyle();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only badges after the first get a 2dp top margin, so three tags get top margins
                // of 0, 2dp and 2dp. The int cast drops any fraction of a pixel.
                if (index > 0) {
                    layoutParams.topMargin = (int) ViewUtils.dpToPx(context, 2.0f);
                }
                tagView.setLayoutParams(layoutParams);
                this.badgesView.addView(tagView);
            }
        }

        public MyTicketItemViewHolder(View view, MyTicketsListener myTicketsListener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(myTicketsListener, "listener");
            this.itemView = view;
            this.listener = myTicketsListener;
            // Same lookup pattern as the action holder: each missing id throws here, and each view
            // of the wrong class fails its cast.
            View foundContainerView = view.findViewById(R.id.my_tickets_item_container);
            Intrinsics.checkNotNullExpressionValue(foundContainerView, "view.findViewById(R.id.my_tickets_item_container)");
            this.containerView = (FrameLayout) foundContainerView;
            View foundHeaderImageView = view.findViewById(R.id.my_tickets_item_header_image);
            Intrinsics.checkNotNullExpressionValue(foundHeaderImageView, "view.findViewById(R.id.m…ickets_item_header_image)");
            this.headerImageView = (ImageView) foundHeaderImageView;
            View foundIconView = view.findViewById(R.id.my_tickets_item_icon);
            Intrinsics.checkNotNullExpressionValue(foundIconView, "view.findViewById(R.id.my_tickets_item_icon)");
            this.iconView = (ImageView) foundIconView;
            View foundTitleView = view.findViewById(R.id.my_tickets_item_title);
            Intrinsics.checkNotNullExpressionValue(foundTitleView, "view.findViewById(R.id.my_tickets_item_title)");
            this.titleView = (TextView) foundTitleView;
            View foundSubtitleView = view.findViewById(R.id.my_tickets_item_subtitle);
            Intrinsics.checkNotNullExpressionValue(foundSubtitleView, "view.findViewById(R.id.my_tickets_item_subtitle)");
            this.subtitleView = (TextView) foundSubtitleView;
            View foundBadgesView = view.findViewById(R.id.my_tickets_item_badges);
            Intrinsics.checkNotNullExpressionValue(foundBadgesView, "view.findViewById(R.id.my_tickets_item_badges)");
            this.badgesView = (LinearLayout) foundBadgesView;
            View foundSecondaryTextView = view.findViewById(R.id.my_tickets_item_secondary_text);
            Intrinsics.checkNotNullExpressionValue(foundSecondaryTextView, "view.findViewById(R.id.m…kets_item_secondary_text)");
            this.secondaryTextView = (TextView) foundSecondaryTextView;
            View foundTertiaryTextView = view.findViewById(R.id.my_tickets_item_tertiary_text);
            Intrinsics.checkNotNullExpressionValue(foundTertiaryTextView, "view.findViewById(R.id.m…ckets_item_tertiary_text)");
            this.tertiaryTextView = (TextView) foundTertiaryTextView;
        }
    }

    /**
     * Section header holder with no listener and no bind, so its public title and subtitle views
     * are set from outside. It implements InsetItemDecoration.NoInset, which needs no methods
     * here.
     */
    public static final class MyTicketSectionHeaderViewHolder extends MyTicketViewHolder implements InsetItemDecoration.NoInset {
        public TextView subtitleView;
        public final TextView titleView;

        public MyTicketSectionHeaderViewHolder(View view) {
            super(view, null);
            View foundTitleView = view.findViewById(R.id.my_tickets_section_header_title);
            Intrinsics.checkNotNullExpressionValue(foundTitleView, "view.findViewById(R.id.m…ets_section_header_title)");
            this.titleView = (TextView) foundTitleView;
            View foundSubtitleView = view.findViewById(R.id.my_tickets_section_header_subtitle);
            Intrinsics.checkNotNullExpressionValue(foundSubtitleView, "view.findViewById(R.id.m…_section_header_subtitle)");
            this.subtitleView = (TextView) foundSubtitleView;
        }
    }

    /**
     * The marker argument is never read, and every subclass passes null for it, so only the view
     * reaches RecyclerView.ViewHolder.
     */
    public MyTicketViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
        super(view);
    }
}
