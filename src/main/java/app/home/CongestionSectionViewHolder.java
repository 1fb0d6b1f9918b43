/*
 * Holds the home screen's congestion section: it finds the section's RecyclerView and sends taps
 * on the read-more button to the listener's onReloadClick. The layout manager and the two spacing
 * values are created here and exposed through getters for code that fills the list; this class
 * does not attach the layout manager to the RecyclerView.
 */
package app.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.EdgeSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import com.quarizo.fes.R;

public final class CongestionSectionViewHolder extends HomeViewHolder implements View.OnClickListener {
    public EdgeSpacingDecoration adapter;
    public final float decorationSpacing;
    /**
     * Always set to null in this class.
     */
    public final Integer limit;
    public final LinearLayoutManager layoutManager;
    public final HomeListener listener;
    public RecyclerView recyclerView;
    public final float itemSpacing;

    public CongestionSectionViewHolder(View view, HomeListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.limit = null;
        this.listener = listener;
        this.itemSpacing = 15.0f;
        this.decorationSpacing = 10.0f;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal, not
        // reversed, order.
        this.layoutManager = new LinearLayoutManager(itemView.getContext(), 0, false);
        View recyclerView = view.findViewById(R.id.home_congestion_recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "view.findViewById(R.id.h…congestion_recycler_view)");
        // The field is not final, but only this constructor assigns it in the shown code.
        this.recyclerView = (RecyclerView) recyclerView;

        View readMoreButton = view.findViewById(R.id.home_congestion_read_more_button);
        Intrinsics.checkNotNullExpressionValue(readMoreButton, "view.findViewById(R.id.h…gestion_read_more_button)");
        ((AppCompatButton) readMoreButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.listener.onReloadClick();
    }

    public final float getDecorationSpacing() {
        return decorationSpacing;
    }

    public final float getItemSpacing() {
        return itemSpacing;
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final Integer getLimit() {
        return limit;
    }

    public final HomeListener getListener() {
        return listener;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
