/*
 * Drives a RecyclerView carousel that mixes merch orders and banners from a list of CarouselItem.
 * getItemViewType maps OrderItem to 0 and BannerItem to 1. onCreateViewHolder turns that number
 * back into a data-bound layout styled with the current AppState colors, and onBindViewHolder
 * fills the matching holder and sizes it from widthRatio. Clicks reach the shared MerchListener
 * through the holders: orders through a tag on the background view, banners through BannerView's
 * click callback.
 */
package app.merch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.databinding.ContainerBinding;
import app.databinding.MixedViewBinding;

import app.timetable.BannerClickListener;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.MerchOrderItem;
import com.solbevia.fespli.model.MerchOrderStatus;
import com.solbevia.fespli.model.MerchOrderable;
import com.solbevia.fespli.model.PickupDate;
import com.solbevia.fespli.view.home.BannerView;
import com.quarizo.fes.R;

import unnamed.EnumUtils;
import unnamed.StringBuilders;
import unnamed.TicketUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import store.StateStore;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class MerchOrderCarouselAdapter extends RecyclerView.Adapter {
    /**
     * Positions index straight into this list. Every element must be an OrderItem or a BannerItem,
     * or getItemViewType throws.
     */
    public final List<CarouselItem> items;
    public final MerchListener listener;
    /**
     * Handed to every holder; on each bind, ViewUtils.widthFromRatio turns it into the pixel width
     * of the card or banner.
     */
    public final float widthRatio;

    /**
     * Common base, so onCreateViewHolder can return either of the carousel's two holder kinds.
     */
    public abstract static class CarouselViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the BannerView from the banner layout and acts as its click listener. bind passes
         * this holder to BannerView, and onBannerClick forwards the banner to MerchListener.
         */
        public static final class BannerViewHolder extends CarouselViewHolder implements BannerClickListener {
            public final BannerView bannerView;
            public final View itemView;
            public final MerchListener listener;
            public final float widthRatio;

            public BannerViewHolder(View view, MerchListener merchListener, float widthRatio) {
                super(view, (DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(merchListener, "listener");
                this.itemView = view;
                this.listener = merchListener;
                this.widthRatio = widthRatio;
                // The id must exist in merch_order_carousel_banner, the layout onCreateViewHolder
                // inflates for this holder. If it is missing, the null check throws at creation
                // rather than at bind.
                View bannerViewFound = view.findViewById(R.id.merch_order_carousel_banner_view);
                Intrinsics.checkNotNullExpressionValue(bannerViewFound, "view.findViewById(R.id.m…der_carousel_banner_view)");
                this.bannerView = (BannerView) bannerViewFound;
            }

            @Override
            public void onBannerClick(Banner banner) {
                this.listener.onBannerClick(banner);
            }
        }

        /**
         * Caches the order card's subviews once at creation. On bind, the background gets the
         * MerchOrder as its tag and this holder as its click listener, which is how onClick finds
         * the order.
         */
        public static final class OrderViewHolder extends CarouselViewHolder implements View.OnClickListener {
            public final View background;
            public final View container;
            public final View itemView;
            public final float itemWidthRatio;
            public final MerchListener listener;
            public final TextView subtitle;
            public final ImageView thumbnail;
            public final TextView title;

            public OrderViewHolder(View view, MerchListener merchListener, float itemWidthRatio) {
                super(view, (DefaultConstructorMarker) null);
                Intrinsics.checkNotNullParameter(merchListener, "listener");
                this.itemView = view;
                this.listener = merchListener;
                this.itemWidthRatio = itemWidthRatio;
                // These ids must exist in merch_order_carousel_item, the layout onCreateViewHolder
                // inflates for this holder; a missing one throws from the null check that follows
                // it.
                View containerView = view.findViewById(R.id.merch_order_carousel_item_container);
                Intrinsics.checkNotNullExpressionValue(containerView, "view.findViewById(R.id.m…_carousel_item_container)");
                this.container = containerView;
                View backgroundView = view.findViewById(R.id.merch_order_carousel_item_background);
                Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.m…carousel_item_background)");
                this.background = backgroundView;
                View thumbnailView = view.findViewById(R.id.merch_order_carousel_item_thumbnail);
                Intrinsics.checkNotNullExpressionValue(thumbnailView, "view.findViewById(R.id.m…_carousel_item_thumbnail)");
                this.thumbnail = (ImageView) thumbnailView;
                View titleView = view.findViewById(R.id.merch_order_carousel_item_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.m…rder_carousel_item_title)");
                this.title = (TextView) titleView;
                View subtitleView = view.findViewById(R.id.merch_order_carousel_item_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.m…r_carousel_item_subtitle)");
                this.subtitle = (TextView) subtitleView;
            }

            @Override
            public void onClick(View view) {
                // Only a MerchOrder tag triggers onOrderClick; a null view or any other tag is
                // dropped silently.
                Object tag = view == null ? null : view.getTag();
                MerchOrder merchOrder = null;
                if (tag instanceof MerchOrder) {
                    merchOrder = (MerchOrder) tag;
                }
                if (merchOrder != null) {
                    this.listener.onOrderClick(merchOrder);
                }
            }
        }

        public CarouselViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
            super(view);
        }
    }

    /**
     * Only the listener is null-checked. The list must be non-null, because getItemCount calls
     * size on it.
     */
    public MerchOrderCarouselAdapter(List<? extends CarouselItem> list, MerchListener merchListener, float widthRatio) {
        Intrinsics.checkNotNullParameter(merchListener, "listener");
        this.items = (List<CarouselItem>) list;
        this.listener = merchListener;
        this.widthRatio = widthRatio;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder branches on these same numbers, so the two methods must change
        // together.
        CarouselItem carouselItem = this.items.get(position);
        if (carouselItem instanceof CarouselItem.OrderItem) {
            return 0;
        }
        if (carouselItem instanceof CarouselItem.BannerItem) {
            return 1;
        }
        // Reached by any other CarouselItem subclass, and by a null entry, since instanceof is
        // false for null.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Colors colors;
        // lens may be null; every branch then falls back to binding null colors.
        StateStore lens = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        // The view types are plain ints (EnumUtils.values), so there is no companion to check.
        // Resolves the view type back to its enum entry.
        for (int type : EnumUtils.values(2)) {
            // viewType 0 reaches the order-card branch and 1 the banner branch, provided an entry
            // with that ordinal exists. If none matches, the loop ends and NoSuchElementException
            // is thrown.
            if (EnumUtils.ordinal(type) == viewType) {
                int ordinal = EnumUtils.ordinal(type);
                if (ordinal == 0) {
                    // Colors come from the current AppState when the store has one.
                    // executePendingBindings applies them before the root is handed to the holder,
                    // so the views are styled before the first bind.
                    MixedViewBinding mixedViewBinding = (MixedViewBinding) BindingInflater.inflate(viewGroup, R.layout.merch_order_carousel_item, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.getValue();
                        if (appState != null) {
                            colors = appState.colors;
                            mixedViewBinding.setColors(colors);
                            mixedViewBinding.executePendingBindings();
                            View root = mixedViewBinding.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            return new CarouselViewHolder.OrderViewHolder(root, this.listener, this.widthRatio);
                        }
                    }
                    // Reached when lens or its value is null: the same holder is built, with null
                    // colors bound.
                    colors = null;
                    mixedViewBinding.setColors(colors);
                    mixedViewBinding.executePendingBindings();
                    View itemRoot = mixedViewBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(itemRoot, "binding.root");
                    return new CarouselViewHolder.OrderViewHolder(itemRoot, this.listener, this.widthRatio);
                } else if (ordinal == 1) {
                    // Banners follow the same flow with the banner layout. Both paths pass
                    // widthRatio, so the holder can size the BannerView on bind.
                    ContainerBinding containerBinding = (ContainerBinding) BindingInflater.inflate(viewGroup, R.layout.merch_order_carousel_banner, false);
                    if (lens != null) {
                        AppState bannerState = (AppState) lens.getValue();
                        if (bannerState != null) {
                            colors = bannerState.colors;
                            containerBinding.setColors(colors);
                            containerBinding.executePendingBindings();
                            View bannerRoot = containerBinding.getRoot();
                            Intrinsics.checkNotNullExpressionValue(bannerRoot, "binding.root");
                            return new CarouselViewHolder.BannerViewHolder(bannerRoot, this.listener, this.widthRatio);
                        }
                    }
                    colors = null;
                    containerBinding.setColors(colors);
                    containerBinding.executePendingBindings();
                    View plainBannerRoot = containerBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(plainBannerRoot, "binding.root");
                    return new CarouselViewHolder.BannerViewHolder(plainBannerRoot, this.listener, this.widthRatio);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CarouselItem carouselItem = this.items.get(position);
        // Binding happens only when the holder and item kinds agree; otherwise the recycled view
        // keeps whatever it showed before.
        if (holder instanceof CarouselViewHolder.OrderViewHolder) {
            if (carouselItem instanceof CarouselItem.OrderItem) {
                CarouselViewHolder.OrderViewHolder orderViewHolder = (CarouselViewHolder.OrderViewHolder) holder;
                MerchOrder order = ((CarouselItem.OrderItem) carouselItem).order;
                Intrinsics.checkNotNullParameter(order, "order");
                Context context = orderViewHolder.itemView.getContext();
                // The tag and listener are set again on every bind because holders are recycled;
                // OrderViewHolder.onClick reads this tag to report the order.
                orderViewHolder.background.setTag(order);
                orderViewHolder.background.setOnClickListener(orderViewHolder);
                ImageView imageView = orderViewHolder.thumbnail;
                MerchOrderable merchOrderable = null;
                // merchOrderable stays null when the order has no items or its first item has no orderable.
                // setImage then receives a null thumbnail.
                MerchOrderItem merchOrderItem = CollectionsKt.firstOrNull(order.getItems());
                if (merchOrderItem != null) {
                    merchOrderable = merchOrderItem.getOrderable();
                }
                ImageViewKt.setImage(imageView, merchOrderable == null ? null : merchOrderable.getThumbnail(), null, null, null, false, null, 62);
                ViewUtils.bindText(orderViewHolder.title, order.getTitle());
                // pickupDate may be null, in which case the subtitle carries at most the status.
                PickupDate pickupDate = order.getPickupDate();
                ArrayList arrayList = new ArrayList();
                // The PREPARING_FOR_PICKUP and WAITING_FOR_PICKUP statuses are left out of the
                // subtitle, as is any status whose localized text is null or empty.
                MerchOrderStatus status = order.getStatus();
                if (status != MerchOrderStatus.PREPARING_FOR_PICKUP && status != MerchOrderStatus.WAITING_FOR_PICKUP) {
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    String localizedString = status.toLocalizedString(context);
                    if (!(localizedString == null || localizedString.length() == 0)) {
                        arrayList.add(localizedString);
                    }
                }
                // The list ends with at most two parts: status first, then "label : date". It is
                // joined with ", ".
                if (pickupDate != null) {
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    arrayList.add(ViewUtils.localizedString(context, "merch_order_pickup_date") + " : " + pickupDate.getDisplayTitle());
                }
                // If the status is omitted and a pickup date is present, the subtitle is just the
                // label, " : " and the date. If neither is present, joinToString of the empty list
                // gives an empty string. A limit of -1 means no truncation, so "..." is never
                // appended.
                ViewUtils.bindText(orderViewHolder.subtitle, CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null));
                // The computed width goes on the container, while the background view carries the
                // click.
                View view = orderViewHolder.container;
                Context viewContext = orderViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
                // Width comes from itemWidthRatio through widthFromRatio, and height wraps content.
                // Both are set again on every bind.
                view.setLayoutParams(new ViewGroup.LayoutParams((int) ViewUtils.widthFromRatio(viewContext, orderViewHolder.itemWidthRatio), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else if ((holder instanceof CarouselViewHolder.BannerViewHolder) && (carouselItem instanceof CarouselItem.BannerItem)) {
            CarouselViewHolder.BannerViewHolder bannerViewHolder = (CarouselViewHolder.BannerViewHolder) holder;
            Banner banner = ((CarouselItem.BannerItem) carouselItem).banner;
            Intrinsics.checkNotNullParameter(banner, "banner");
            bannerViewHolder.bannerView.bind(banner, bannerViewHolder);
            View bannerLayoutView = bannerViewHolder.bannerView;
            Context bannerContext = bannerViewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(bannerContext, "view.context");
            // Width follows widthRatio like the order cards. Height is a fixed value from
            // dpFromView on 116.0f, so banners do not wrap their content, and the params are
            // FrameLayout.LayoutParams rather than the plain ViewGroup params used for the order
            // container.
            int width = (int) ViewUtils.widthFromRatio(bannerContext, bannerViewHolder.widthRatio);
            int height = (int) StringBuilders.dpFromView(bannerViewHolder.itemView, "view.context", 116.0f);
            bannerLayoutView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
    }
}
