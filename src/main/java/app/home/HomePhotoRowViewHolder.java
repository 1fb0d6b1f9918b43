/*
 * Holds a home row made of a horizontal photo RecyclerView and a read-more button. The constructor
 * creates a horizontal, non-reversed LinearLayoutManager, looks up the recycler, adds an
 * EdgeSpacingDecoration to it, and makes this holder the button's click listener. Clicks are
 * forwarded to the HomeListener's onRetryClick. Getters expose the layout manager, the recycler
 * and a fixed page size of 12 to the code that fills the row; this class does not attach the
 * manager itself.
 */
package app.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;

import app.ui.EdgeSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public final class HomePhotoRowViewHolder extends HomeViewHolder implements View.OnClickListener {
    public final HomeListener clickListener;
    public final LinearLayoutManager layoutManager;
    public RecyclerView photoRecycler;
    /**
     * Fixed at 12 and only read through getPageSize.
     */
    public final int pageSize = 12;

    public HomePhotoRowViewHolder(View view, HomeListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.clickListener = listener;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the layout in normal,
        // non-reversed order.
        this.layoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
        View findViewById = view.findViewById(R.id.home_photo_recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.home_photo_recycler_view)");
        RecyclerView recycler = (RecyclerView) findViewById;
        this.photoRecycler = recycler;
        // Both spacing values are worked out from the item view with the inputs 10 and 15 and then
        // truncated to int before they reach the decoration.
        recycler.addItemDecoration(new EdgeSpacingDecoration((int) StringBuilders.dp(this.itemView, "itemView.context", 10.0f), (int) StringBuilders.dp(this.itemView, "itemView.context", 15.0f), 0, 4, null));
        View readMoreButton = view.findViewById(R.id.home_photo_read_more_button);
        Intrinsics.checkNotNullExpressionValue(readMoreButton, "view.findViewById(R.id.h…e_photo_read_more_button)");
        ((AppCompatButton) readMoreButton).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not inspected, so any view registered with this holder triggers
        // onRetryClick.
        this.clickListener.onRetryClick();
    }

    public final HomeListener getClickListener() {
        return clickListener;
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final RecyclerView getPhotoRecycler() {
        return photoRecycler;
    }
}
