/*
 * Shows the banners of one HomeItem.BannerCarousel as carousel cells that all share a single
 * height, chosen once when the adapter is built. Each cell's width is derived from that height and
 * the aspect ratio of its banner's background image. Each view holder is also the
 * BannerClickListener handed to its BannerView, so a tap on a banner goes through the holder to
 * the shared HomeListener.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.api.HomeItemMetadata;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.view.home.BannerView;
import com.quarizo.fes.R;
import app.timetable.BannerClickListener;
import kotlin.text.StringsKt;
import unnamed.StringBuilders;
import app.backgrounds.BindingInflater;

public final class BannerCarouselAdapter extends RecyclerView.Adapter {

    public final HomeItem.BannerCarousel bannerCarousel;
    public final HomeListener listener;
    /**
     * Chosen once in the constructor and used for every cell, so a later change to the metadata is
     * not picked up. It goes through StringBuilders.toPixels before it reaches the layout params.
     */
    public final float itemHeight;

    public BannerCarouselAdapter(HomeItem.BannerCarousel bannerCarousel, HomeListener listener) {
        super();
        this.bannerCarousel = bannerCarousel;
        this.listener = listener;
        HomeItemMetadata metadata = bannerCarousel.getMetadata();
        // Use the height from the metadata only when it is a valid float, otherwise the default
        Float height = null;
        if (metadata != null && metadata.getHeight() != null) {
            try {
                // The toFloatOrNull check means text such as "abc" leaves height null, which gives
                // 120, while "150.5" gives an itemHeight of 150.5.
                if (StringsKt.toFloatOrNull(metadata.getHeight()) != null) {
                    height = Float.parseFloat(metadata.getHeight());
                }
            } catch (NumberFormatException e) {
            }
        }
        this.itemHeight = height != null ? height : 120.0F;
    }

    @Override
    public int getItemCount() {
        // Every banner in the data list gets a cell, since no cap is applied here.
        return bannerCarousel.getData().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BannerCarouselViewHolder holder = (BannerCarouselViewHolder)viewHolder;

        Banner banner = bannerCarousel.getData().get(position);
        float maxHeight = itemHeight;
        // The holder is passed as the click listener, so taps reach HomeListener through
        // onBannerClick.
        holder.bannerView.bind(banner, holder);
        Image backgroundImage = banner.resolveBackgroundImage();
        // Keep the image's aspect ratio at the fixed item height
        float maxWidth = backgroundImage != null ? (float)backgroundImage.getSize().getWidth() * maxHeight / (float)backgroundImage.getSize().getHeight() : 200.0f;
        holder.bannerView.setLayoutParams(new FrameLayout.LayoutParams((int)StringBuilders.toPixels(holder.view, "view.context", maxWidth), (int)StringBuilders.toPixels(holder.view, "view.context", maxHeight)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = BindingInflater.inflate(parent, R.layout.banner_carousel_item);
        return new BannerCarouselViewHolder(view, listener);
    }

    public static final class BannerCarouselViewHolder extends RecyclerView.ViewHolder implements BannerClickListener {
        public final View view;
        public final HomeListener listener;
        public final BannerView bannerView;

        @Override
        public final void onBannerClick(Banner banner) {
            listener.onBannerClick(banner);
        }

        public BannerCarouselViewHolder(View view, HomeListener listener) {
            super(view);
            this.view = view;
            this.listener = listener;
            // The inflated layout must hold this id as a BannerView, or the cast fails.
            View found = view.findViewById(R.id.banner_carousel_item_banner);
            this.bannerView = (BannerView)found;
        }
    }
}
