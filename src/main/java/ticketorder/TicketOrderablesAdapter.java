/*
 * RecyclerView adapter that shows a flat list of RowItem values as action, section header and
 * orderable rows. getItemViewType maps each row class to 0, 1 or 2. onCreateViewHolder inflates
 * the matching layout and tints it with colours from the app state reached through the parent
 * view. onBindViewHolder fills a holder only when the holder's class and the row's class agree.
 * Click handling belongs to the holders, which get the shared listener and find their row through
 * the view tag.
 */
package ticketorder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.model.TicketOrderableCategory;
import com.quarizo.fes.R;
import app.databinding.OrderButtonBinding;
import app.databinding.TicketOrderablesItemBinding;
import app.databinding.GroupedTextBinding3;
import app.backgrounds.BindingInflater;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.action.AppState;
import store.StateStore;
import ticketorder.OrderableViewHolder.ActionViewHolder;
import ticketorder.OrderableViewHolder.OrderableItemViewHolder;
import ticketorder.OrderableViewHolder.SectionHeaderViewHolder;
import ticketorder.RowItem.ActionRow;
import ticketorder.RowItem.OrderableRow;
import ticketorder.RowItem.ReservationRow;
import ticketorder.RowItem.SectionHeaderRow;
import app.ui.HtmlTextHost;
import unnamed.TicketUtils;
import unnamed.EnumUtils;
import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;

public final class TicketOrderablesAdapter extends RecyclerView.Adapter<OrderableViewHolder> {
    /**
     * The caller's list is stored through an unchecked cast and the adapter never changes it, so
     * any change the caller makes needs a notify call on the adapter.
     */
    public final List<RowItem> items;
    public final OrderablesListener listener;
    public final HtmlTextHost simpleHtmlable;

    public TicketOrderablesAdapter(List<? extends RowItem> items, OrderablesListener listener, HtmlTextHost simpleHtmlable) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        this.items = (List<RowItem>) items;
        this.listener = listener;
        this.simpleHtmlable = simpleHtmlable;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * ReservationRow shares type 2 with OrderableRow, since both use the same item layout and
     * holder; a RowItem of any other class throws.
     */
    public final int getItemViewType(int position) {
        RowItem item = this.items.get(position);
        if (item instanceof ActionRow) {
            return 0;
        }
        if (item instanceof SectionHeaderRow) {
            return 1;
        }
        if ((item instanceof OrderableRow) || (item instanceof ReservationRow)) {
            return 2;
        }
        throw new NoWhenBranchMatchedException();
    }

    public final OrderableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When no store is found, appState stays null and each binding receives null colours.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // the view types are an unboxed enum of three values
        for (int type : EnumUtils.values(3)) {
            // The loop looks up the enum constant whose ordinal equals viewType, so viewType 2
            // selects the third constant; a viewType outside 0 to 2 matches none and ends in
            // NoSuchElementException.
            if (EnumUtils.ordinal(type) == viewType) {
                OrderableViewHolder holder = null;
                int index = EnumUtils.ordinal(type);
                if (index == 0) {
                    OrderButtonBinding binding = (OrderButtonBinding) BindingInflater.inflate(parent, R.layout.ticket_orderables_action, false);
                    AppState appState = store != null ? (AppState) store.state : null;
                    binding.setColors(appState != null ? appState.colors : null);
                    // executePendingBindings applies the colours at once, before the view is
                    // handed to the RecyclerView, rather than waiting for the next frame.
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // The action and item holders take the listener, and the section header holder
                    // gets none.
                    holder = new ActionViewHolder(root, this.listener);
                } else if (index == 1) {
                    GroupedTextBinding3 binding = (GroupedTextBinding3) BindingInflater.inflate(parent, R.layout.ticket_orderables_section_header, false);
                    AppState appState = store != null ? (AppState) store.state : null;
                    binding.setColors(appState != null ? appState.colors : null);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    holder = new SectionHeaderViewHolder(root);
                } else if (index == 2) {
                    TicketOrderablesItemBinding binding = (TicketOrderablesItemBinding) BindingInflater.inflate(parent, R.layout.ticket_orderables_item, false);
                    AppState appState = store != null ? (AppState) store.state : null;
                    binding.setColors(appState != null ? appState.colors : null);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    holder = new OrderableItemViewHolder(root, this.listener);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return holder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public final void onBindViewHolder(OrderableViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RowItem item = this.items.get(position);
        // Each branch also checks the row class, and a holder whose row does not match is left
        // unbound, still showing whatever it held before.
        if (holder instanceof ActionViewHolder) {
            if (item instanceof ActionRow) {
                ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
                // The title, message and button text of the action row are all set to null, so
                // this row shows only what its layout supplies. The row is placed on the button
                // tag so that the holder, set as click listener, can read it.
                ViewUtils.setText(actionViewHolder.titleView, null);
                this.simpleHtmlable.showLinkText(actionViewHolder.messageView, null);
                ViewUtils.setText(actionViewHolder.buttonView, null);
                actionViewHolder.buttonView.setOnClickListener(actionViewHolder);
                actionViewHolder.buttonView.setTag(item);
            }
        } else if (holder instanceof SectionHeaderViewHolder) {
            if (item instanceof SectionHeaderRow) {
                SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
                SectionHeaderRow row = (SectionHeaderRow) item;
                ViewUtils.setText(sectionHeaderViewHolder.titleView, row.title);
                ViewUtils.setText(sectionHeaderViewHolder.subtitleView, row.subtitle);
            }
        } else if (holder instanceof OrderableItemViewHolder) {
            if (item instanceof OrderableRow) {
                OrderableItemViewHolder orderableItemViewHolder = (OrderableItemViewHolder) holder;
                OrderableRow row = (OrderableRow) item;
                // The holder is its own click listener and the row sits in the tag, so a recycled
                // view always reports the row last bound to it.
                orderableItemViewHolder.containerView.setOnClickListener(orderableItemViewHolder);
                orderableItemViewHolder.containerView.setTag(row);
                TicketOrderableCategory category = row.category;
                // Category rows carry no tags, so an empty list is passed.
                orderableItemViewHolder.bind(category.getIcon(), category.getTitle(), category.getSubtitle(), CollectionsKt.emptyList());
            } else if (item instanceof ReservationRow) {
                OrderableItemViewHolder orderableItemViewHolder2 = (OrderableItemViewHolder) holder;
                ReservationRow row = (ReservationRow) item;
                orderableItemViewHolder2.containerView.setOnClickListener(orderableItemViewHolder2);
                orderableItemViewHolder2.containerView.setTag(row);
                Reservation reservation = row.reservation;
                List<Tag> tags = reservation.getTags();
                // A reservation with null tags is bound with an empty list, and its icon comes
                // from the category's pass icon rather than the plain icon.
                orderableItemViewHolder2.bind(reservation.category.getPassIcon(), reservation.title, reservation.subtitle, tags == null ? CollectionsKt.<Tag>emptyList() : tags);
            }
        }
    }
}
