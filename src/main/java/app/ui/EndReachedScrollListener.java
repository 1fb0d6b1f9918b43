/*
 * Runs the given function when a scroll leaves the list's last item in view. It compares the
 * layout manager's item count with the first visible position plus the number of attached
 * children.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EndReachedScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final Function0<Unit> onEnd;

    public EndReachedScrollListener(final LinearLayoutManager layoutManager, final Function0<Unit> onEnd) {
        this.layoutManager = layoutManager;
        this.onEnd = onEnd;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        final int childCount = recyclerView.getChildCount();
        // For example, 20 items with first visible position 15 and 5 children gives 20, so onEnd
        // runs. It runs again on every later scroll event while this stays true.
        if (this.layoutManager.getItemCount() == this.layoutManager.findFirstVisibleItemPosition() + childCount) {
            this.onEnd.invoke();
        }
    }
}
