/*
 * Home-screen row holding a horizontal RecyclerView of headlines. The constructor finds the
 * recycler view, creates its horizontal layout manager and adds edge spacing once. bind then
 * installs a new HeadlineAdapter for the given headlines and column count each time it is called.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.EdgeSpacingDecoration;

import com.solbevia.fespli.model.HomeItem;
import com.quarizo.fes.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringBuilders;
public final class HeadlinesHolder extends HomeViewHolder {
    public static final HeadlinesCompanion Companion = new HeadlinesCompanion();
    public RecyclerView recyclerView;
    public final HomeListener listener;
    public final View view;
    public final LinearLayoutManager layoutManager;

    public final void bind(HomeItem.Headlines headlines, int columns) {
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // A fresh adapter replaces any earlier one, so re-binding shows the new headlines with no
        // further update call.
        this.recyclerView.setAdapter(new HeadlineAdapter(headlines, this.listener, columns));
        this.recyclerView.setFocusable(false);
    }

    public HeadlinesHolder(View view, HomeListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.view = view;
        this.listener = listener;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        this.layoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
        View found = view.findViewById(R.id.home_headline_recycler_view);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.h\u2026e_headline_recycler_view)");
        this.recyclerView = (RecyclerView) found;
        // Added in the constructor rather than in bind, so repeated binds don't stack extra
        // spacing.
        this.recyclerView.addItemDecoration(new EdgeSpacingDecoration(
                (int) StringBuilders.dpToPx(this.itemView, "itemView.context", 8.0F),
                (int) StringBuilders.dpToPx(this.itemView, "itemView.context", 15.0F), 0, 4, null));
    }

    public static final class HeadlinesCompanion {
        public HeadlinesCompanion() {
        }
    }

    public final View getView() {
        return view;
    }
}
