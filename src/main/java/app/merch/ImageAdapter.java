/*
 * Shows a list of Image objects in a RecyclerView, with one full-width ImageView per entry built
 * in code rather than inflated. Binding loads the image, stores it as the view's tag and sets the
 * adapter itself as the click listener. A click reads the tag back and hands the image to the
 * ImageClickListener given at construction.
 */
package app.merch;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ImageViewKt;

import com.solbevia.fespli.model.Image;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final List<Image> images;
    public final ImageClickListener listener;

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    public ImageAdapter(List<Image> list, ImageClickListener imageClickListener) {
        Intrinsics.checkNotNullParameter(list, "images");
        Intrinsics.checkNotNullParameter(imageClickListener, "listener");
        this.images = list;
        this.listener = imageClickListener;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ImageView imageView = new ImageView(viewGroup.getContext());
        // adjustViewBounds lets the wrap-content height follow the image's aspect ratio at the
        // full parent width.
        imageView.setAdjustViewBounds(true);
        imageView.setClickable(true);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
        ImageViewKt.setImage(imageViewHolder.imageView, this.images.get(position), new ColorDrawable(-1), null, null, false, null, 60);
        // The tag lets onClick find the image without looking up an adapter position.
        imageViewHolder.imageView.setTag(this.images.get(position));
        imageViewHolder.imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null view, or a tag that is not an Image, is ignored and no callback fires.
        Object tag = view == null ? null : view.getTag();
        Image image = null;
        if (tag instanceof Image) {
            image = (Image) tag;
        }
        if (image != null) {
            this.listener.onImageSelected(image);
        }
    }
}
