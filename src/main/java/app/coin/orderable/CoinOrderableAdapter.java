/*
 * Shows a RecyclerView list of coin orderables: one header row with the user's coin quantity and a
 * description, then cells that each show an orderable's title, subtitle and price button.
 * getItemViewType maps each OrderableItem to a view-type number, and onCreateViewHolder inflates
 * the matching layout into a header or cell holder. onBindViewHolder then fills that holder from
 * the item at the same position. A tap on a price button goes through the cell holder, which reads
 * the item back from the button's tag and passes its orderable to the shared
 * OrderableClickListener.
 */
package app.coin.orderable;

import app.adapter.ColorBindingAdapters;
import app.analytics.events.ButtonStylesKt;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.ui.HtmlTextHost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import format.PriceFormatter;

import format.BatchQuantityFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EnumUtils;

import util.ViewUtils;

public final class CoinOrderableAdapter extends RecyclerView.Adapter<CoinOrderableAdapter.BaseViewHolder> {
    /**
     * Renders the header description text, including any links it contains.
     */
    public final HtmlTextHost htmlFormatter;
    /**
     * The caller's list is kept as passed; positions in it are the adapter positions used by every
     * callback below.
     */
    public final List<OrderableItem> items;
    /**
     * Handed to every cell holder, so one listener receives the clicks of all cells.
     */
    public final OrderableClickListener listener;

    /**
     * Common supertype, so that one adapter type can hold both row kinds; the marker argument is
     * ignored.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view, DefaultConstructorMarker marker) {
            super(view);
        }
    }

    public static final class HeaderViewHolder extends BaseViewHolder {
        public final ImageView coinIcon;
        public final TextView coinQuantity;
        public final TextView description;
        public final TextView myCoins;
        public final View view;

        /**
         * Each lookup is checked for null and then cast, so a layout without one of these ids, or
         * with a different widget type under that id, fails here when the holder is created rather
         * than later during binding.
         */
        public HeaderViewHolder(View view) {
            super(view, null);
            this.view = view;
            View coinIcon = view.findViewById(R.id.coin_orderable_header_coin_icon);
            Intrinsics.checkNotNullExpressionValue(coinIcon, "view.findViewById(R.id.c…derable_header_coin_icon)");
            this.coinIcon = (ImageView) coinIcon;
            View myCoins = view.findViewById(R.id.coin_orderable_header_my_coins);
            Intrinsics.checkNotNullExpressionValue(myCoins, "view.findViewById(R.id.c…rderable_header_my_coins)");
            this.myCoins = (TextView) myCoins;
            View coinQuantity = view.findViewById(R.id.coin_orderable_header_coin_quantity);
            Intrinsics.checkNotNullExpressionValue(coinQuantity, "view.findViewById(R.id.c…ble_header_coin_quantity)");
            this.coinQuantity = (TextView) coinQuantity;
            View description = view.findViewById(R.id.coin_orderable_header_description);
            Intrinsics.checkNotNullExpressionValue(description, "view.findViewById(R.id.c…rable_header_description)");
            this.description = (TextView) description;
        }
    }

    public static final class CellViewHolder extends BaseViewHolder implements View.OnClickListener {
        public final MaterialButton button;
        public final ImageView icon;
        public final OrderableClickListener listener;
        public final TextView subtitle;
        public final TextView title;
        public final View view;

        /**
         * The holder itself is the button's click listener, so one instance serves whichever item
         * it is bound to at the moment.
         */
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            OrderableItem.CellItem cellItem;
            // The item comes from the button's tag, which onBindViewHolder sets on every bind, so
            // a recycled holder reports the item it currently shows and not the item it was
            // created for.
            Object tag = view != null ? view.getTag() : null;
            if (tag instanceof OrderableItem.CellItem) {
                cellItem = (OrderableItem.CellItem) tag;
            } else {
                cellItem = null;
            }
            // A missing tag, or a tag that is not a cell item, makes the click do nothing.
            if (cellItem != null) {
                this.listener.onOrderableClick(cellItem.orderable);
            }
        }

        /**
         * Unlike the header holder, this holder needs the listener at construction because it
         * handles its own clicks.
         */
        public CellViewHolder(View view, OrderableClickListener orderableClickListener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(orderableClickListener, "listener");
            this.view = view;
            this.listener = orderableClickListener;
            View icon = view.findViewById(R.id.coin_orderable_cell_icon);
            Intrinsics.checkNotNullExpressionValue(icon, "view.findViewById(R.id.coin_orderable_cell_icon)");
            this.icon = (ImageView) icon;
            View title = view.findViewById(R.id.coin_orderable_cell_title);
            Intrinsics.checkNotNullExpressionValue(title, "view.findViewById(R.id.coin_orderable_cell_title)");
            this.title = (TextView) title;
            View subtitle = view.findViewById(R.id.coin_orderable_cell_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitle, "view.findViewById(R.id.c…_orderable_cell_subtitle)");
            this.subtitle = (TextView) subtitle;
            View button = view.findViewById(R.id.coin_orderable_cell_button);
            Intrinsics.checkNotNullExpressionValue(button, "view.findViewById(R.id.coin_orderable_cell_button)");
            this.button = (MaterialButton) button;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        OrderableItem orderableItem = this.items.get(i);
        if (baseViewHolder instanceof HeaderViewHolder) {
            if (orderableItem instanceof OrderableItem.HeaderItem) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
                OrderableItem.HeaderItem headerItem = (OrderableItem.HeaderItem) orderableItem;
                HtmlTextHost htmlTextHost = this.htmlFormatter;
                Intrinsics.checkNotNullParameter(headerItem, "item");
                ImageViewKt.setImage(headerViewHolder.coinIcon, ViewUtils.getImageByName(headerViewHolder.view.getContext(), "coin_icon"), null, null, null, false, null, 62);
                ViewUtils.show(headerViewHolder.myCoins);
                ViewUtils.setText(headerViewHolder.myCoins, ViewUtils.getStringByName(headerViewHolder.view.getContext(), "coin_my_coins"));
                ViewUtils.setText(headerViewHolder.coinQuantity, PriceFormatter.formatQuantity(headerItem.myCoinsQuantity, headerViewHolder.view.getContext()));
                ViewUtils.show(headerViewHolder.coinQuantity);
                Colors.Companion companion = Colors.Companion;
                ColorBindingAdapters.setTextColor(headerViewHolder.description, ViewUtils.resolveColor(headerViewHolder.view.getContext(), "textColorSecondary"));
                // The description is hidden before showLinkText receives the text, so whether it
                // is visible after binding depends on that call.
                ViewUtils.hide(headerViewHolder.description);
                // The description may be null, because HeaderItem accepts a null description.
                htmlTextHost.showLinkText(headerViewHolder.description, headerItem.description);
            }
        } else if ((baseViewHolder instanceof CellViewHolder) && (orderableItem instanceof OrderableItem.CellItem)) {
            CellViewHolder cellViewHolder = (CellViewHolder) baseViewHolder;
            OrderableItem.CellItem cellItem = (OrderableItem.CellItem) orderableItem;
            Intrinsics.checkNotNullParameter(cellItem, "item");
            ImageView imageView = cellViewHolder.icon;
            Context context = cellViewHolder.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            ImageViewKt.setImage(imageView, ViewUtils.getImageByName(context, "coin_icon"), null, null, null, false, null, 62);
            ViewUtils.setText(cellViewHolder.title, cellItem.orderable.getTitle());
            ViewUtils.show(cellViewHolder.title);
            ViewUtils.setText(cellViewHolder.subtitle, cellItem.orderable.getSubtitle());
            ViewUtils.show(cellViewHolder.subtitle);
            // A null price leaves the button with null text instead of a formatted amount.
            Integer price = cellItem.orderable.getPrice();
            ViewUtils.setText(cellViewHolder.button, price != null ? PriceFormatter.formatPrice(price.intValue()) : null);
            ButtonStylesKt.applyPrimaryStyle(cellViewHolder.button);
            // The listener and the tag are set again on every bind, because a recycled holder
            // still carries the previous item's tag.
            cellViewHolder.button.setOnClickListener(cellViewHolder);
            cellViewHolder.button.setTag(cellItem);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Objects.requireNonNull(BatchQuantityFormatter.INSTANCE);
        // View types are stored as enum ordinals: 0 = header, 1 = cell.
        for (int viewType : EnumUtils.values(2)) {
            if (EnumUtils.ordinal(viewType) == i) {
                int ordinal = EnumUtils.ordinal(viewType);
                BaseViewHolder baseViewHolder;
                // An ordinal other than 0 or 1 throws, so any new row kind must be added here as
                // well as in getItemViewType.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    baseViewHolder = new CellViewHolder(BindingInflater.inflate(viewGroup, R.layout.coin_orderable_cell), this.listener);
                } else {
                    baseViewHolder = new HeaderViewHolder(BindingInflater.inflate(viewGroup, R.layout.coin_orderable_header));
                }
                return baseViewHolder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @SuppressWarnings("unchecked")
    public CoinOrderableAdapter(List<? extends OrderableItem> list, OrderableClickListener orderableClickListener, HtmlTextHost htmlTextHost) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(orderableClickListener, "listener");
        Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
        this.items = (List<OrderableItem>) list;
        this.listener = orderableClickListener;
        this.htmlFormatter = htmlTextHost;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        OrderableItem orderableItem = this.items.get(i);
        if (orderableItem instanceof OrderableItem.HeaderItem) {
            return 0;
        }
        if (orderableItem instanceof OrderableItem.CellItem) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }
}
