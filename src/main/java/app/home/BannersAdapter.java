/*
 * Lays out a list of banners as fixed-size grid cells. The cell width comes from
 * BannersViewHolder's column-width calculation, with maxItems used as the column count, and the
 * cell height follows each image's aspect ratio. The adapter itself is the click listener given to
 * every BannerView, and it forwards taps to HomeListener.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.view.RoundFrameLayout;
import com.solbevia.fespli.view.home.BannerView;
import com.quarizo.fes.R;
import app.timetable.BannerClickListener;
import app.ui.Corner;
import util.ViewUtils;

import java.util.ArrayList;

public final class BannersAdapter extends RecyclerView.Adapter implements BannerClickListener {

    public final ArrayList<Banner> items;
    /**
     * This value is not a cap on getItemCount; it is passed as the column count to
     * calculateColumnWidth, so it must be above zero.
     */
    public final int maxItems;
    public final HomeListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        BannerViewHolder bannerHolder = (BannerViewHolder) holder;
        // The position is stored as the view's tag on every bind, so a recycled view carries the
        // position it currently shows.
        bannerHolder.bannerView.setTag(position);
        Banner banner = items.get(position);
        Image image = banner.getImage();
        if (image != null) image.readDrawableInfo(context);
        bannerHolder.bannerView.bind(banner, this);
        int columnWidth = BannersViewHolder.Companion.calculateColumnWidth(context, maxItems);
        Image image1 = banner.getImage();
        // Without an image size fall back to a 335:120 aspect ratio
        int height = (image1 != null ? image1.getSize() : null) != null ? banner.getImage().getSize().getHeight() * columnWidth / banner.getImage().getSize().getWidth() : columnWidth * 120 / 335;
        bannerHolder.bannerView.setLayoutParams(new FrameLayout.LayoutParams(columnWidth, height));
    }

    @Override
    public void onBannerClick(Banner banner) {
        listener.onBannerClick(banner);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banners_item, parent, false);
        BannerViewHolder h = new BannerViewHolder(view);
        RoundFrameLayout bannerView = h.bannerView;
        Context context = parent.getContext();
        // The 6dp radius and the rounded corners are set once per created holder, not on each
        // bind.
        bannerView.setCornerRadius(ViewUtils.dpToPx(context, 6.0F));
        bannerView = h.bannerView;
        Corner[] corners = new Corner[] {Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT, Corner.BOTTOM_RIGHT};
        bannerView.setRoundCorners(corners);
        // Match-parent width and wrap-content height are only the starting values; every bind
        // replaces them with the exact column width and computed height.
        h.bannerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return h;
    }

    public BannersAdapter(ArrayList<Banner> items, int maxItems, HomeListener listener) {
        super();
        this.items = items;
        this.maxItems = maxItems;
        this.listener = listener;
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final BannerView bannerView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The item layout must contain this id as a BannerView, or the cast fails.
            View found = this.itemView.findViewById(R.id.home_banners_item_banner);
            this.bannerView = (BannerView)found;
        }
    }
}
