/*
 * Sizes and fills a grid of banners. bindBanners adds up the row heights and spacing to set the
 * container height, installs a GridLayoutManager with columnCount columns, replaces the spacing
 * decoration and attaches a new BannersAdapter. The grid height and the adapter's cells both use
 * the same Companion.calculateColumnWidth, so the measured height matches the cells that are
 * bound. columnCount must be above zero, because the code divides by it.
 */
package app.home;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collections.ListUtils;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.Image;
import com.quarizo.fes.R;
import app.ui.SpacingDecoration;
import util.ViewUtils;

import java.util.ArrayList;

public final class BannersViewHolder extends HomeViewHolder implements View.OnClickListener {

    public final void bindBanners(HomeItem.Banners bannerItems, int columnCount) {
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        ArrayList<Banner> items = bannerItems.getData();
        Context c = this.view.getContext();
        // This is one more than a full division. For example, 5 banners in 2 columns give 3 rows,
        // and 4 banners also give 3 rows, where the last row finds no banners and adds 0.
        int maxLevel = items.size() / columnCount + 1;
        int columnWidth = Companion.calculateColumnWidth(c, columnCount);
        int h = 0;

        // Each row is as tall as its tallest banner scaled to the column width
        for (int l = 0; l < maxLevel; l++) {
            int rowHeight = 0;
            for (int i = 0; i < columnCount; ++i) {
                // A null item, as for slots past the end of the list in the last row, adds nothing
                // to the row height.
                Banner item = ListUtils.getOrNull(items, l * columnCount + i);
                if (item != null) {
                    Image image = item.getImage();
                    Size size;
                    if (image != null) {
                        size = image.getSize();
                    } else {
                        size = null;
                    }

                    if (size != null) {
                        // The row takes the tallest scaled banner. For example, with a column
                        // width of 480, an image of 670x240 gives 240*480/670 = 171.
                        rowHeight = Math.max(rowHeight, size.getHeight() * columnWidth / size.getWidth());
                    } else {
                        // Without a known image size the adapter draws the banner at 335:120
                        rowHeight = Math.max(rowHeight, 120 * columnWidth / 335);
                    }
                }
            }
            h += rowHeight;
            // Spacing is added only after the first row, and only for rows that are not empty. For
            // example, rows of 171, 171 and 0 give 342 plus one gap.
            if (l != 0 && rowHeight > 0) {
                h += (int)ViewUtils.dpToPx(c, spacing);
            }
        }

        // The container is given 50dp more than the grid content itself.
        layoutParams.height = h + (int)ViewUtils.dpToPx(c, 50.0F);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.view.getContext(), columnCount));
        // The old decoration is removed before a new one is added, so binding again does not stack
        // the spacing; this relies on the spacing being the decoration at index 0.
        if (this.recyclerView.getItemDecorationCount() > 0) {
            this.recyclerView.removeItemDecorationAt(0);
        }

        RecyclerView recycler = this.recyclerView;
        Context context = this.view.getContext();
        recycler.addItemDecoration(new SpacingDecoration((int)ViewUtils.dpToPx(context, spacing), columnCount));
        // Each bind attaches a fresh adapter over the same data list, with the same column count
        // that was used for the height.
        this.recyclerView.setAdapter(new BannersAdapter(bannerItems.getData(), columnCount, this.listener));
    }

    @Override
    public void onClick(View view) {
        Object tag = view != null ? view.getTag() : null;
        Banner banner = (Banner)(tag instanceof Banner ? tag : null);
        if (banner != null) {
            this.listener.onBannerClick(banner);
        }
    }

    public final View view;
    public final HomeListener listener;
    public final LinearLayout container;
    /**
     * The same 10dp gap is hard-coded in calculateColumnWidth, so the decoration and the width
     * calculation agree.
     */
    public final float spacing;
    public RecyclerView recyclerView;

    public BannersViewHolder(View view, HomeListener listener) {
        super(view);
        this.view = view;
        this.listener = listener;
        View found = this.view.findViewById(R.id.home_banners_container);
        this.container = (LinearLayout)found;
        this.spacing = 10.0F;
        found = this.view.findViewById(R.id.home_banners_recycler_view);
        this.recyclerView = (RecyclerView)found;
    }

    public static final class BannersCompanion {

        // Screen width minus the side paddings and the gaps between columns, split evenly
        public final int calculateColumnWidth(Context context, int columnCount) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int horizontalPadding = (int)ViewUtils.dpToPx(context, 30.0F);
            int spacing = (int)ViewUtils.dpToPx(context, 10.0F);
            // For example, if the screen is 1080px wide, 30dp is 90px and 10dp is 30px, then two
            // columns give (1080-90-30)/2 = 480.
            return (screenWidth - horizontalPadding - spacing * (columnCount - 1)) / columnCount;
        }
    }

    public static final BannersCompanion Companion = new BannersCompanion();

    public final View getView() {
        return view;
    }
}
