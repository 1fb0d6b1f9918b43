/*
 * A RecyclerView adapter for a merch list that may begin with one header row, a horizontal
 * carousel of orders followed by banners, while every other row shows one merch item. The header
 * exists only when showHeader is set and at least one order or banner is present, and
 * getItemCount, getItemViewType and onBindViewHolder all apply that same test, so item positions
 * shift by one whenever it holds. Holders are built per view type, item rows take their colors
 * from the store state reached through the parent, and item clicks reach the MerchListener through
 * the MerchItem stored as the row's tag.
 */
package app.merch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.databinding.MerchesItemBinding;
import app.action.AppState;
import app.dialog.FespliStore;
import app.ui.EdgeSpacingDecoration;
import app.ui.RecyclerViews;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.MerchItem;
import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class MerchAdapter extends RecyclerView.Adapter<MerchAdapter.MerchViewHolder> implements View.OnClickListener {
    public final boolean showHeader;
    public final List<MerchOrder> orders;
    public final List<Banner> banners;
    public final List<MerchItem> items;
    /**
     * Width and height in pixels given to every item container, making each item cell square.
     */
    public final int itemSize;
    /**
     * Shared by both holder kinds and passed on to the carousel adapter, so order and banner
     * clicks reach the same listener as item clicks.
     */
    public final MerchListener listener;

    /**
     * The private constructor lets only classes nested in MerchAdapter extend this holder; the two
     * shown are the cases onBindViewHolder handles.
     */
    public abstract static class MerchViewHolder extends RecyclerView.ViewHolder {
        private MerchViewHolder(View itemView) {
            super(itemView);
        }

        public static final class OrdersViewHolder extends MerchViewHolder {
            public final RecyclerView recyclerView;
            public final MerchListener listener;
            public final LinearLayoutManager layoutManager;

            public OrdersViewHolder(View view, MerchListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                // Created once per holder and reattached on each bind, so a recycled header keeps
                // one horizontal layout manager.
                layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);

                View findViewById = view.findViewById(R.id.merches_merch_orders_recycler_view);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.m\u2026rch_orders_recycler_view)");
                recyclerView = (RecyclerView) findViewById;

                // The decoration is added once here; adding it during binding would stack another
                // decoration on every bind.
                recyclerView.addItemDecoration(new EdgeSpacingDecoration(0, (int) ViewUtils.dpToPx(itemView, "itemView.context", 12.0F), 0, 4, null));
                RecyclerViews.configure(recyclerView);
            }
        }

        public static final class ItemViewHolder extends MerchViewHolder implements View.OnClickListener {
            public final View container;
            public final ImageView image;
            public final TextView title;
            public final TextView subtitle;
            public final LinearLayout tags;
            public final MerchListener listener;

            public ItemViewHolder(View view, MerchListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;

                View findViewById = view.findViewById(R.id.merches_item_container);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.merches_item_container)");
                container = findViewById;
                findViewById = view.findViewById(R.id.merches_item_image);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.merches_item_image)");
                image = (ImageView) findViewById;
                findViewById = view.findViewById(R.id.merches_item_title);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.merches_item_title)");
                title = (TextView) findViewById;
                findViewById = view.findViewById(R.id.merches_item_subtitle);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.merches_item_subtitle)");
                subtitle = (TextView) findViewById;
                findViewById = view.findViewById(R.id.merches_item_tags);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.merches_item_tags)");
                tags = (LinearLayout) findViewById;
            }

            /**
             * Reads the MerchItem that onBindViewHolder stores as the row's tag; a view with no
             * tag or any other tag is ignored.
             */
            @Override
            public void onClick(View v) {
                Object tag = v == null ? null : v.getTag();
                MerchItem item = tag instanceof MerchItem ? (MerchItem) tag : null;
                if (item == null) return;
                listener.onItemClick(item);
            }
        }
    }

    public MerchAdapter(
        boolean showHeader,
        List<MerchOrder> orders,
        List<Banner> banners,
        List<MerchItem> items,
        int itemSize,
        MerchListener merchListener
    ) {
        // The lists are stored by reference, so later changes to them reach the screen only after
        // the caller notifies the adapter.
        super();
        Intrinsics.checkNotNullParameter(orders, "orders");
        Intrinsics.checkNotNullParameter(banners, "banners");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(merchListener, "listener");
        this.showHeader = showHeader;
        this.orders = orders;
        this.banners = banners;
        this.items = items;
        this.itemSize = itemSize;
        listener = merchListener;
    }

    /**
     * Both conditions must hold: showHeader true with no orders but two banners gives a header,
     * while showHeader false never does, whatever the lists contain.
     */
    public boolean getHasOrderHeader() {
        return showHeader && (!orders.isEmpty() || !banners.isEmpty());
    }

    @Override
    public int getItemCount() {
        // With the header, five items give six rows; without it, five.
        return getHasOrderHeader() ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (getHasOrderHeader()) {
            // Only position 0 is the header type; every later position is the item type.
            return position == 0 ? EnumUtils.ordinal(1) : EnumUtils.ordinal(2);
        } else {
            // The literal 1 must match the item type's ordinal, which onCreateViewHolder maps to
            // the item layout.
            return 1;
        }
    }

    @Override
    public MerchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // May yield null, in which case item rows are bound with null colors.
        FespliStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // Finds the type whose ordinal equals viewType; a viewType with no match falls through to
        // the NoSuchElementException below.
        for (final int commonViewType : EnumUtils.values(2)) {
            if (EnumUtils.ordinal(commonViewType) == viewType) {
                MerchViewHolder viewHolder;
                switch (EnumUtils.ordinal(commonViewType)) {
                    case 0: {
                        View view = BindingInflater.inflate(parent, R.layout.merches_merch_orders);
                        viewHolder = new MerchViewHolder.OrdersViewHolder(view, listener);
                        break;
                    }
                    case 1: {
                        final MerchesItemBinding binding = (MerchesItemBinding) BindingInflater.inflateBinding(parent, R.layout.merches_item, false);
                        Colors colors = null;
                        if (store != null) {
                            AppState state = (AppState) store.state;
                            if (state != null) {
                                colors = state.colors;
                            }
                        }
                        binding.setColors(colors);
                        // Applies the colors at once, so the view is colored before it is first
                        // shown.
                        binding.executePendingBindings();
                        View view = binding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                        viewHolder = new MerchViewHolder.ItemViewHolder(view, listener);
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // For item rows onBindViewHolder replaces this listener with the holder itself, so
                // this adapter-level listener stays on header rows only.
                viewHolder.itemView.setOnClickListener(this);
                return viewHolder;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(final MerchViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof MerchViewHolder.OrdersViewHolder) {
            MerchViewHolder.OrdersViewHolder ordersHolder = (MerchViewHolder.OrdersViewHolder) holder;
            List<MerchOrder> orders = this.orders;
            List<Banner> banners = this.banners;
            Context context = ordersHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            // Screen width minus 32, capped at 396: a width of 360 gives 328, a width of 600 gives
            // 396.
            float width = Math.min(ViewUtils.screenWidth(context) - 32f, 396f);

            ordersHolder.recyclerView.setHasFixedSize(true);
            ordersHolder.recyclerView.setLayoutManager(ordersHolder.layoutManager);

            // Orders come first and banners after, and the carousel list is rebuilt from the
            // current lists on every bind.
            ArrayList<CarouselItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orders, 10));
            for (final MerchOrder order : orders) {
                list.add(new CarouselItem.OrderItem(order));
            }
            List<CarouselItem> items = CollectionsKt.toMutableList(list);
            ArrayList<CarouselItem> bannerItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(banners, 10));
            for (final Banner banner : banners) {
                bannerItems.add(new CarouselItem.BannerItem(banner));
            }
            items.addAll(bannerItems);

            // A new carousel adapter is attached on each bind, so the carousel always reflects the
            // lists at bind time.
            ordersHolder.recyclerView.setAdapter(new MerchOrderCarouselAdapter(items, ordersHolder.listener, width));
        } else if (holder instanceof MerchViewHolder.ItemViewHolder) {
            // Removes the header offset: adapter position 3 with a header reads items index 2,
            // without one index 3.
            position = getHasOrderHeader() ? position - 1 : position;
            MerchViewHolder.ItemViewHolder itemHolder = (MerchViewHolder.ItemViewHolder) holder;
            MerchItem item = items.get(position);

            Intrinsics.checkNotNullParameter(item, "item");
            Context context = itemHolder.itemView.getContext();
            // The holder becomes the click listener and the item its tag; the holder's onClick
            // reads that tag back.
            itemHolder.itemView.setOnClickListener(itemHolder);
            itemHolder.itemView.setTag(item);

            itemHolder.container.setLayoutParams(new LinearLayout.LayoutParams(
                itemSize, itemSize));

            ImageViewKt.setImage(itemHolder.image, item.getThumbnail(), null, null, null, false, null, 62);

            itemHolder.title.setText(item.getPrimaryTitle());
            itemHolder.subtitle.setText(item.getSecondaryText());

            // A recycled holder still carries the previous item's tag views, so they are cleared
            // before new ones are added.
            itemHolder.tags.removeAllViews();
            List<Tag> tags = item.getTags();
            // A null tag list leaves the row with no tags.
            if (tags != null) {
                for (final Tag tag : tags) {
                    TagView view = new TagView(context);
                    view.bindTag(tag, context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each tag gets 4dp of start, top and bottom margin, converted to pixels, and
                    // no end margin.
                    lp.setMarginStart((int) ViewUtils.dpToPx(context, 4.0F));
                    lp.topMargin = (int) ViewUtils.dpToPx(context, 4.0F);
                    lp.bottomMargin = (int) ViewUtils.dpToPx(context, 4.0F);
                    view.setLayoutParams(lp);

                    itemHolder.tags.addView(view);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Treats an Integer tag as an index into items with no header offset; any other tag,
        // including the MerchItem set on item rows, returns without calling the listener.
        Object tag = view == null ? null : view.getTag();
        Integer itemPosition = tag instanceof Integer ? (Integer) tag : null;
        if (itemPosition == null) return;
        int position = itemPosition;
        listener.onItemClick(items.get(position));
    }
}
