/*
 * Binds a list of SpotListItem rows into RecyclerView cards that show a title and a picture, and
 * forwards taps to a SpotItemClickListener. onCreateViewHolder inflates the card layout and
 * applies the app's current colors from the state store. onBindViewHolder fills the title and
 * image from the item and stores the item as the background view's tag. The adapter itself is the
 * click listener for every card, and onClick reads that tag back to find which item was tapped.
 */
package app.spots;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.quarizo.fes.R;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ColorsOnlyBinding;
import app.analytics.events.ImageViewKt;
import app.state.Picture;
import store.StateStore;
import kotlin.NoWhenBranchMatchedException;
import util.ViewUtils;

import java.util.List;

public final class SpotsAdapter extends RecyclerView.Adapter<SpotsAdapter.SpotViewHolder> implements View.OnClickListener {
    /**
     * Held by reference as passed in, and rows are read by position. The list must not change
     * without the adapter being notified.
     */
    public final List<SpotListItem> items;
    public final SpotItemClickListener listener;

    @Override
    public final SpotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ColorsOnlyBinding binding = (ColorsOnlyBinding) BindingInflater.inflate(parent, R.layout.my_spots_item, false);
        final Context context = parent.getContext();
        final StateStore store = ViewUtils.getStore(context);
        AppState appState;
        Colors colors;
        // Colors stay null when no store is reachable from the context or the store holds no state
        // yet, and the binding then gets null.
        if (store != null && (appState = (AppState) store.state) != null) {
            colors = appState.colors;
        } else {
            colors = null;
        }
        binding.setColors(colors);
        // Applies the colors to the views right away rather than on the next frame.
        binding.executePendingBindings();
        final View view = binding.getRoot();
        new SpotViewHolder(view);
        return new SpotViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(SpotViewHolder holder, int position) {
        SpotListItem userSpot = items.get(position);

        String title;
        // Fetched spots show their spot name, and user spots show their own title.
        if (userSpot instanceof SpotListItem.SpotItem) {
            title = ((SpotListItem.SpotItem) userSpot).spot.getName();
        }
        else if (userSpot instanceof SpotListItem.UserSpotItem) {
            title = ((SpotListItem.UserSpotItem) userSpot).userSpot.title;
        }
        else {
            throw new NoWhenBranchMatchedException();
        }
        holder.titleView.setText(title);

        final Context context = holder.view.getContext();

        final Picture userSpotImage;

        if (userSpot instanceof SpotListItem.SpotItem) {
            final Image image = ((SpotListItem.SpotItem) userSpot).spot.getThumbnail();
            // A missing thumbnail yields no picture, which falls through to the placeholder below.
            userSpotImage = (image == null) ? null : (Picture) new Picture.ImagePicture(image);
        }
        else if (userSpot instanceof SpotListItem.UserSpotItem) {
            // Loads the user spot's bitmap with the view's context. A null result also leads to
            // the placeholder.
            Bitmap bitmap = ((SpotListItem.UserSpotItem) userSpot).userSpot.loadBitmap(context);
            userSpotImage = ((bitmap != null) ? new Picture.BitmapPicture(bitmap) : null);
        }
        else {
            throw new NoWhenBranchMatchedException();
        }


        if (userSpotImage instanceof Picture.ImagePicture) {
            ImageViewKt.setImage(holder.imageView, ((Picture.ImagePicture) userSpotImage).image, null, ImageView.ScaleType.CENTER_CROP, null, false, null, 58);
        }
        else if (userSpotImage instanceof Picture.BitmapPicture) {
            holder.imageView.setImageBitmap(((Picture.BitmapPicture) userSpotImage).bitmap);
        }
        else {
            // With no picture from either source, shows the image named no_image instead.
            ImageView imageView = holder.imageView;

            Context context2 = holder.view.getContext();
            ImageViewKt.setImage(imageView, ViewUtils.getImageByName(context2, "no_image"), null, ImageView.ScaleType.CENTER_CROP, null, false, null, 58);
        }

        // Every card shares this adapter as its click listener, so the tag is how onClick tells
        // cards apart. The tag is reset on each bind because holders are recycled.
        holder.backgroundView.setOnClickListener(this);
        holder.backgroundView.setTag(userSpot);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onClick(View v) {
        SpotListItem item;
        // Taps on a null view, or on a view whose tag is not a SpotListItem, are ignored.
        Object tag = v == null ? null : v.getTag();

        if (tag instanceof SpotListItem) {
            item = (SpotListItem) tag;
        } else {
            item = null;
        }

        if (item == null) {
            return;
        }

        this.listener.onItemClicked(item);
    }

    public SpotsAdapter(final List<? extends SpotListItem> items, final SpotItemClickListener listener) {
        // Casts away the wildcard; the adapter only reads from the list.
        this.items = (List<SpotListItem>) items;
        this.listener = listener;
    }

    public static final class SpotViewHolder extends RecyclerView.ViewHolder {

        public final View view;
        public final ImageView imageView;
        public final TextView titleView;
        public final View backgroundView;

        /**
         * Looks up the image, title and clickable background views once, so binding does not
         * search the layout again.
         */
        public SpotViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            View child = this.view.findViewById(R.id.my_spots_item_image);
            this.imageView = (ImageView) child;
            child = this.view.findViewById(R.id.my_spots_item_title);
            this.titleView = (TextView) child;
            child = this.view.findViewById(R.id.my_spots_item_background);
            this.backgroundView = child;
        }
    }
}
