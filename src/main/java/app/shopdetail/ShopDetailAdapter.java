/*
 * Shows a shop's detail as a RecyclerView list of ShopListItem rows: header, duration, orders
 * carousel, orderable products and section headers. getItemViewType maps each item subclass to a
 * code from 0 to 4. onCreateViewHolder inflates the matching data-binding layout, applies colors
 * from the app state store and makes the adapter every row's click listener. onBindViewHolder
 * fills the views. A selection reaches ShopDetailListener.onOrderableSelected by two routes: a row
 * click resolves its position tag through the list, and a button click reads the item tag in
 * OrderableViewHolder.
 */
package app.shopdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.analytics.events.ButtonStylesKt;
import app.backgrounds.BindingInflater;
import app.databinding.ColorBinding2;
import app.databinding.ColorTextBinding;
import app.databinding.ColorsTextBinding;
import app.databinding.TextPairColorBinding;
import app.databinding.ThreeTextBinding3;
import app.ui.EdgeSpacingDecoration;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Availability;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.ShopOrder;
import com.quarizo.fes.R;

import store.StateStore;

import app.image.ImageBindingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import format.PriceFormatter;

import collections.ListUtils;
import unnamed.EnumUtils;
import unnamed.TicketUtils;
import unnamed.StringBuilders;
import unnamed.Helpers;
import util.ViewUtils;

public final class ShopDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Held by reference as passed to the constructor; the view-type, bind and click methods all
     * index into this list, so it must not change without the adapter being notified.
     */
    public final List<ShopListItem> items;
    /**
     * Passed to every HeaderViewHolder, which uses it to show the shop description.
     */
    public final HtmlTextHost htmlRenderer;
    /**
     * Shared with the orders carousel and every orderable row, and called by this adapter's own
     * onClick.
     */
    public final ShopDetailListener listener;

    /**
     * Common base for the five row holders; each carries the NoInset marker of
     * InsetItemDecoration.
     */
    public abstract static class ShopDetailViewHolder extends RecyclerView.ViewHolder implements InsetItemDecoration.NoInset {
        public ShopDetailViewHolder(View view) {
            super(view);
        }
        
        /**
         * Looks up the title, subtitle and description views once, when the holder is created.
         */
        public static final class HeaderViewHolder extends ShopDetailViewHolder {
            public final HtmlTextHost htmlRenderer;
            public final TextView titleView;
            public final TextView subtitleView;
            public final TextView descriptionView;
            
            public HeaderViewHolder(View view, HtmlTextHost htmlRenderer) {
                super(view);
                this.htmlRenderer = htmlRenderer;
                View titleView = view.findViewById(R.id.shop_detail_header_title);
                this.titleView = (TextView) titleView;
                View subtitleView = view.findViewById(R.id.shop_detail_header_subtitle);
                this.subtitleView = (TextView) subtitleView;
                View descriptionView = view.findViewById(R.id.shop_detail_header_description);
                this.descriptionView = (TextView) descriptionView;
            }
        }
        
        public static final class DurationViewHolder extends ShopDetailViewHolder {
            public final TextView keyView;
            public final TextView valueView;
            
            public DurationViewHolder(View view) {
                super(view);
                View keyView = view.findViewById(R.id.shop_detail_duration_key);
                this.keyView = (TextView) keyView;
                View valueView = view.findViewById(R.id.shop_detail_duration_value);
                this.valueView = (TextView) valueView;
            }
        }
        
        /**
         * Creates its horizontal LinearLayoutManager (orientation 0, not reversed) and its edge
         * decoration once, in the constructor, so rebinding the row reuses them instead of
         * stacking decorations.
         */
        public static final class OrdersViewHolder extends ShopDetailViewHolder {
            public final ShopDetailListener listener;
            public final RecyclerView recyclerView;
            public final LinearLayoutManager layoutManager;
            
            public OrdersViewHolder(View view, ShopDetailListener listener) {
                super(view);
                this.listener = listener;
                this.layoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
                View recyclerView = view.findViewById(R.id.shop_detail_shop_orders_recycler_view);
                this.recyclerView = (RecyclerView) recyclerView;
                // The spacing passed to EdgeSpacingDecoration is 12 dp, converted to pixels for
                // the item view's context.
                this.recyclerView.addItemDecoration(new EdgeSpacingDecoration(0, (int) StringBuilders.dpToPx(this.itemView, "itemView.context", 12.0F), 0, 4, null));
            }
        }
        
        /**
         * Acts as the click listener of its own add-to-cart button, attached at bind time, and
         * forwards the chosen orderable to the listener it holds.
         */
        public static final class OrderableViewHolder extends ShopDetailViewHolder implements View.OnClickListener {
            public final ShopDetailListener listener;
            public final TextView titleView;
            public final TextView subtitleView;
            public final TextView priceView;
            public final TextView statusView;
            public final MaterialButton button;
            
            /**
             * A null view, or a tag that is not an OrderableItem, is ignored; onBindViewHolder
             * sets the tag on the button.
             */
            @Override
            public final void onClick(View view) {
                ShopListItem.OrderableItem orderableItem = null;
                Object tag;
                if (view == null) {
                    tag = null;
                } else {
                    tag = view.getTag();
                }
                if (tag instanceof ShopListItem.OrderableItem) {
                    orderableItem = (ShopListItem.OrderableItem) tag;
                }
                if (orderableItem == null) {
                    return;
                }
                this.listener.onOrderableSelected(orderableItem.orderable);
            }
            
            public OrderableViewHolder(View view, ShopDetailListener listener) {
                super(view);
                this.listener = listener;
                View titleView = view.findViewById(R.id.shop_detail_orderable_title);
                this.titleView = (TextView) titleView;
                View subtitleView = view.findViewById(R.id.shop_detail_orderable_subtitle);
                this.subtitleView = (TextView) subtitleView;
                View priceView = view.findViewById(R.id.shop_detail_orderable_price);
                this.priceView = (TextView) priceView;
                View statusView = view.findViewById(R.id.shop_detail_orderable_status);
                this.statusView = (TextView) statusView;
                View button = view.findViewById(R.id.shop_detail_orderable_button);
                this.button = (MaterialButton) button;
            }
        }
        
        /**
         * Holds only the title view, since a section header row shows a single text.
         */
        public static final class SectionHeaderViewHolder extends ShopDetailViewHolder {
            public final TextView titleView;
            
            public SectionHeaderViewHolder(View view) {
                super(view);
                View titleView = view.findViewById(R.id.shop_detail_section_header_title);
                this.titleView = (TextView) titleView;
            }
        }
    }

    /**
     * Each branch checks both the holder and the item, so a holder paired with an item of another
     * subclass is left unbound without error.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShopDetailViewHolder holder = (ShopDetailViewHolder) viewHolder;
        ShopListItem item = this.items.get(position);
        if (holder instanceof ShopDetailViewHolder.HeaderViewHolder) {
            if (item instanceof ShopListItem.HeaderItem) {
                ShopDetailViewHolder.HeaderViewHolder headerViewHolder = (ShopDetailViewHolder.HeaderViewHolder) holder;
                ShopListItem.HeaderItem headerItem = (ShopListItem.HeaderItem) item;
                // Title and subtitle come from the shop model; the description goes through the
                // renderer's showLinkText.
                ViewUtils.setTextOrHide(headerViewHolder.titleView, headerItem.shop.getTitle());
                ViewUtils.setTextOrHide(headerViewHolder.subtitleView, headerItem.shop.getSubtitle());
                headerViewHolder.htmlRenderer.showLinkText(headerViewHolder.descriptionView, headerItem.shop.getDescription());
            }
        } else if (holder instanceof ShopDetailViewHolder.DurationViewHolder) {
            if (item instanceof ShopListItem.DurationItem) {
                ShopDetailViewHolder.DurationViewHolder durationViewHolder = (ShopDetailViewHolder.DurationViewHolder) holder;
                ShopListItem.DurationItem durationItem = (ShopListItem.DurationItem) item;
                Context context = durationViewHolder.itemView.getContext();
                // Without a context, neither text is set.
                if (context != null) {
                    ViewUtils.setTextOrHide(durationViewHolder.keyView, ViewUtils.stringResource(context, "shop_duration"));
                    TextView valueView = durationViewHolder.valueView;
                    // The duration is passed as the only argument to the shop_duration_format
                    // string; if that resource is missing, the value text is set to null.
                    String format = ViewUtils.stringResource(context, "shop_duration_format");
                    ViewUtils.setTextOrHide(valueView,
                            format != null
                            ? Helpers.format(new Object[]{Integer.valueOf(durationItem.duration)}, 1, format, "format(format, *args)")
                            : null);
                }
            }
        } else if (holder instanceof ShopDetailViewHolder.OrdersViewHolder) {
            if (item instanceof ShopListItem.OrdersItem) {
                ShopDetailViewHolder.OrdersViewHolder ordersViewHolder = (ShopDetailViewHolder.OrdersViewHolder) holder;
                ShopListItem.OrdersItem ordersItem = (ShopListItem.OrdersItem) item;
                Context context = ordersViewHolder.itemView.getContext();
                // Item width: screen width minus margins plus spacing, capped at 396
                float availableWidth = ViewUtils.screenWidth(context) - 32.0F;
                float spacing = 4;
                float itemWidth = Float.min(availableWidth + spacing + spacing, 396.0F);
                // The same layout manager instance from the holder is set on every bind.
                ordersViewHolder.recyclerView.setHasFixedSize(true);
                ordersViewHolder.recyclerView.setLayoutManager(ordersViewHolder.layoutManager);
                Iterable orders = ordersItem.orders;
                ArrayList orderItems = new ArrayList<>(ListUtils.collectionSizeOrDefault(orders, 10));
                // Each order is wrapped as an AdapterItem.OrderItem for the carousel.
                for (ShopOrder order : (Iterable<ShopOrder>) orders) {
                    orderItems.add(new AdapterItem.OrderItem(order));
                }
                ArrayList carouselItems = ImageBindingAdapter.copyList(orderItems);
                // A new OrderCarouselAdapter is created on every bind, with the computed item
                // width and 0 as its last argument, so the carousel shows this item's current
                // orders.
                ordersViewHolder.recyclerView.setAdapter(new OrderCarouselAdapter(carouselItems, ordersViewHolder.listener, itemWidth, 0.0F));
            }
        } else if (holder instanceof ShopDetailViewHolder.OrderableViewHolder) {
            if (item instanceof ShopListItem.OrderableItem) {
                ShopDetailViewHolder.OrderableViewHolder orderableViewHolder = (ShopDetailViewHolder.OrderableViewHolder) holder;
                ShopListItem.OrderableItem orderableItem = (ShopListItem.OrderableItem) item;
                Context context = orderableViewHolder.itemView.getContext();
                // The button gets the holder as its listener and the item as its tag, so a button
                // press goes through OrderableViewHolder.onClick; a press elsewhere on the row
                // goes to this adapter's onClick through the position tag.
                orderableViewHolder.button.setOnClickListener(orderableViewHolder);
                orderableViewHolder.button.setTag(orderableItem);
                // The row itself reports its position to this adapter's onClick.
                orderableViewHolder.itemView.setTag(Integer.valueOf(position));
                ViewUtils.setTextOrHide(orderableViewHolder.titleView, orderableItem.orderable.getTitle());
                ViewUtils.setTextOrHide(orderableViewHolder.subtitleView, orderableItem.orderable.getSubtitle());
                TextView priceView = orderableViewHolder.priceView;
                Integer price = orderableItem.orderable.getPrice();
                // A null price leaves a null text; otherwise the int goes through
                // PriceFormatter.formatPrice.
                ViewUtils.setTextOrHide(priceView, price == null ? null : PriceFormatter.formatPrice(price.intValue()));
                TextView statusView = orderableViewHolder.statusView;
                Availability availability = orderableItem.orderable.getAvailability();
                String status = null;
                // A null availability also means no status text.
                if (availability != null) {
                    int ordinal = availability.ordinal();
                    // The first two availabilities show no status text
                    if (ordinal != 0 && ordinal != 1) {
                        String key;
                        // Ordinal 2 uses the limited-availability string and 3 the unavailable
                        // one; any later constant throws NoWhenBranchMatchedException.
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            key = "reservation_orderable_availability_unavailable";
                        } else {
                            key = "reservation_orderable_availability_limited";
                        }
                        // The status text is looked up by key in the row's context.
                        status = ViewUtils.stringResource(context, key);
                    }
                }
                ViewUtils.setTextOrHide(statusView, status);
                MaterialButton materialButton = orderableViewHolder.button;
                // The button label is the shop_add_to_cart string for every availability.
                ViewUtils.setTextOrHide(materialButton, ViewUtils.stringResource(context, "shop_add_to_cart"));
                Availability buttonAvailability = orderableItem.orderable.getAvailability();
                MaterialButton buttonView = orderableViewHolder.button;
                // Only ordinal 3, the availability that shows the unavailable text, gets the
                // window-background style; null and every other availability get the primary tonal
                // style.
                if (buttonAvailability != null && buttonAvailability.ordinal() == 3) {
                    ButtonStylesKt.applyWindowBackgroundStyle(buttonView);
                } else {
                    ButtonStylesKt.applyPrimaryTonalStyle(buttonView);
                }
            }
        } else if (holder instanceof ShopDetailViewHolder.SectionHeaderViewHolder) {
            if (item instanceof ShopListItem.SectionHeaderItem) {
                ShopDetailViewHolder.SectionHeaderViewHolder sectionHeaderViewHolder = (ShopDetailViewHolder.SectionHeaderViewHolder) holder;
                ShopListItem.SectionHeaderItem sectionHeaderItem = (ShopListItem.SectionHeaderItem) item;
                ViewUtils.setTextOrHide(sectionHeaderViewHolder.titleView, sectionHeaderItem.title);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        ShopListItem.OrderableItem orderableItem = null;
        Object tag;
        if (view == null) {
            tag = null;
        } else {
            tag = view.getTag();
        }
        Integer position;
        if (tag instanceof Integer) {
            position = (Integer) tag;
        } else {
            position = null;
        }
        // Only rows tagged with an Integer position in onBindViewHolder, which are the orderable
        // rows, get past this check; this adapter gives other row types no tag, so their clicks
        // end here.
        if (position == null) {
            return;
        }
        int intValue = position;
        // The tagged position is read back through items, so the item found is whatever sits at
        // that position in the current list.
        Object item = this.items.get(intValue);
        if (item instanceof ShopListItem.OrderableItem) {
            orderableItem = (ShopListItem.OrderableItem) item;
        }
        if (orderableItem == null) {
            return;
        }
        this.listener.onOrderableSelected(orderableItem.orderable);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store comes from the parent's context and may be null; colors then stays null, and
        // each layout is bound with null colors.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        Objects.requireNonNull(MediaDrmHelper.drmMediaTypeHolder);
        // Find the view type whose ordinal matches the requested type
        for (int type : EnumUtils.constants(5)) {
            if (EnumUtils.ordinalOf(type) == viewType) {
                int ordinal = EnumUtils.ordinalOf(type);
                Colors colors = null;
                RecyclerView.ViewHolder orderableViewHolder;
                // Ordinals 0 to 4 map to the header, duration, orders, orderable and section
                // header layouts, the same numbering as getItemViewType; any other ordinal throws
                // NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                ColorTextBinding binding = (ColorTextBinding) BindingInflater.inflate(parent, R.layout.shop_detail_section_header, false);
                                if (store != null) {
                                    AppState state = (AppState) store.state;
                                    if (state != null) {
                                        colors = state.colors;
                                    }
                                }
                                binding.setColors(colors);
                                // executePendingBindings applies the colors to the inflated views
                                // at once, before the holder is built from the root view.
                                binding.executePendingBindings();
                                View root = binding.getRoot();
                                orderableViewHolder = new ShopDetailViewHolder.SectionHeaderViewHolder(root);
                            } else {
                                ThreeTextBinding3 binding = (ThreeTextBinding3) BindingInflater.inflate(parent, R.layout.shop_detail_orderable, false);
                                if (store != null) {
                                    AppState state = (AppState) store.state;
                                    if (state != null) {
                                        colors = state.colors;
                                    }
                                }
                                binding.setColors(colors);
                                binding.executePendingBindings();
                                View root = binding.getRoot();
                                // The orderable and orders holders receive the listener; the
                                // header holder receives the renderer instead.
                                orderableViewHolder = new ShopDetailViewHolder.OrderableViewHolder(root, this.listener);
                            }
                        } else {
                            ColorBinding2 binding = (ColorBinding2) BindingInflater.inflate(parent, R.layout.shop_detail_shop_orders, false);
                            if (store != null) {
                                AppState state = (AppState) store.state;
                                if (state != null) {
                                    colors = state.colors;
                                }
                            }
                            binding.setColors(colors);
                            binding.executePendingBindings();
                            View root = binding.getRoot();
                            orderableViewHolder = new ShopDetailViewHolder.OrdersViewHolder(root, this.listener);
                        }
                    } else {
                        TextPairColorBinding binding = (TextPairColorBinding) BindingInflater.inflate(parent, R.layout.shop_detail_duration, false);
                        if (store != null) {
                            AppState state = (AppState) store.state;
                            if (state != null) {
                                colors = state.colors;
                            }
                        }
                        binding.setColors(colors);
                        binding.executePendingBindings();
                        View root = binding.getRoot();
                        orderableViewHolder = new ShopDetailViewHolder.DurationViewHolder(root);
                    }
                } else {
                    ColorsTextBinding binding = (ColorsTextBinding) BindingInflater.inflate(parent, R.layout.shop_detail_header, false);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    orderableViewHolder = new ShopDetailViewHolder.HeaderViewHolder(root, this.htmlRenderer);
                }
                // Every row, whatever its type, sends clicks to this adapter; onClick then ignores
                // rows without a position tag.
                orderableViewHolder.itemView.setOnClickListener(this);
                return orderableViewHolder;
            }
        }
        // Reached when no view type's ordinal equals viewType.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    public ShopDetailAdapter(List<? extends ShopListItem> items, HtmlTextHost htmlRenderer, ShopDetailListener listener) {
        super();
        this.items = (List<ShopListItem>) items;
        this.htmlRenderer = htmlRenderer;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // These codes must match the ordinal branches in onCreateViewHolder; any other subclass
        // throws NoWhenBranchMatchedException.
        ShopListItem item = this.items.get(position);
        if (item instanceof ShopListItem.HeaderItem) {
            return 0;
        }
        if (item instanceof ShopListItem.DurationItem) {
            return 1;
        }
        if (item instanceof ShopListItem.OrdersItem) {
            return 2;
        }
        if (item instanceof ShopListItem.OrderableItem) {
            return 3;
        }
        if (item instanceof ShopListItem.SectionHeaderItem) {
            return 4;
        }
        throw new NoWhenBranchMatchedException();
    }
}
