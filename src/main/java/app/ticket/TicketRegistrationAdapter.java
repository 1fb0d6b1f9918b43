/*
 * Feeds a RecyclerView from a list of header, cell and footer items. getItemViewType maps each
 * item class to 0, 1 or 2; onCreateViewHolder inflates the matching data-bound layout, applies
 * colors and strings from the app state, and wraps its root in the matching holder;
 * onBindViewHolder then fills that holder from the item at the position. The header holder gets
 * the HTML renderer, while cell and footer holders get the listener that receives taps.
 */
package app.ticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ButtonsColorsStringsBinding;
import app.databinding.ColorsFrameBinding;
import app.databinding.DoubleViewBinding;
import app.ui.HtmlTextHost;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.R;

import kotlin.NoWhenBranchMatchedException;

import store.StateStore;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;

public final class TicketRegistrationAdapter extends RecyclerView.Adapter<TicketViewHolder> {
    public final HtmlTextHost htmlRenderer;
    public final TicketListener listener;
    /**
     * Kept by reference as passed in; position and count read it on every call, so the caller must
     * notify the adapter after changing it.
     */
    public final List<TicketItem> items;

    @Override
    public final int getItemViewType(int position) {
        TicketItem item = items.get(position);
        int result;
        if (item instanceof TicketItem.HeaderItem) {
            result = 0;
        } else if (item instanceof TicketItem.CellItem) {
            result = 1;
        } else {
            if (!(item instanceof TicketItem.FooterItem)) {
                throw new NoWhenBranchMatchedException();
            }
            result = 2;
        }
        return result;
    }

    @NonNull
    @Override
    public final TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parentView, int inflateViewType) {
        // The lookup result may be null; every branch then passes null colors and strings to the
        // binding instead of failing.
        StateStore res = TicketUtils.getLensForGroup(parentView, "parent", "parent.context");
        TicketViewHolder holder;
        // Find the view type whose ordinal matches the requested one.
        for (int type : EnumUtils.values(3)) {
            // The ordinal is compared with the value from getItemViewType, so switch cases 0, 1
            // and 2 line up with header, cell and footer.
            if (EnumUtils.ordinal(type) == inflateViewType) {
                int ordinal = EnumUtils.ordinal(type);

                switch (ordinal) {
                    case 0: {
                        DoubleViewBinding headerBinding = (DoubleViewBinding) BindingInflater
                                .inflate(parentView, R.layout.ticket_registration_tickets_header, false);
                        AppState state = res == null ? null : (AppState) res.state;

                        headerBinding.setColors(state == null ? null : state.colors);
                        state = res == null ? null : (AppState) res.state;
                        headerBinding.setStrings(state == null ? null : state.strings);
                        // Applies the bound values now instead of on the next frame, so the view
                        // is styled before it is handed to the holder.
                        headerBinding.executePendingBindings();
                        View view = headerBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                        // The header holder needs the renderer because its description is HTML
                        // with links.
                        holder = new TicketViewHolder.HeaderViewHolder(view, htmlRenderer);
                        break;
                    }
                    case 1: {
                        ColorsFrameBinding cellBinding = (ColorsFrameBinding) BindingInflater
                                .inflate(parentView, R.layout.ticket_registration_tickets_cell, false);
                        AppState state = res == null ? null : (AppState) res.state;

                        // Cells bind colors only; their content comes from the ticket at bind
                        // time.
                        cellBinding.setColors(state == null ? null : state.colors);
                        cellBinding.executePendingBindings();
                        View view = cellBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                        holder = new TicketViewHolder.CellViewHolder(view, listener);
                        break;
                    }
                    case 2: {
                        ButtonsColorsStringsBinding footerBinding = (ButtonsColorsStringsBinding) BindingInflater
                                .inflate(parentView, R.layout.ticket_registration_tickets_footer, false);
                        AppState state = res == null ? null : (AppState) res.state;

                        footerBinding.setColors(state == null ? null : state.colors);
                        state = res == null ? null : (AppState) res.state;
                        footerBinding.setStrings(state == null ? null : state.strings);
                        footerBinding.executePendingBindings();
                        View view = footerBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                        // The footer holder receives the listener so its buttons can report help
                        // and send taps.
                        holder = new TicketViewHolder.FooterViewHolder(view, listener);
                        break;
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }

                return holder;
            }
        }

        // Reached only when no entry's ordinal equals the requested view type.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final int getItemCount() {
        // Counts every row, header and footer included, so a list with two tickets reports 4.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TicketItem item = items.get(position);
        // Binding requires the holder kind and the item kind to agree; on a mismatch nothing is
        // bound and the holder keeps its old content.
        if (holder instanceof TicketViewHolder.HeaderViewHolder) {
            if (item instanceof TicketItem.HeaderItem) {
                TicketViewHolder.HeaderViewHolder headerHolder = (TicketViewHolder.HeaderViewHolder) holder;
                Intrinsics.checkNotNullParameter((TicketItem.HeaderItem) item, "item");
                Context context = headerHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // Header text is looked up by key name at each bind through the view's context.
                String html = ViewUtils.getString(context, "ticket_registration_tickets_description");
                headerHolder.htmlRenderer.showLinkText(headerHolder.descriptionView, html);
                Context titleContext = headerHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(titleContext, "view.context");
                String sectionTitle = ViewUtils.getString(titleContext, "ticket_registration_tickets_section_title");
                ViewUtils.setText(headerHolder.sectionTitleView, sectionTitle);
            }
        } else if (holder instanceof TicketViewHolder.FooterViewHolder) {
            if (item instanceof TicketItem.FooterItem) {
                TicketViewHolder.FooterViewHolder footerHolder = (TicketViewHolder.FooterViewHolder) holder;
                Intrinsics.checkNotNullParameter((TicketItem.FooterItem) item, "item");
                MaterialButton helpButton = footerHolder.helpButton;
                Context context = footerHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ViewUtils.setText(helpButton, ViewUtils.getString(context, "ticket_registration_tickets_help"));
                // The holder is its own click listener and tells the two buttons apart by id.
                footerHolder.helpButton.setOnClickListener(footerHolder);
                footerHolder.sendButton.setOnClickListener(footerHolder);
            }
        } else if (holder instanceof TicketViewHolder.CellViewHolder) {
            if (item instanceof TicketItem.CellItem) {
                TicketViewHolder.CellViewHolder cellHolder = (TicketViewHolder.CellViewHolder) holder;
                TicketItem.CellItem cellItem = (TicketItem.CellItem) item;
                Intrinsics.checkNotNullParameter(cellItem, "item");
                // The cell holder is passed as the click target, which forwards ticket taps to the
                // listener.
                cellHolder.cellView.bindTicketDetails(cellItem.ticket, cellItem.accessory, cellHolder);
            }
        }
    }

    public TicketRegistrationAdapter(List<? extends TicketItem> items, TicketListener listener, HtmlTextHost htmlRenderer) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(htmlRenderer, "simpleHtmlable");
        // The cast widens the element type; the list is not copied.
        this.items = (List) items;
        this.listener = listener;
        this.htmlRenderer = htmlRenderer;
    }
}
