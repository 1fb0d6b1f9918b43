/*
 * Shows a list of Media entries in a RecyclerView and reports taps on them to a
 * MediaClickListener. Each row has a thumbnail and a title. onCreateViewHolder inflates a
 * media_list_item binding, colors it from the app state when a store can be reached, and makes the
 * adapter the click handler of every row's background view. onBindViewHolder writes the row
 * position onto that background as an Integer tag, and onClick reads the tag back to pick the
 * Media out of items. The list and the listener are fixed at construction, and the adapter only
 * reads the list.
 */
package app.medialist;

import app.action.AppState;
import app.analytics.events.ImageViewKt;
import app.backgrounds.BindingInflater;
import app.databinding.ColoredTextBinding2;
import store.StateStore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Media;
import com.quarizo.fes.R;

import java.util.List;

import unnamed.TicketUtils;

public final class MediaListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Read on every bind, count and click. Positions index straight into it, so a tag written at
     * bind time must still be a valid index when that row is clicked.
     */
    public final List<Media> items;
    public final MediaClickListener listener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        Intrinsics.checkNotNullParameter(mediaViewHolder, "holder");
        // The position tag is the only link from a tapped row back to its Media. It is rewritten
        // on each bind because recycled holders move between positions.
        mediaViewHolder.background.setTag(Integer.valueOf(position));
        ImageViewKt.setImage(mediaViewHolder.image, this.items.get(position).getThumbnail(), null, null, null, false, null, 62);
        mediaViewHolder.title.setText(this.items.get(position).getTitle());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AppState appState;
        Colors colors;
        StateStore<?, AppState, ?, ?> store = TicketUtils.getStore(viewGroup, "parent", "parent.context");
        ColoredTextBinding2 coloredTextBinding2 = (ColoredTextBinding2) BindingInflater.inflateBinding(viewGroup, R.layout.media_list_item, false);
        // If no store or no state is found, colors stays null and the binding is given null
        // colors.
        if (store != null && (appState = store.state) != null) {
            colors = appState.colors;
        } else {
            colors = null;
        }
        coloredTextBinding2.setColors(colors);
        // Forces the binding to apply the colors now, before the view is handed to the
        // RecyclerView, rather than waiting for the next frame.
        coloredTextBinding2.executePendingBindings();
        View root = coloredTextBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        MediaViewHolder mediaViewHolder = new MediaViewHolder(root);
        // The adapter is the one listener for all rows, so a row is told apart by the tag set in
        // onBindViewHolder, not by its holder.
        mediaViewHolder.background.setOnClickListener(this);
        return mediaViewHolder;
    }

    public MediaListAdapter(List<Media> list, MediaClickListener mediaClickListener) {
        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(mediaClickListener, "listener");
        this.items = list;
        this.listener = mediaClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer num;
        Object tag;
        if (view == null) {
            tag = null;
        } else {
            tag = view.getTag();
        }
        // A null view, a missing tag or a tag that is not an Integer leaves num null, and the
        // click is dropped without calling the listener.
        if (tag instanceof Integer) {
            num = (Integer) tag;
        } else {
            num = null;
        }
        if (num != null) {
            int intValue = num.intValue();
            this.listener.onMediaClicked(this.items.get(intValue));
        }
    }

    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final View background;
        public final ImageView image;
        public final TextView title;

        /**
         * Each lookup is null-checked, so a layout that lacks any of the three ids fails here with
         * an exception rather than later at bind time.
         */
        public MediaViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.media_list_item_image);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.media_list_item_image)");
            this.image = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.media_list_item_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.media_list_item_title)");
            this.title = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.media_list_item_background);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.media_list_item_background)");
            this.background = findViewById3;
        }
    }
}
