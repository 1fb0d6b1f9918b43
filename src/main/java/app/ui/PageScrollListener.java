/*
 * Scroll listener built from a linear layout manager and a page control. On each scroll it reads
 * the last visible position and the item count, and requires the page control to be non-null.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.view.PageControl;

import java.util.Objects;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final PageControl pageControl;

    public PageScrollListener(final LinearLayoutManager layoutManager, final PageControl pageControl) {
        this.layoutManager = layoutManager;
        this.pageControl = pageControl;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        this.layoutManager.findLastVisibleItemPosition();
        this.layoutManager.getItemCount();
        final PageControl pageControl = this.pageControl;
        // A null page control makes every scroll event throw NullPointerException.
        Objects.requireNonNull(pageControl);
    }
}
