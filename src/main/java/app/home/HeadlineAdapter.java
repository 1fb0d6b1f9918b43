/*
 * Feeds a list of headlines into a RecyclerView as fixed-size cells and reports taps to a
 * HomeListener. onCreateViewHolder inflates a cell and registers this adapter as the click
 * listener of its background view. onBindViewHolder sizes the cell from the screen width, the
 * column count and a fixed aspect ratio, fills the image and texts, and stores the adapter
 * position as the background's tag. onClick reads that tag back to look up the tapped headline.
 * All fields are set once in the constructor, and the headlines list is read afresh on each call.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;

import com.solbevia.fespli.model.Headline;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.Image;
import com.quarizo.fes.R;

import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

import java.util.Objects;

public final class HeadlineAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final int columns;
    /**
     * Width divided by height for every cell; fixed in the constructor.
     */
    public final float aspectRatio;
    public final HomeItem.Headlines headlines;
    public final HomeListener listener;

    @Override
    public final int getItemCount() {
        return this.headlines.getData().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        HeadlineAdapter.HeadlineViewHolder headlineHolder = (HeadlineAdapter.HeadlineViewHolder) holder;
        Context c = headlineHolder.container.getContext();
        Object item = this.headlines.getData().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "headlines.data[position]");
        Headline headline = (Headline) item;
        // The position is stored on every bind because holders are recycled; onClick depends on
        // this tag to find the headline.
        headlineHolder.background.setTag(Integer.valueOf(position));
        HeadlinesHolder.HeadlinesCompanion companion = HeadlinesHolder.Companion;
        Intrinsics.checkNotNullExpressionValue(c, "c");
        int columns = this.columns;
        Objects.requireNonNull(companion);
        // Screen width minus the horizontal margins, shared between the columns.
        int itemWidth = (c.getResources().getDisplayMetrics().widthPixels - (int) ViewUtils.dpToPx(c, 38.0F)) / columns;
        // Example: if the margin converts to 114 px on a 1080 px wide screen, 2 columns give (1080
        // - 114) / 2 = 483 px of width and 483 / 2.7916667 ≈ 173 px of height after truncation.
        // columns must be above zero, or the integer division above throws ArithmeticException.
        int itemHeight = (int) (itemWidth / this.aspectRatio);
        Image image = headline.getImage();
        if (image != null) {
            ImageViewKt.setImage(headlineHolder.imageView, image, null, ImageView.ScaleType.CENTER_CROP, null, false, null, 42);
        } else {
            // Clears the drawable so a recycled cell does not keep the previous headline's
            // picture.
            headlineHolder.imageView.setImageDrawable(null);
        }

        // New layout params on each bind give every cell the same computed width and height.
        ViewGroup.LayoutParams containerLayoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        headlineHolder.container.setLayoutParams(containerLayoutParams);
        ViewUtils.setTextOrHide(headlineHolder.titleView, headline.getTitle());
        ViewUtils.setTextOrHide(headlineHolder.subtitleView, headline.getSubtitle());
        ViewUtils.applyGradientShadow(headlineHolder.shadowView);
    }

    @Override
    public final void onClick(View view) {
        Object tag;
        if (view != null) {
            tag = view.getTag();
        } else {
            tag = null;
        }

        Integer positionTag;
        if (tag instanceof Integer) {
            positionTag = (Integer) tag;
        } else {
            positionTag = null;
        }

        // A null view, or a view without an Integer tag, is ignored.
        if (positionTag == null) {
            return;
        }

        int position = positionTag;
        Object item = this.headlines.getData().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "headlines.data[position]");
        // The tag holds the adapter position from the last bind of this cell.
        this.listener.onHeadlineClick((Headline) item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_headline_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "view");
        HeadlineAdapter.HeadlineViewHolder headlineViewHolder = new HeadlineAdapter.HeadlineViewHolder(v);
        // One adapter instance listens to every cell; the position tag set in onBindViewHolder
        // tells the cells apart.
        headlineViewHolder.background.setOnClickListener(this);
        return headlineViewHolder;
    }

    public HeadlineAdapter(HomeItem.Headlines headlines, HomeListener listener, int columns) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.headlines = headlines;
        this.listener = listener;
        this.columns = columns;
        this.aspectRatio = 2.7916667F;
    }

    /**
     * Looks up the cell's views once per inflated layout; each null check throws if the layout
     * lacks that id.
     */
    public static final class HeadlineViewHolder extends RecyclerView.ViewHolder {
        public final View background;
        public final View container;
        public final ImageView imageView;
        public final ImageView shadowView;
        public final TextView titleView;
        public final TextView subtitleView;

        public HeadlineViewHolder(View v) {
            super(v);
            View found = v.findViewById(R.id.home_headline_item_container);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.h\u2026_headline_item_container)");
            this.container = found;
            found = v.findViewById(R.id.home_headline_item_background);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.h\u2026headline_item_background)");
            this.background = found;
            found = v.findViewById(R.id.home_headline_item_image);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.home_headline_item_image)");
            this.imageView = (ImageView) found;
            found = v.findViewById(R.id.home_headline_item_grad_shadow);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.h\u2026eadline_item_grad_shadow)");
            this.shadowView = (ImageView) found;
            found = v.findViewById(R.id.home_headline_item_title);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.home_headline_item_title)");
            this.titleView = (TextView) found;
            found = v.findViewById(R.id.home_headline_item_subtitle);
            Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.h\u2026e_headline_item_subtitle)");
            this.subtitleView = (TextView) found;
        }
    }
}
