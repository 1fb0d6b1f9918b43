/*
 * Puts the photos of a HomeItem.Photos into a RecyclerView, showing at most maxCount thumbnails.
 * onCreateViewHolder inflates each row and registers the adapter itself as the click listener of
 * the row's background view. onBindViewHolder stores the adapter position as that view's tag and
 * loads the thumbnail. onClick reads the tag back and passes the photo at that index to the
 * HomeListener, so the tag set at bind time is the only link between a tapped view and its photo.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.Photo;
import com.quarizo.fes.R;

import app.analytics.events.ImageViewKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final HomeListener listener;
    /**
     * Upper bound on the rows shown, applied in getItemCount no matter how many photos the data
     * holds.
     */
    public final int maxCount;
    public final HomeItem.Photos photos;

    public final static class PhotoItemViewHolder extends RecyclerView.ViewHolder {
        public final View background;
        public final ImageView imageView;

        public PhotoItemViewHolder(View view) {
            super(view);
            View imageView = view.findViewById(R.id.home_photo_item_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.findViewById(R.id.home_photo_item_image)");
            this.imageView = (ImageView) imageView;
            View background = view.findViewById(R.id.home_photo_item_background);
            Intrinsics.checkNotNullExpressionValue(background, "view.findViewById(R.id.home_photo_item_background)");
            this.background = background;
        }
    }

    public HomePhotoAdapter(HomeItem.Photos photos, int maxCount, HomeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.photos = photos;
        this.maxCount = maxCount;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PhotoItemViewHolder viewHolder = (PhotoItemViewHolder) holder;
        // The position is boxed as an Integer tag, which is the form onClick accepts; rebinding a
        // recycled row overwrites it, so a tap reports the photo the row currently shows.
        viewHolder.background.setTag(Integer.valueOf(position));
        ImageViewKt.setImage(viewHolder.imageView, this.photos.getData().get(position).getThumbnail(), null, ImageView.ScaleType.CENTER_CROP, null, false, null, 58);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_photo_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        PhotoItemViewHolder photoItemViewHolder = new PhotoItemViewHolder(view);
        // One adapter instance serves as the listener for every row; rows are told apart only by
        // their tags.
        photoItemViewHolder.background.setOnClickListener(this);
        return photoItemViewHolder;
    }

    @Override
    public final int getItemCount() {
        // With 20 photos and maxCount 6 this gives 6 rows, and with 3 photos and maxCount 6 it
        // gives 3.
        return Math.min(this.photos.getData().size(), this.maxCount);
    }

    @Override
    public final void onClick(View view) {
        Object tag;
        Object obj = null;
        if (view == null) {
            tag = null;
        } else {
            tag = view.getTag();
        }
        // A null view, or a tag that is not an Integer, leaves obj null, so the click is ignored
        // rather than failing the cast below.
        if (tag instanceof Integer) {
            obj = tag;
        }
        Integer num = (Integer) obj;
        if (num != null) {
            this.listener.onPhotoClick((Photo) this.photos.getData().get(num.intValue()));
        }
    }
}
