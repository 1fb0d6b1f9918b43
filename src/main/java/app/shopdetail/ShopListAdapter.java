/*
 * Feeds a RecyclerView with an optional header row followed by one row per shop. The header exists
 * when orders or banners is non-empty, and it hosts a horizontal nested RecyclerView whose
 * OrderCarouselAdapter receives the orders followed by the banners. getItemViewType and
 * onCreateViewHolder agree on the row kind through EnumUtils, and onBindViewHolder then dispatches
 * on the holder class. When binding shop rows, it subtracts the header from the position. Both
 * holders take colors from the parent's AppState when they are created, and clicks reach the
 * shared ShopListener either through the carousel or through a Shop tag on each shop row.
 */
package app.shopdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.databinding.ColorsOnlyBinding6;
import app.databinding.TwoTextColorsBinding;
import app.ui.EdgeSpacingDecoration;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.ShopOrder;
import com.quarizo.fes.R;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import store.StateStore;

import unnamed.EnumUtils;
import unnamed.StringBuilders;
import unnamed.TicketUtils;
import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * Together with banners this decides whether the header row exists; the lists are read on
     * every call, so their current sizes drive getItemCount.
     */
    public final List<ShopOrder> orders;
    public final List<Banner> banners;
    public final List<Shop> shops;
    /**
     * Side length for each shop cell; onBindViewHolder uses it as both width and height of the
     * container, so cells are square.
     */
    public final int itemSize;
    public final ShopListener listener;

    @Override
    public final void onClick(View view) {
        // Installed on every item view at creation; only an Integer tag is treated as an index
        // into shops, and any other tag, including null, is ignored.
        Integer valueOf = null;
        Object tag = view == null ? null : view.getTag();
        if (tag instanceof Integer) {
            valueOf = (Integer) tag;
        }
        if (valueOf == null) {
            return;
        }
        this.listener.onShopClick(this.shops.get(valueOf.intValue()));
    }

    public ShopListAdapter(List<ShopOrder> orders, List<Banner> banners, List<Shop> shops, int itemSize, ShopListener listener) {
        this.orders = orders;
        this.banners = banners;
        this.shops = shops;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    public final boolean hasHeader() {
        // For example, no orders and one banner still give a header, while two empty lists give
        // none.
        return !this.orders.isEmpty() || !this.banners.isEmpty();
    }

    @Override
    public final int getItemCount() {
        // With 3 shops and a header the count is 4, with the header occupying position 0.
        return hasHeader() ? this.shops.size() + 1 : this.shops.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Only position 0 with a header maps to viewTypeFor(1); without a header every position,
        // including 0, maps to viewTypeFor(2).
        return EnumUtils.viewTypeFor(((i == 0) && hasHeader()) ? 1 : 2);
    }

    @Override
    public final BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The store or its state may be missing; colors then stays null and the binding receives
        // null.
        StateStore stateStore = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        // Look up the view type whose ordinal matches the requested type
        for (int type : EnumUtils.values(2)) {
            // If no entry of values(2) maps to i, the loop ends and the NoSuchElementException
            // below is thrown.
            if (EnumUtils.viewTypeFor(type) == i) {
                int ordinal = EnumUtils.viewTypeFor(type);
                Colors colors = null;
                BaseHolder holder;
                // Ordinal 0 builds the header with the orders layout, ordinal 1 a shop row, and
                // any other value throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    TwoTextColorsBinding twoTextColorsBinding = (TwoTextColorsBinding) BindingInflater.inflate(viewGroup, R.layout.shop_list_item, false);
                    if (stateStore != null) {
                        AppState appState = (AppState) stateStore.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    twoTextColorsBinding.setColors(colors);
                    // Applies the colors at once rather than on the next frame, so the row is
                    // styled before its first bind.
                    twoTextColorsBinding.executePendingBindings();
                    View root = twoTextColorsBinding.getRoot();
                    holder = new BaseHolder.ShopViewHolder(root, this.listener);
                } else {
                    ColorsOnlyBinding6 inflate = (ColorsOnlyBinding6) BindingInflater.inflate(viewGroup, R.layout.shop_list_shop_orders, false);
                    if (stateStore != null) {
                        AppState appState = (AppState) stateStore.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    inflate.setColors(colors);
                    inflate.executePendingBindings();
                    View root = inflate.getRoot();
                    holder = new BaseHolder.OrderViewHolder(root, this.listener);
                }
                // Shop rows replace this listener in onBindViewHolder, so it remains in effect
                // only on the header row.
                holder.itemView.setOnClickListener(this);
                return holder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final void onBindViewHolder(BaseHolder baseHolder, int i) {
        if (baseHolder instanceof BaseHolder.OrderViewHolder) {
            BaseHolder.OrderViewHolder orderViewHolder = (BaseHolder.OrderViewHolder) baseHolder;
            List<ShopOrder> orders = this.orders;
            List<Banner> banners = this.banners;
            Context context = orderViewHolder.itemView.getContext();
            // Card width: screen width minus margins plus spacing on both sides, capped at 396
            float width = ViewUtils.getScreenWidth(context) - 32.0f;
            float spacing = 4;
            float cardWidth = Math.min(width + spacing + spacing, 396.0f);
            // The carousel is reconfigured on every bind: the holder's one layout manager is set
            // again and a new adapter replaces the previous one.
            orderViewHolder.recyclerView.setHasFixedSize(true);
            orderViewHolder.recyclerView.setLayoutManager(orderViewHolder.layoutManager);
            ArrayList<AdapterItem> orderItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orders, 10));
            for (ShopOrder order : orders) {
                orderItems.add(new AdapterItem.OrderItem(order));
            }
            // Orders are added before banners, so carousel positions below orders.size() are
            // always orders.
            ArrayList items = new ArrayList(orderItems);
            ArrayList<AdapterItem> bannerItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(banners, 10));
            for (Banner banner : banners) {
                bannerItems.add(new AdapterItem.BannerItem(banner));
            }
            items.addAll(bannerItems);
            orderViewHolder.recyclerView.setAdapter(new OrderCarouselAdapter(items, orderViewHolder.listener, cardWidth, 16.0f));
        } else if (baseHolder instanceof BaseHolder.ShopViewHolder) {
            BaseHolder.ShopViewHolder shopViewHolder = (BaseHolder.ShopViewHolder) baseHolder;
            // With a header, position 1 binds shops[0]; without one, positions map directly.
            Shop shop = this.shops.get(i - (hasHeader() ? 1 : 0));
            int itemSize = this.itemSize;

            shopViewHolder.itemView.getContext();
            // Replaces the adapter's own listener set at creation, so shop clicks go through the
            // holder and its Shop tag.
            shopViewHolder.itemView.setOnClickListener(shopViewHolder);
            // The Shop object itself is the tag that ShopViewHolder.onClick reads back.
            shopViewHolder.itemView.setTag(shop);
            shopViewHolder.container.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
            ImageViewKt.setImage(shopViewHolder.image, shop.getThumbnail(), null, null, null, false, null, 62);
            shopViewHolder.title.setText(shop.getTitle());
            shopViewHolder.subtitle.setText(shop.getSubtitle());
            // A recycled row may still carry views from an earlier shop, so the tags row is
            // emptied on every bind.
            shopViewHolder.tags.removeAllViews();
        }
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {
        /**
         * Private, so only the two nested holders can extend this class.
         */
        private BaseHolder(View view) {
            super(view);
        }

        public static final class OrderViewHolder extends BaseHolder {
            public final ShopListener listener;
            public final LinearLayoutManager layoutManager;
            public final RecyclerView recyclerView;

            public OrderViewHolder(View view, ShopListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                // Orientation 0 is horizontal and not reversed; the same manager object is reused
                // for every bind of this holder.
                this.layoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
                this.recyclerView = (RecyclerView) view.findViewById(R.id.shop_list_shop_orders_recycler_view);
                // Added once in the constructor, so rebinding never stacks extra spacing on the
                // carousel.
                this.recyclerView.addItemDecoration(new EdgeSpacingDecoration(0, (int) StringBuilders.getDimensionPx(this.itemView, "itemView.context", 12.0f), 0, 4, null));
            }
        }

        public static final class ShopViewHolder extends BaseHolder implements View.OnClickListener {
            public final View container;
            public final ImageView image;
            public final ShopListener listener;
            public final TextView subtitle;
            public final TextView title;
            public final LinearLayout tags;

            public ShopViewHolder(View view, ShopListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                View container = view.findViewById(R.id.shop_list_item_container);
                this.container = container;
                this.image = (ImageView) view.findViewById(R.id.shop_list_item_image);
                this.title = (TextView) view.findViewById(R.id.shop_list_item_title);
                this.subtitle = (TextView) view.findViewById(R.id.shop_list_item_subtitle);
                this.tags = (LinearLayout) view.findViewById(R.id.shop_list_item_tags);
            }

            @Override
            public final void onClick(View view) {
                // Acts only when the tag is a Shop, as set in onBindViewHolder; a missing or other
                // tag does nothing.
                Object obj = null;
                Object tag = view == null ? null : view.getTag();
                if (tag instanceof Shop) {
                    obj = tag;
                }
                Shop shop = (Shop) obj;
                if (shop == null) {
                    return;
                }
                this.listener.onShopClick(shop);
            }
        }
    }
}
