/*
 * Spaces grid items. Every item below the first row gets the full spacing above it, and every item
 * outside the first column gets half the spacing on its left. Right and bottom offsets stay 0.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public SpacingDecoration(final int spacing, final int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        final int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        final int spanCount = this.spanCount;
        // For example, span count 3 with spacing 10 puts position 4 in row 1, column 1, giving
        // left 5 and top 10. A span count of 0 throws ArithmeticException.
        int spacing = childAdapterPosition / spanCount;
        final int n = childAdapterPosition % spanCount;
        if (spacing == 0) {
            spacing = 0;
        }
        else {
            spacing = this.spacing;
        }
        int spacing2;
        if (n == 0) {
            spacing2 = 0;
        }
        else {
            // Integer division drops the remainder, so a spacing of 9 gives 4.
            spacing2 = this.spacing / 2;
        }
        rect.set(spacing2, spacing, 0, 0);
    }
}
