/*
 * Home-screen row that hosts a horizontal RecyclerView of shop entries and a read-more button. The
 * constructor finds the list, adds edge spacing and creates a horizontal layout manager, but
 * attaches neither that manager nor an adapter to the list. The getters expose the recycler view,
 * layout manager, listener and spacing for the code that binds it. A tap on the read-more button
 * goes to the listener's onSeeAllClick.
 */
package app.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.EdgeSpacingDecoration;

import com.quarizo.fes.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringBuilders;
public final class ShopHolder extends HomeViewHolder implements View.OnClickListener {
    public RecyclerView recyclerView;
    public final int spacing;
    public final HomeListener listener;
    public final LinearLayoutManager layoutManager;

    public ShopHolder(View view, HomeListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Fixed at 12; no unit is attached here, and it is only exposed through getSpacing.
        this.spacing = 12;
        this.listener = listener;
        this.layoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
        View found = view.findViewById(R.id.home_shop_recycler_view);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.home_shop_recycler_view)");
        this.recyclerView = (RecyclerView) found;
        // Added once here, so rebinding the row can't stack spacing.
        this.recyclerView.addItemDecoration(new EdgeSpacingDecoration(
                (int) StringBuilders.dpToPx(this.itemView, "itemView.context", 10.0F),
                (int) StringBuilders.dpToPx(this.itemView, "itemView.context", 15.0F), 0, 4, null));
        View readMoreButton = view.findViewById(R.id.home_shop_read_more_button);
        Intrinsics.checkNotNullExpressionValue(readMoreButton, "view.findViewById(R.id.home_shop_read_more_button)");
        ((AppCompatButton) readMoreButton).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Only the read-more button is wired to this listener, so the clicked view isn't checked.
        this.listener.onSeeAllClick();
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

    public final int getSpacing() {
        return spacing;
    }
}
