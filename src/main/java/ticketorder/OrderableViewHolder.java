/*
 * Shows the rows of a list of orderable entries in a RecyclerView: an action card, an orderable
 * row with an icon, title, optional subtitle and tag badges, and a section header. Constructors
 * find child views once and keep them in fields, and OrderableItemViewHolder.bind fills one row.
 * The action and row holders listen for clicks, read the clicked view's tag, and pass a
 * RowItem.ActionRow, RowItem.OrderableRow or RowItem.ReservationRow to the shared
 * OrderablesListener, ignoring other tags. Rows follow the MyTicketViewHolder pattern, but the
 * icon falls back to a default name and badges are spaced with a start margin instead of a top
 * margin.
 */
package ticketorder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.InsetItemDecoration;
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

public abstract class OrderableViewHolder extends RecyclerView.ViewHolder {
    public static final class ActionViewHolder extends OrderableViewHolder implements View.OnClickListener {
        public final AppCompatButton buttonView;
        public final OrderablesListener listener;
        public final TextView messageView;
        public final TextView titleView;

        @Override
        public void onClick(View view) {
            // The tag must be an ActionRow. Anything else, null included, ends the click before
            // the listener is called.
            RowItem.ActionRow actionRow = (RowItem.ActionRow) ((view == null ? null : view.getTag()) instanceof RowItem.ActionRow ? view.getTag() : null);
            if (actionRow == null) {
                return;
            }
            this.listener.onActionItemClick(actionRow);
        }

        public ActionViewHolder(View view, OrderablesListener orderablesListener) {
            super(view, null);
            // A null listener throws here, so onClick can use it without a check.
            Intrinsics.checkNotNullParameter(orderablesListener, "listener");
            this.listener = orderablesListener;
            // Same ids as MyTicketActionViewHolder. A layout without one of them throws at
            // construction, and a view of the wrong class fails its cast.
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
     * Orderable row holder: bind fills it, and onClick routes the click by the tag's type.
     */
    public static final class OrderableItemViewHolder extends OrderableViewHolder implements View.OnClickListener {
        public final LinearLayout badgesView;
        public final LinearLayout containerView;
        public final ImageView iconView;
        public final OrderablesListener listener;
        public TextView subtitleView;
        public final TextView titleView;
        /**
         * Set to the same view passed to super, so it hides the inherited itemView but holds the
         * same value.
         */
        public final View itemView;

        @Override
        public void onClick(View view) {
            // An OrderableRow goes to onOrderableClick, and a ReservationRow goes to
            // onSectionHeaderClick, the only callback that takes that type. Other tags, ActionRow
            // included, do nothing.
            Object tag = view == null ? null : view.getTag();
            if (tag instanceof RowItem.OrderableRow) {
                this.listener.onOrderableClick((RowItem.OrderableRow) tag);
            } else if (tag instanceof RowItem.ReservationRow) {
                this.listener.onSectionHeaderClick((RowItem.ReservationRow) tag);
            }
        }

        /**
         * Unlike MyTicketItemViewHolder.bind, the icon is always shown, and there is no header
         * image or secondary or tertiary text.
         */
        public final void bind(String imageId, String title, String description, List<Tag> tags) {
            Context context = this.itemView.getContext();
            ViewUtils.makeVisible(this.iconView);
            ImageView imageView = this.iconView;
            Intrinsics.checkNotNullExpressionValue(context, "c");
            // A null imageId falls back to "ticket", giving the drawable name map_icon_ticket;
            // imageId "bus" gives map_icon_bus.
            if (imageId == null) {
                imageId = "ticket";
            }
            ImageViewKt.setImage(imageView, ViewUtils.getDrawableByName(context, Intrinsics.stringPlus("map_icon_", imageId)), null, null, null, false, null, 62);
            // The title is set even when null, while the subtitle goes through
            // ViewUtils.setTextOrHide.
            this.titleView.setText(title);
            ViewUtils.setTextOrHide(this.subtitleView, description);
            // Old badges are removed first because the holder is reused for other rows, and new
            // TagViews would otherwise be added after them.
            this.badgesView.removeAllViews();
            // The index is used only to leave the first badge without a start margin.
            for (IndexedValue indexedValue : CollectionsKt.withIndex(tags)) {
                int index = indexedValue.component1();
                Tag tag = (Tag) indexedValue.component2();
                TagView tagView = new TagView(context, null);
                tagView.bindTag(tag, context);
                tagView.applyCompactStyle();
                // WRAP_CONTENT for both width and height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each badge after the first gets a 2dp start margin, so three tags get start
                // margins of 0, 2dp and 2dp. The int casts drop any fraction of a pixel.
                if (index > 0) {
                    layoutParams.setMarginStart((int) ViewUtils.dpToPx(context, 2.0f));
                }
                // Every badge, the first included, gets a 1dp bottom margin.
                layoutParams.bottomMargin = (int) ViewUtils.dpToPx(context, 1.0f);
                tagView.setLayoutParams(layoutParams);
                this.badgesView.addView(tagView);
            }
        }

        public OrderableItemViewHolder(View view, OrderablesListener orderablesListener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(orderablesListener, "listener");
            this.itemView = view;
            this.listener = orderablesListener;
            // Each lookup throws if its id is missing, and each cast fails if the view is of
            // another class.
            View foundContainerView = view.findViewById(R.id.ticket_orderables_item_container);
            Intrinsics.checkNotNullExpressionValue(foundContainerView, "view.findViewById(R.id.t…rderables_item_container)");
            this.containerView = (LinearLayout) foundContainerView;
            View foundIconView = view.findViewById(R.id.ticket_orderables_item_icon);
            Intrinsics.checkNotNullExpressionValue(foundIconView, "view.findViewById(R.id.t…ket_orderables_item_icon)");
            this.iconView = (ImageView) foundIconView;
            View foundBadgesView = view.findViewById(R.id.ticket_orderables_item_badges);
            Intrinsics.checkNotNullExpressionValue(foundBadgesView, "view.findViewById(R.id.t…t_orderables_item_badges)");
            this.badgesView = (LinearLayout) foundBadgesView;
            View foundTitleView = view.findViewById(R.id.ticket_orderables_item_title);
            Intrinsics.checkNotNullExpressionValue(foundTitleView, "view.findViewById(R.id.t…et_orderables_item_title)");
            this.titleView = (TextView) foundTitleView;
            View foundSubtitleView = view.findViewById(R.id.ticket_orderables_item_subtitle);
            Intrinsics.checkNotNullExpressionValue(foundSubtitleView, "view.findViewById(R.id.t…orderables_item_subtitle)");
            this.subtitleView = (TextView) foundSubtitleView;
        }
    }

    /**
     * Section header holder with no listener and no bind, so its public views are set from
     * outside. It implements InsetItemDecoration.NoInset, which needs no methods here.
     */
    public static final class SectionHeaderViewHolder extends OrderableViewHolder implements InsetItemDecoration.NoInset {
        public TextView subtitleView;
        public final TextView titleView;

        public SectionHeaderViewHolder(View view) {
            super(view, null);
            View foundTitleView = view.findViewById(R.id.ticket_orderables_section_header_title);
            Intrinsics.checkNotNullExpressionValue(foundTitleView, "view.findViewById(R.id.t…les_section_header_title)");
            this.titleView = (TextView) foundTitleView;
            View foundSubtitleView = view.findViewById(R.id.ticket_orderables_section_header_subtitle);
            Intrinsics.checkNotNullExpressionValue(foundSubtitleView, "view.findViewById(R.id.t…_section_header_subtitle)");
            this.subtitleView = (TextView) foundSubtitleView;
        }
    }

    /**
     * The marker argument is never read, and subclasses pass null for it.
     */
    public OrderableViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
        super(view);
    }
}
