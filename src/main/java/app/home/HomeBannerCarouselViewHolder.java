/*
 * Holds the horizontal RecyclerView of the home banner carousel, together with its layout manager,
 * its edge spacing and the listener. All of these are set up once in the constructor and exposed
 * through getters.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;
import app.ui.EdgeSpacingDecoration;
import unnamed.StringBuilders;

public final class HomeBannerCarouselViewHolder extends HomeViewHolder {

    public static final class HomeBannerCarouselCompanion {
    }

    public static final HomeBannerCarouselCompanion Companion = new HomeBannerCarouselCompanion();
    public final HomeListener listener;
    public final LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    public HomeBannerCarouselViewHolder(View view, HomeListener listener) {
        super(view);
        this.listener = listener;
        // Orientation 0 makes the list horizontal, and false means it is not reversed.
        this.layoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
        View found = view.findViewById(R.id.home_banner_carousel_recycler_view);
        this.recyclerView = (RecyclerView)found;
        // The 8 and 15 values go through StringBuilders.toPixels on the item view. The decoration
        // is added once here, so binding the holder again does not stack spacing.
        EdgeSpacingDecoration decoration = new EdgeSpacingDecoration((int)StringBuilders.toPixels(this.itemView, "itemView.context", 8.0F), (int)StringBuilders.toPixels(this.itemView, "itemView.context", 15.0F), 0, 4, null);
        this.recyclerView.addItemDecoration(decoration);
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final HomeListener getListener() {
        return listener;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
