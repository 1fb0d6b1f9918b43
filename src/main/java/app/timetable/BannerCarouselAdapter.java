/*
 * Binds a list of banners into a RecyclerView, one inflated banner_carousel_item per banner. Every
 * item gets the same height and margins, and a width derived from its background image's aspect
 * ratio. Clicks travel from BannerView, which is bound with the view holder as its listener,
 * through the holder to the adapter's listener; the holder adds nothing but this forwarding.
 */
package app.timetable;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;
import app.timetable.BannerClickListener;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.view.home.BannerView;
import com.quarizo.fes.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerCarouselAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed, not copied; getItemCount and onBindViewHolder read it directly.
     */
    public final List<Banner> banners;
    public final BannerClickListener listener;
    /**
     * left and right become start and end margins, so they swap sides in right-to-left layouts;
     * top and bottom apply as is.
     */
    public final Rect margin;
    /**
     * Used as pixels, since it goes straight into LayoutParams.
     */
    public final float itemHeight;

    public static final class BannerViewHolder extends RecyclerView.ViewHolder implements BannerClickListener {
        public final BannerClickListener listener;
        public final BannerView bannerView;

        public BannerViewHolder(View view, BannerClickListener bannerClickListener) {
            super(view);
            Intrinsics.checkNotNullParameter(bannerClickListener, "listener");
            this.listener = bannerClickListener;
            // checkNotNullExpressionValue throws if the inflated layout lacks this id, so the
            // failure shows at holder creation rather than at bind.
            View bannerView = view.findViewById(R.id.banner_carousel_item_banner);
            Intrinsics.checkNotNullExpressionValue(bannerView, "view.findViewById(R.id.b\u2026ner_carousel_item_banner)");
            this.bannerView = (BannerView) bannerView;
        }

        @Override
        public final void onBannerClick(Banner banner) {
            this.listener.onBannerClick(banner);
        }
    }

    public BannerCarouselAdapter(float f, Rect rect, List<Banner> list, BannerClickListener bannerClickListener) {
        Intrinsics.checkNotNullParameter(bannerClickListener, "listener");
        this.itemHeight = f;
        this.margin = rect;
        this.banners = list;
        this.listener = bannerClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.banners.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns BannerViewHolder instances.
        BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(bannerViewHolder, "holder");
        Banner banner = this.banners.get(i);
        float f = this.itemHeight;
        Rect rect = this.margin;
        Intrinsics.checkNotNullParameter(banner, "banner");
        Intrinsics.checkNotNullParameter(rect, "margin");
        // The holder is passed as the click listener, so clicks reach the adapter's listener
        // through BannerViewHolder.onBannerClick.
        bannerViewHolder.bannerView.bind(banner, bannerViewHolder);
        Image resolveBackgroundImage = banner.resolveBackgroundImage();
        // Width keeps the image's aspect ratio at the item height
        float f2 = 200.0f;
        if (resolveBackgroundImage != null) {
            f2 = (resolveBackgroundImage.getSize().getWidth() * f) / resolveBackgroundImage.getSize().getHeight();
        }
        // Both dimensions are truncated toward zero, so a computed width of 449.9 becomes 449.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) f2, (int) f);
        layoutParams.setMarginStart(rect.left);
        layoutParams.setMarginEnd(rect.right);
        layoutParams.topMargin = rect.top;
        layoutParams.bottomMargin = rect.bottom;
        bannerViewHolder.bannerView.setLayoutParams(layoutParams);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The viewType argument is ignored; every item uses the same layout.
        View view = BindingInflater.inflate(viewGroup, R.layout.banner_carousel_item);
        return new BannerViewHolder(view, this.listener);
    }
}
