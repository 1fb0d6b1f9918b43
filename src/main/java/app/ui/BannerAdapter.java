/*
 * Feeds a list of banners to a RecyclerView with a single view type. onCreateViewHolder maps the
 * requested type through an enum-ordinal table and inflates a carousel item holder.
 * onBindViewHolder binds the banner and sizes its view. The caller supplies the item width and the
 * height is fixed. Both are in dp, handed to each holder, and converted to pixels with the
 * holder's context at each bind.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;

import app.timetable.BannerClickListener;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.view.home.BannerView;
import com.quarizo.fes.R;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BannerAdapter extends RecyclerView.Adapter {
    public final List<Banner> banners;
    public final BannerClickListener listener;
    /**
     * Width and height are in dp, not pixels.
     */
    public final float itemWidth;
    public final float itemHeight;

    public BannerAdapter(final List banners, final BannerClickListener listener, final float n) {
        this.banners = banners;
        this.listener = listener;
        this.itemWidth = n;
        // The height is always 116 dp whatever else the caller passes.
        this.itemHeight = 116.0f;
    }

    @Override
    public final int getItemCount() {
        return this.banners.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        // Every position reports type 0, and onCreateViewHolder matches that against the EnumUtils
        // ordinals.
        return 0;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        final Banner banner = this.banners.get(i);
        // Holders of any other subclass get no binding or sizing.
        if (baseViewHolder instanceof BaseViewHolder.BannerViewHolder) {
            final BaseViewHolder.BannerViewHolder bannerViewHolder = (BaseViewHolder.BannerViewHolder) baseViewHolder;
            bannerViewHolder.bannerView.bind(banner, bannerViewHolder);
            final BannerView bannerView = bannerViewHolder.bannerView;
            final Context context = bannerViewHolder.view.getContext();
            // The int cast truncates the float from dpToPx toward zero, so 150.7 becomes 150.
            final int n = (int) ViewUtils.dpToPx(context, bannerViewHolder.itemWidth);
            final Context context2 = bannerViewHolder.view.getContext();
            final int n2 = (int) ViewUtils.dpToPx(context2, bannerViewHolder.itemHeight);
            // Fresh layout params are set on every bind, replacing any left by an earlier banner.
            bannerView.setLayoutParams(new FrameLayout.LayoutParams(n, n2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        Objects.requireNonNull(TicketUtils.Companion);
        // Scans the values for the one whose ordinal equals the requested type. If none matches,
        // the loop ends and the NoSuchElementException below is thrown.
        for (final int viewType : EnumUtils.values(1)) {
            if (EnumUtils.ordinal(viewType) == i) {
                // The table holds 1 only at ordinal 0. Every other entry is 0 and ends in
                // NoWhenBranchMatchedException.
                switch (ViewTypeTable.viewTypes[EnumUtils.ordinal(viewType)]) {
                    case 1: {
                        final View view = BindingInflater.inflate(viewGroup, R.layout.banner_carousel_item);
                        return new BaseViewHolder.BannerViewHolder(view, this.listener, this.itemWidth, this.itemHeight);
                    }
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Common base type so onBindViewHolder can cast any holder it receives before checking the
     * concrete subclass. The marker argument is ignored.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(final View view, final DefaultConstructorMarker marker) {
            super(view);
        }

        /**
         * Keeps the click listener and the dp dimensions, and looks up its BannerView once at
         * creation so each bind reuses it.
         */
        public static final class BannerViewHolder extends BaseViewHolder implements BannerClickListener {
            public final BannerClickListener listener;
            public final float itemWidth;
            public final float itemHeight;
            public final View view;
            public final BannerView bannerView;

            public BannerViewHolder(final View view, final BannerClickListener listener, final float itemWidth, final float itemHeight) {
                super(view, null);
                this.view = view;
                this.listener = listener;
                this.itemWidth = itemWidth;
                this.itemHeight = itemHeight;
                final View bannerView = view.findViewById(R.id.banner_carousel_item_banner);
                this.bannerView = (BannerView) bannerView;
            }

            @Override
            public final void onBannerClick(Banner banner) {

            }
        }
    }

    public static final class ViewTypeTable {
        public static final int[] viewTypes;

        static {
            // Sized to the number of enum values so any ordinal indexes within range. Only slot 0
            // is set, and the rest stay 0.
            final int[] array = new int[EnumUtils.values(1).length];
            array[0] = 1;
            viewTypes = array;
        }
    }
}
