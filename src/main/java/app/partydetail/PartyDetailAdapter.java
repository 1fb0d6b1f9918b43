/*
 * Supplies the rows of a party detail list from a list of PartyDetailItem variants, each drawn
 * with its own layout. getItemViewType maps each variant to a number from 0 to 4.
 * onCreateViewHolder builds the matching holder for that number, tinted with colors read from the
 * app's StateStore. onBindViewHolder then fills a holder only when the holder class and the item
 * class at that position agree. Clicks go to the shared PartyDetailListener: the holders register
 * themselves as click listeners, and the listener is handed to them at creation.
 */
package app.partydetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.DualButtonBinding;
import app.databinding.ImageTextBinding3;
import app.databinding.TextColorBinding5;
import app.databinding.TitleColorsBindingBase;
import app.dialog.AppConstants;
import app.format.CollectionFormatter;
import store.StateStore;
import app.ui.HtmlTextHost;

import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ui.artistdetail.ArtistDetailBaseView;

import unnamed.EnumUtils;
import util.ViewUtils;

/**
 * RecyclerView adapter over a fixed item list. It never changes the list, so the caller must
 * notify it of any change to the list.
 */
public final class PartyDetailAdapter extends RecyclerView.Adapter<PartyDetailHolder> {
    /**
     * Holds the caller's list by reference, not a copy; the covariant list is cast so it can be
     * read as PartyDetailItem.
     */
    public final List<PartyDetailItem> items;
    public final PartyDetailListener listener;
    public final HtmlTextHost htmlFormatter;

    /**
     * Only the listener and the formatter are checked for null, so items must be non-null before
     * RecyclerView first calls getItemCount.
     */
    public PartyDetailAdapter(List<? extends PartyDetailItem> items, PartyDetailListener listener, HtmlTextHost simpleHtmlable) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        this.items = (List<PartyDetailItem>) items;
        this.listener = listener;
        this.htmlFormatter = simpleHtmlable;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        PartyDetailItem item = items.get(position);
        if (item instanceof PartyDetailItem.Placeholder) return 0;
        if (item instanceof PartyDetailItem.SectionHeader) return 1;
        if (item instanceof PartyDetailItem.Item) return 2;
        if (item instanceof PartyDetailItem.TicketItem) return 3;
        if (item instanceof PartyDetailItem.Footer) return 4;
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(PartyDetailHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PartyDetailItem item = items.get(position);
        if (holder instanceof PartyDetailHolder.HeaderHolder) {
            if (item instanceof PartyDetailItem.Placeholder) {
                PartyDetailHolder.HeaderHolder headerHolder = (PartyDetailHolder.HeaderHolder) holder;
                HtmlTextHost htmlTextHost = headerHolder.simpleHtmlable;
                TextView tvText = headerHolder.description;
                Context c = headerHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(c, "view.context");
                // The header text is looked up by resource name through the view's context and
                // rendered by the HtmlTextHost, so any links in it can be shown as links.
                htmlTextHost.showLinkText(tvText, ViewUtils.getString(c, "party_detail_description"));
            }
        } else if (holder instanceof PartyDetailHolder.SectionHeaderHolder) {
            if (item instanceof PartyDetailItem.SectionHeader) {
                PartyDetailHolder.SectionHeaderHolder sectionHeaderHolder = (PartyDetailHolder.SectionHeaderHolder) holder;
                PartyDetailItem.SectionHeader sectionHeader = (PartyDetailItem.SectionHeader) item;
                sectionHeaderHolder.title.setText(sectionHeader.title);
            }
        } else if (holder instanceof PartyDetailHolder.ItemHolder) {
            if (item instanceof PartyDetailItem.Item) {
                PartyDetailHolder.ItemHolder itemholder = (PartyDetailHolder.ItemHolder) holder;
                PartyDetailItem.Item detailItem = (PartyDetailItem.Item) item;
                // Views are recycled, so the click listener and the ticket tag are set on every
                // bind; the tag always reflects the item currently shown, not an earlier one.
                itemholder.background.setOnClickListener(itemholder);
                itemholder.background.setTag(detailItem.ticket);
                ViewUtils.bindText(itemholder.title, detailItem.title);
                ViewUtils.bindText(itemholder.detail, detailItem.detail);
                itemholder.detail.setTextColor(detailItem.detailColor);
                // Both branches are needed because a recycled row keeps the visibility from its
                // previous item.
                if (detailItem.clickable) {
                    ViewUtils.show(itemholder.indicator);
                } else {
                    ViewUtils.hide(itemholder.indicator);
                }
                if (detailItem.visibleAlertIcon) {
                    ViewUtils.show(itemholder.icon);
                } else {
                    ViewUtils.hide(itemholder.icon);
                }
            }
        } else if (holder instanceof PartyDetailHolder.TicketHolder) {
            if (item instanceof PartyDetailItem.TicketItem) {
                PartyDetailHolder.TicketHolder ticketHolder = (PartyDetailHolder.TicketHolder) holder;
                PartyDetailItem.TicketItem ticketItem = (PartyDetailItem.TicketItem) item;
                Intrinsics.checkNotNullParameter(ticketItem, "item");
                // A non-clickable ticket passes null instead of the holder, so the ticket view
                // gets no click callback.
                ticketHolder.ticketView.bindTicketState(ticketItem.ticket, ticketItem.clickable?ticketHolder:null);
            }
        } else if (holder instanceof PartyDetailHolder.FooterHolder) {
            if (item instanceof PartyDetailItem.Footer) {
                PartyDetailHolder.FooterHolder footerHolder = (PartyDetailHolder.FooterHolder) holder;
                PartyDetailItem.Footer footer = (PartyDetailItem.Footer) item;
                // The listener is set even when the button is hidden; visibility alone decides
                // whether it can be pressed.
                footerHolder.addButton.setOnClickListener(footerHolder);
                if (footer.canInvite) {
                    ViewUtils.show(footerHolder.addButton);
                } else {
                    ViewUtils.hide(footerHolder.addButton);
                }
                footerHolder.leaveButton.setOnClickListener(footerHolder);
                if (footer.canLeave) {
                    ViewUtils.show(footerHolder.leaveButton);
                } else {
                    ViewUtils.hide(footerHolder.leaveButton);
                }
            }
        }
    }

    @Override
    public final PartyDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context c = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(c, "c");

        StateStore store = ViewUtils.getStateStore(c);

        Objects.requireNonNull(CollectionFormatter.Companion);
        for (int e : EnumUtils.range(5)) {
            if (EnumUtils.viewTypeOf(e) == viewType) {
                switch (EnumUtils.viewTypeOf(e)) {
                    case 0: {
                        TextColorBinding5 binding = (TextColorBinding5) BindingInflater.inflate(parent, R.layout.party_detail_header, false);
                        binding.setColors(store != null && store.state != null ? ((AppState) store.state).colors : null);
                        // Applies the colors right away, so the view returned to RecyclerView is
                        // already styled.
                        binding.executePendingBindings();
                        View view = binding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                        return new PartyDetailHolder.HeaderHolder(view, this.htmlFormatter);
                    }
                    case 1: {
                        TitleColorsBindingBase binding2 = (TitleColorsBindingBase) BindingInflater.inflate(parent, R.layout.party_detail_section_header, false);
                        binding2.setColors(store != null && store.state != null ? ((AppState) store.state).colors : null);
                        binding2.executePendingBindings();
                        View view2 = binding2.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view2, "binding.root");
                        return new PartyDetailHolder.SectionHeaderHolder(view2);
                    }
                    case 2: {
                        ImageTextBinding3 binding3 = (ImageTextBinding3) BindingInflater.inflate(parent, R.layout.party_detail_item, false);
                        binding3.setColors(store != null && store.state != null ? ((AppState) store.state).colors : null);
                        binding3.executePendingBindings();
                        View view3 = binding3.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view3, "binding.root");
                        return new PartyDetailHolder.ItemHolder(view3, this.listener);
                    }
                    case 3: {
                        Context parentContext = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
                        // Ticket rows are built in code rather than inflated. Explicit full-width,
                        // wrap-content layout params are therefore set here.
                        ArtistDetailBaseView artistDetailView = AppConstants.imageLoader.provideTitleIcon(parentContext);
                        artistDetailView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        Context context = c;
                        Integer secondaryGroupedBackground = ViewUtils.resolveColorAttr(context, "secondaryGroupedBackground");
                        // Prefers the theme attribute. If the attribute does not resolve, it falls
                        // back to the color resource of the same name.
                        artistDetailView.setBackgroundColor(secondaryGroupedBackground == null ? ViewUtils.getColor(context, R.color.secondaryGroupedBackground) : secondaryGroupedBackground.intValue());
                        return new PartyDetailHolder.TicketHolder(artistDetailView, this.listener);
                    }
                    case 4: {
                        DualButtonBinding binding4 = (DualButtonBinding) BindingInflater.inflate(parent, R.layout.party_detail_footer, false);
                        binding4.setColors(store != null && store.state != null ? ((AppState) store.state).colors : null);
                        // The footer binding is the only one that also receives the app strings
                        // from the state.
                        binding4.setStrings(store != null && store.state != null ? ((AppState) store.state).strings : null);
                        binding4.executePendingBindings();
                        View view4 = binding4.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view4, "binding.root");
                        return new PartyDetailHolder.FooterHolder(view4, this.listener);
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }

        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
