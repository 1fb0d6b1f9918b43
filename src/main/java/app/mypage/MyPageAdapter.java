/*
 * Feeds a RecyclerView from a list of MyPageItem values, turning each item into one of five row
 * kinds. getItemViewType maps the item's class to an int from 0 to 4, onCreateViewHolder inflates
 * the matching layout and builds the matching holder, and onBindViewHolder copies the item's
 * fields into that holder's views. Colors and strings for new rows come from the app state found
 * through the parent view, and taps travel from the holders to the shared MyPageListener. Party
 * and reservation-order items share the date row.
 */
package app.mypage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;

import app.backgrounds.BindingInflater;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.R;

import app.databinding.ColorsBaseBinding;
import app.databinding.MyPageDateBinding;
import app.databinding.TicketDescriptionBinding;
import app.databinding.DividerBinding;
import app.databinding.ColorTextButtonBinding;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import store.StateStore;

import app.ui.HtmlTextHost;

import unnamed.EnumLabels;
import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;

public final class MyPageAdapter extends RecyclerView.Adapter<MyPageViewHolder> {
    public final MyPageListener listener;
    /**
     * Held as given rather than copied, so each call reads whatever the caller's list holds at
     * that moment.
     */
    public final List<MyPageItem> items;
    public final HtmlTextHost simpleHtmlable;

    /**
     * Only simpleHtmlable and listener are null-checked; the wildcard list is cast to
     * List<MyPageItem>, which is sound for reading since every element is a MyPageItem.
     */
    public MyPageAdapter(List<? extends MyPageItem> items, HtmlTextHost simpleHtmlable, MyPageListener listener) {
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<MyPageItem>) items;
        this.simpleHtmlable = simpleHtmlable;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public MyPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store may be null; every branch below then binds null colors, and null strings where
        // it sets them, instead of failing.
        StateStore lens = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // View types are stored as plain ints; look up the one whose ordinal matches.
        for (int type : EnumUtils.values(5)) {
            // The int passed in is what getItemViewType returned, so only 0 to 4 are expected; the
            // loop returns on the first entry whose ordinal matches.
            if (EnumUtils.ordinal(type) == viewType) {
                int ordinal = EnumUtils.ordinal(type);
                // Ordinal 0 is the header row; it gets both colors and strings, and its holder
                // receives the listener for the action button.
                if (ordinal == 0) {
                    ColorTextButtonBinding binding = (ColorTextButtonBinding) BindingInflater.inflate(parent, R.layout.my_page_header, false);
                    // The lens state is cast to AppState and read twice, once for colors and once
                    // for strings; a null lens or null state leaves both unset.
                    AppState state = lens != null ? (AppState) lens.state : null;
                    binding.setColors(state != null ? state.colors : null);
                    AppState stringsState = lens != null ? (AppState) lens.state : null;
                    binding.setStrings(stringsState != null ? stringsState.strings : null);
                    // Applying the bindings now puts colors and strings on the views before the
                    // row is first bound, rather than at the next frame.
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new MyPageViewHolder.HeaderViewHolder(root, this.listener);
                } else if (ordinal == 1) {
                    TicketDescriptionBinding binding = (TicketDescriptionBinding) BindingInflater.inflate(parent, R.layout.my_page_description, false);
                    AppState state = lens != null ? (AppState) lens.state : null;
                    binding.setColors(state != null ? state.colors : null);
                    AppState stringsState = lens != null ? (AppState) lens.state : null;
                    binding.setStrings(stringsState != null ? stringsState.strings : null);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new MyPageViewHolder.DescriptionViewHolder(root, this.listener, this.simpleHtmlable);
                } else if (ordinal == 2) {
                    ColorsBaseBinding binding = (ColorsBaseBinding) BindingInflater.inflate(parent, R.layout.my_page_ticket, false);
                    AppState state = lens != null ? (AppState) lens.state : null;
                    binding.setColors(state != null ? state.colors : null);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new MyPageViewHolder.TicketViewHolder(root, this.listener);
                } else if (ordinal == 3) {
                    MyPageDateBinding dateBinding = (MyPageDateBinding) BindingInflater.inflate(parent, R.layout.my_page_date, false);
                    AppState state = lens != null ? (AppState) lens.state : null;
                    dateBinding.setColors(state != null ? state.colors : null);
                    dateBinding.executePendingBindings();
                    View root = dateBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new MyPageViewHolder.DateViewHolder(root, this.listener);
                } else if (ordinal == 4) {
                    DividerBinding dividerBinding = (DividerBinding) BindingInflater.inflate(parent, R.layout.my_page_divider, false);
                    AppState state = lens != null ? (AppState) lens.state : null;
                    dividerBinding.setColors(state != null ? state.colors : null);
                    dividerBinding.executePendingBindings();
                    View root = dividerBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new MyPageViewHolder.DividerViewHolder(root);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        // Reached when no entry's ordinal equals viewType.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MyPageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each branch checks both the holder class and the item class; a mismatched pair binds
        // nothing and leaves the row's previous content in place.
        MyPageItem item = this.items.get(position);
        if (holder instanceof MyPageViewHolder.HeaderViewHolder) {
            if (item instanceof MyPageItem.HeaderItem) {
                MyPageViewHolder.HeaderViewHolder headerHolder = (MyPageViewHolder.HeaderViewHolder) holder;
                MyPageItem.HeaderItem headerItem = (MyPageItem.HeaderItem) item;
                Intrinsics.checkNotNullParameter(headerItem, "item");
                ViewUtils.setText(headerHolder.title, headerItem.title);
                ViewUtils.setText(headerHolder.actionButton, headerItem.actionButtonTitle);
                // The holder is its own click listener and reads the item back from the button's
                // tag, so the tag is reset on every bind; otherwise a recycled row would report
                // the item it showed before.
                headerHolder.actionButton.setOnClickListener(headerHolder);
                headerHolder.actionButton.setTag(headerItem);
            }
        } else if (holder instanceof MyPageViewHolder.DescriptionViewHolder) {
            if (item instanceof MyPageItem.DescriptionItem) {
                MyPageViewHolder.DescriptionViewHolder descriptionHolder = (MyPageViewHolder.DescriptionViewHolder) holder;
                MyPageItem.DescriptionItem descriptionItem = (MyPageItem.DescriptionItem) item;
                Intrinsics.checkNotNullParameter(descriptionItem, "item");
                // Content is rendered through the HTML helper rather than set as plain text.
                descriptionHolder.simpleHtmlable.setHtml(descriptionHolder.content, descriptionItem.content);
                ViewUtils.setText(descriptionHolder.actionButton, descriptionItem.actionButtonTitle);
                descriptionHolder.actionButton.setOnClickListener(descriptionHolder);
                descriptionHolder.actionButton.setTag(descriptionItem);
                String actionButtonTitle = descriptionItem.actionButtonTitle;
                // Null and the empty string both count as no title and hide the button; any
                // non-empty title shows it.
                boolean hasNoTitle = actionButtonTitle == null || actionButtonTitle.length() == 0;
                MaterialButton actionButton = descriptionHolder.actionButton;
                // Visibility is set in both cases because a recycled button may still carry the
                // state left by its previous item.
                if (hasNoTitle) {
                    ViewUtils.hide(actionButton);
                } else {
                    ViewUtils.show(actionButton);
                }
            }
        } else if (holder instanceof MyPageViewHolder.TicketViewHolder) {
            if (item instanceof MyPageItem.TicketItem) {
                MyPageViewHolder.TicketViewHolder ticketHolder = (MyPageViewHolder.TicketViewHolder) holder;
                MyPageItem.TicketItem ticketItem = (MyPageItem.TicketItem) item;
                Intrinsics.checkNotNullParameter(ticketItem, "item");
                // The holder itself is passed as the ticket click callback, so taps on the ticket
                // view reach MyPageListener.onTicketClick through it.
                ticketHolder.ticketView.bindTicketState(ticketItem.ticket, ticketHolder);
            }
        } else if (holder instanceof MyPageViewHolder.DateViewHolder) {
            if (item instanceof MyPageItem.PartyItem) {
                MyPageViewHolder.DateViewHolder dateHolder = (MyPageViewHolder.DateViewHolder) holder;
                MyPageItem.PartyItem partyItem = (MyPageItem.PartyItem) item;
                Intrinsics.checkNotNullParameter(partyItem, "item");
                // Party rows are titled from the party's label and reservation-order rows below
                // from the festival date's title; both tag the background with the item so the
                // holder's onClick can tell them apart.
                dateHolder.title.setText(partyItem.party.getLabel());
                dateHolder.background.setTag(partyItem);
                dateHolder.background.setOnClickListener(dateHolder);
            } else if (item instanceof MyPageItem.ReservationOrdersItem) {
                MyPageViewHolder.DateViewHolder dateHolder = (MyPageViewHolder.DateViewHolder) holder;
                MyPageItem.ReservationOrdersItem reservationOrdersItem = (MyPageItem.ReservationOrdersItem) item;
                Intrinsics.checkNotNullParameter(reservationOrdersItem, "item");
                dateHolder.title.setText(reservationOrdersItem.festivalDate.getTitle());
                dateHolder.background.setTag(reservationOrdersItem);
                dateHolder.background.setOnClickListener(dateHolder);
            }
        } else if (holder instanceof MyPageViewHolder.DividerViewHolder) {
            // Dividers have nothing to bind.
        }
    }

    // The returned values are the view types handled in onCreateViewHolder.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The item subclasses are all final and distinct, so exactly one check can match and their
        // order does not change the result.
        MyPageItem myPageItem = this.items.get(position);
        if (myPageItem instanceof MyPageItem.HeaderItem) {
            return 0;
        }
        if (myPageItem instanceof MyPageItem.DescriptionItem) {
            return 1;
        }
        if (myPageItem instanceof MyPageItem.TicketItem) {
            return 2;
        }
        // Both kinds share type 3 and so the date layout; onBindViewHolder tells them apart by
        // class.
        if ((myPageItem instanceof MyPageItem.PartyItem) || (myPageItem instanceof MyPageItem.ReservationOrdersItem)) {
            return 3;
        }
        if (myPageItem instanceof MyPageItem.DividerItem) {
            return 4;
        }
        // Any other MyPageItem subclass fails here rather than being shown.
        throw new NoWhenBranchMatchedException();
    }
}
