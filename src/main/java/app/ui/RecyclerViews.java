package app.ui;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Setup shared by the horizontal carousels (merch orders, banners): a fling stops with an item
 * snapped in place, as in the merch detail image strip.
 */
public final class RecyclerViews {
    private RecyclerViews() {
    }

    /** Safe to call on every bind: a view that already snaps is left as it is. */
    public static void configure(RecyclerView recyclerView) {
        if (recyclerView.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
        }
    }
}
