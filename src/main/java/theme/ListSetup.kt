package theme

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import styling.applyRefreshColors

/** A list inside a pull-to-refresh page: the page scrolls it, so it does not scroll nested. */
fun setupRecyclerView(recyclerView: RecyclerView) {
    recyclerView.isNestedScrollingEnabled = false
}

/** The page's pull-to-refresh spinner in the theme's primary colour. */
fun setupSwipeRefresh(layout: SwipeRefreshLayout) = applyRefreshColors(layout)
