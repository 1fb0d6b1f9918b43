/*
 * Shows at most maxItems media entries, each with a thumbnail and a title. Every cell's background
 * stores its position as a tag and shares this adapter as its click listener. On a click, onClick
 * reads the tag back to find the Media and hands it to HomeListener.onMediaClick.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.Media;
import com.quarizo.fes.R;
import app.analytics.events.ImageViewKt;

public final class MediaItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public final HomeItem.MediaItems mediaItems;
    public final int maxItems;
    public final HomeListener listener;

    @Override
    public int getItemCount() {
        // For example, 20 entries with a maxItems of 12 show 12 cells, while 5 entries show 5.
        return Math.min(mediaItems.getData().size(), maxItems);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        MediaViewHolder holder = (MediaViewHolder)viewHolder;

        Media media = mediaItems.getData().get(position);
        // The position is set on every bind, so a recycled background always reports the entry it
        // currently shows.
        holder.background.setTag(Integer.valueOf(position));
        holder.title.setText(media.getTitle());
        ImageViewKt.setImage(holder.image, media.getThumbnail(), null, null, null, false, null, 62);
    }

    @Override
    public void onClick(View view) {

        // The clicked view carries its adapter position as tag
        Object tag = view != null ? view.getTag() : null;
        // A click from a view without an Integer tag is ignored.
        if (!(tag instanceof Integer)) {
            return;
        }
        int position = (Integer) tag;
        // The tag indexes the full data list. It stays in range as long as the list is not shrunk
        // after binding.
        Media media = mediaItems.getData().get(position);
        listener.onMediaClick(media);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_media_item, parent, false);
        MediaViewHolder holder = new MediaViewHolder(view);
        // One shared listener is attached when each holder is created, not on each bind.
        holder.background.setOnClickListener(this);
        return holder;
    }

    public MediaItemAdapter(HomeItem.MediaItems mediaItems, int maxItems, HomeListener listener) {
        super();
        this.mediaItems = mediaItems;
        this.maxItems = maxItems;
        this.listener = listener;
    }

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final View background;

        public MediaViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.home_media_item_image);
            this.image = (ImageView)found;
            found = view.findViewById(R.id.home_media_item_title);
            this.title = (TextView)found;
            found = view.findViewById(R.id.home_media_item_background);
            this.background = found;
        }
    }
}
