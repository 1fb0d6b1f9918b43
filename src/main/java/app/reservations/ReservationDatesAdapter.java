/*
 * Shows a RecyclerView list of reservation dates with three row kinds: a description header, a
 * ticket section and selectable date rows. getItemViewType maps each item's class to a code of 0,
 * 1 or 2. onCreateViewHolder builds the holder for that code, and onBindViewHolder fills it from
 * the item at the same position. The item list, click listener and HTML text host are handed in
 * once through the constructor and shared with the holders built later. Header and date rows take
 * their colors from the app state held by a store looked up from the parent view.
 */
package app.reservations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;

import app.databinding.ImageTextBinding2;
import app.databinding.TextColorOnlyBinding;

import app.backgrounds.BindingInflater;
import app.action.AppState;
import store.StateStore;
import app.ui.HtmlTextHost;
import app.dialog.AppConstants;
import app.theme.ThemeResourceProvider;
import ui.artistdetail.ArtistDetailBaseView;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import unnamed.EnumLabels;
import unnamed.EnumUtils;
import unnamed.SharedInstances;
import unnamed.TicketUtils;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class ReservationDatesAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order, kept by reference rather than copied, so a caller that changes the
     * list must notify the adapter for the screen to follow.
     */
    public final List<ReservationDateItem> items;
    /**
     * Given to every date row holder when it is created; header and ticket section holders never
     * receive it.
     */
    public final DateClickListener listener;
    /**
     * Passed to each header holder at creation and used there to render the header description as
     * link text.
     */
    public final HtmlTextHost simpleHtmlable;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReservationDateViewHolder holder = (ReservationDateViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ReservationDateItem item = this.items.get(position);
        if (holder instanceof ReservationDateViewHolder.HeaderViewHolder) {
            if (item instanceof ReservationDateItem.Header) {
                ReservationDateViewHolder.HeaderViewHolder headerHolder = (ReservationDateViewHolder.HeaderViewHolder)holder;
                ReservationDateItem.Header headerItem = (ReservationDateItem.Header)item;
                Intrinsics.checkNotNullParameter(headerItem, "item");
                headerHolder.simpleHtmlable.showLinkText(headerHolder.descriptionView, headerItem.description);
            }
        } else if (holder instanceof ReservationDateViewHolder.TicketSectionViewHolder) {
            if (item instanceof ReservationDateItem.TicketSectionHeader) {
                ReservationDateViewHolder.TicketSectionViewHolder sectionHolder = (ReservationDateViewHolder.TicketSectionViewHolder)holder;
                ReservationDateItem.TicketSectionHeader sectionItem = (ReservationDateItem.TicketSectionHeader)item;
                Intrinsics.checkNotNullParameter(sectionItem, "item");
                // The section view's tag is replaced on every bind, so a recycled view never keeps
                // an older section as its tag.
                sectionHolder.sectionView.setTag(sectionItem);
                sectionHolder.sectionView.bindTicket(sectionItem.ticket);
            }
        } else if (holder instanceof ReservationDateViewHolder.DateItemViewHolder) {
            if (item instanceof ReservationDateItem.Item) {
                ReservationDateViewHolder.DateItemViewHolder dateHolder = (ReservationDateViewHolder.DateItemViewHolder)holder;
                ReservationDateItem.Item dateItem = (ReservationDateItem.Item)item;
                Intrinsics.checkNotNullParameter(dateItem, "item");
                // The holder itself is the click listener; registering it again on each bind is
                // harmless because an Android view holds a single click listener.
                dateHolder.backgroundView.setOnClickListener(dateHolder);
                // Reset with each bind, so after recycling the tag always holds the item now at
                // this position.
                dateHolder.backgroundView.setTag(dateItem);
                ViewUtils.setText(dateHolder.titleView, dateItem.date.getDisplayTitle());
                // Starts at 0 and stays 0 when the theme lookup returns null, which as an ARGB
                // color int is fully transparent text.
                int textColor = 0;
                Integer colorValue;
                // Rows that already have an order show the applied label in the success color; all
                // other rows show the unselected label in the tertiary text color.
                if (dateItem.hasOrder) {
                    TextView detailView = dateHolder.detailView;
                    Context context = dateHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    ViewUtils.setText(detailView, ViewUtils.getLocalizedString(context, "reservation_dates_applied"));
                    TextView colorTarget = dateHolder.detailView;
                    View itemView = dateHolder.itemView;
                    colorValue = EnumLabels.getIntegerResource(itemView, "view.context", "colorSuccess");
                    if (colorValue != null) {
                        textColor = colorValue;
                    }

                    colorTarget.setTextColor(textColor);
                } else {
                    TextView detailView = dateHolder.detailView;
                    Context context = dateHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    ViewUtils.setText(detailView, ViewUtils.getLocalizedString(context, "reservation_dates_unselected"));
                    TextView colorTarget = dateHolder.detailView;
                    View itemView = dateHolder.itemView;
                    colorValue = EnumLabels.getIntegerResource(itemView, "view.context", "textColorTertiary");
                    if (colorValue != null) {
                        textColor = colorValue;
                    }

                    colorTarget.setTextColor(textColor);
                }
            }
        }

    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store may be null; in that case every data-bound layout below gets null colors
        // instead of the app state's colors.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        Objects.requireNonNull(SharedInstances.bindingB);
        // Pick the view type whose ordinal equals the requested type
        for (int type : EnumUtils.indices(3)) {
            // The code from EnumUtils.typeAt is both compared with viewType and switched on; a
            // viewType that no index yields ends in the NoSuchElementException at the end.
            if (EnumUtils.typeAt(type) == viewType) {
                AppState state;
                ReservationDateViewHolder holder;
                // These case codes must stay in step with getItemViewType: 0 for the header, 1 for
                // the ticket section, 2 for a date row.
                switch (EnumUtils.typeAt(type)) {
                    case 0:
                        TextColorOnlyBinding headerBinding = (TextColorOnlyBinding)BindingInflater.inflate(parent, R.layout.reservation_dates_header, false);
                        if (store != null) {
                            state = (AppState)store.state;
                        } else {
                            state = null;
                        }

                        headerBinding.setColors(state != null ? state.colors : null);
                        // Applies the colors at once, so the view has them before its first layout
                        // rather than a frame later.
                        headerBinding.executePendingBindings();
                        View headerRoot = headerBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(headerRoot, "binding.root");
                        holder = new ReservationDateViewHolder.HeaderViewHolder(headerRoot, this.simpleHtmlable);
                        break;
                    case 1:
                        AppConstants appConstants = AppConstants.INSTANCE;
                        ThemeResourceProvider imageLoader = AppConstants.imageLoader;
                        Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                        // The ticket section view comes from the shared image loader instead of a
                        // layout file, so its layout params are set here: full parent width,
                        // height wrapping its content.
                        ArtistDetailBaseView sectionView = imageLoader.provideHeaderImage(context);
                        sectionView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder = new ReservationDateViewHolder.TicketSectionViewHolder(sectionView);
                        break;
                    case 2:
                        ImageTextBinding2 itemBinding = (ImageTextBinding2)BindingInflater.inflate(parent, R.layout.reservation_dates_item, false);
                        if (store != null) {
                            state = (AppState)store.state;
                        } else {
                            state = null;
                        }

                        itemBinding.setColors(state != null ? state.colors : null);
                        itemBinding.executePendingBindings();
                        View itemRoot = itemBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(itemRoot, "binding.root");
                        holder = new ReservationDateViewHolder.DateItemViewHolder(itemRoot, this.listener);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                return holder;
            }
        }

        // Reached only when viewType matches none of the codes in the loop, for example 3 or a
        // negative value.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * The listener and the HTML host are null-checked here; items is stored without a check and
     * used as given.
     */
    public ReservationDatesAdapter(List<? extends ReservationDateItem> items, DateClickListener listener, HtmlTextHost simpleHtmlable) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        this.items = (List<ReservationDateItem>)items;
        this.listener = listener;
        this.simpleHtmlable = simpleHtmlable;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each item class maps to one code, and any class other than these three throws. Adding a
        // row kind therefore needs a branch here and a matching case in onCreateViewHolder.
        ReservationDateItem item = this.items.get(position);
        if (item instanceof ReservationDateItem.Header) {
            return 0;
        } else if (item instanceof ReservationDateItem.TicketSectionHeader) {
            return 1;
        } else {
            if (item instanceof ReservationDateItem.Item) {
                return 2;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
