/*
 * Holds the news section: a vertical RecyclerView with an inset decoration, a read-more button and
 * a special-item area. Both clickable views share one onClick that branches on view id. It takes
 * the special item from the HomeNewsAdapter currently attached to the RecyclerView, so clicks do
 * nothing until that adapter is set. The layout manager, the special container and its text are
 * exposed by getters and are filled elsewhere.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.SpecialNews;
import com.quarizo.fes.R;

public final class NewsSectionViewHolder extends HomeViewHolder implements View.OnClickListener {
    public final HomeListener listener;
    public final LinearLayoutManager layoutManager;
    public final View specialItemContainer;
    public RecyclerView recyclerView;
    public final TextView specialItemText;

    public NewsSectionViewHolder(View view, HomeListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        // Orientation 1 is LinearLayoutManager.VERTICAL, with no reversed order.
        this.layoutManager = new LinearLayoutManager(itemView.getContext(), 1, false);
        View findViewById = view.findViewById(R.id.home_news_recycler_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.home_news_recycler_view)");
        this.recyclerView = (RecyclerView) findViewById;
        app.ui.InsetItemDecoration decoration = new app.ui.InsetItemDecoration(this.itemView.getContext());
        RecyclerView recyclerView = this.recyclerView;
        // Added only once, in the constructor; each addItemDecoration call adds another
        // decoration, so calling it again on rebind would stack the insets.
        recyclerView.addItemDecoration(decoration);

        View readMoreButton = view.findViewById(R.id.home_news_read_more_button);
        Intrinsics.checkNotNullExpressionValue(readMoreButton, "view.findViewById(R.id.home_news_read_more_button)");
        ((AppCompatButton) readMoreButton).setOnClickListener(this);
        View specialItemContainer = view.findViewById(R.id.home_news_special_item_container);
        Intrinsics.checkNotNullExpressionValue(specialItemContainer, "view.findViewById(R.id.h…s_special_item_container)");
        this.specialItemContainer = specialItemContainer;
        View specialItem = view.findViewById(R.id.home_news_special_item);
        Intrinsics.checkNotNullExpressionValue(specialItem, "view.findViewById(R.id.home_news_special_item)");
        // The click listener goes on the special item itself, not on its container.
        specialItem.setOnClickListener(this);
        View specialItemText = view.findViewById(R.id.home_news_special_item_text);
        Intrinsics.checkNotNullExpressionValue(specialItemText, "view.findViewById(R.id.h…e_news_special_item_text)");
        this.specialItemText = (TextView) specialItemText;
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id and an early return; otherwise the id picks the branch
        // below.
        Integer id = v == null ? null : Integer.valueOf(v.getId());
        if (id == null) {
            return;
        }
        int i = id;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without a HomeNewsAdapter attached, the method returns here, so even the read-more
        // button, which needs no news data, does nothing.
        HomeNewsAdapter homeNewsAdapter = adapter instanceof HomeNewsAdapter ? (HomeNewsAdapter) adapter : null;
        if (homeNewsAdapter == null) {
            return;
        }
        HomeItem.NewsItems newsItems = homeNewsAdapter.newsItems;
        // The read-more branch does not use newsItems; any other id that reaches the if-chain is
        // ignored.
        if (i == R.id.home_news_read_more_button) {
            this.listener.onInfoClick();
        } else if (i == R.id.home_news_special_item) {
            SpecialNews specialNews = newsItems.getData().specialItem;
            // A tap on the special item is ignored when the current data has no special item.
            if (specialNews == null) {
                return;
            }
            this.listener.onSpecialNewsClick(specialNews);
        }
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

    public final View getSpecialItemContainer() {
        return specialItemContainer;
    }

    public final TextView getSpecialItemText() {
        return specialItemText;
    }
}
