/*
 * Holds the horizontal media row on the home screen: a RecyclerView with a horizontal layout
 * manager, an edge-spacing decoration and a fixed limit of 12 items. The holder also handles its
 * read-more button, whose clicks call listener.onTicketsClick.
 */
package app.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;
import app.ui.EdgeSpacingDecoration;
import unnamed.StringBuilders;

public final class MediaRecyclerViewHolder extends HomeViewHolder implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.listener.onTicketsClick();
    }

    public final int maxItems;
    public final HomeListener listener;
    public final LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public MediaRecyclerViewHolder(View view, HomeListener listener) {
        super(view);
        // The limit is fixed at 12 for every instance and can be read through getMaxItems.
        maxItems = 12;
        this.listener = listener;
        this.layoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
        View found = view.findViewById(R.id.home_media_recycler_view);
        this.recyclerView = (RecyclerView)found;
        // The decoration is added once in the constructor, so rebinding the holder does not stack
        // spacing.
        EdgeSpacingDecoration decoration = new EdgeSpacingDecoration((int)StringBuilders.toPixels(this.itemView, "itemView.context", 10.0F), (int)StringBuilders.toPixels(this.itemView, "itemView.context", 15.0F), 0, 4, null);
        this.recyclerView.addItemDecoration(decoration);
        found = view.findViewById(R.id.home_media_read_more_button);
        AppCompatButton readMoreButton = (AppCompatButton)found;
        // onClick ignores which view was clicked, so any click routed here triggers
        // onTicketsClick.
        readMoreButton.setOnClickListener((View.OnClickListener)this);
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final HomeListener getListener() {
        return listener;
    }

    public final int getMaxItems() {
        return maxItems;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
