/*
 * Pads RecyclerView items horizontally. The first item gets the edge spacing on its left, the last
 * item gets it on its right, and other items get the inner spacing on their right. Every item gets
 * the same vertical spacing above and below.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int edgeSpacing;
    public int verticalSpacing;

    /**
     * Ignores its last two ints and the marker, and leaves vertical spacing at 0.
     */
    public EdgeSpacingDecoration(final int spacing, final int edgeSpacing, final int n, final int n2, final DefaultConstructorMarker marker) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.verticalSpacing = 0;
    }

    /**
     * This form has no inner spacing, so only the two ends of the list and the vertical gaps are
     * padded.
     */
    public EdgeSpacingDecoration(final int edgeSpacing, final int verticalSpacing) {
        this.spacing = 0;
        this.edgeSpacing = edgeSpacing;
        this.verticalSpacing = verticalSpacing;
    }


    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount;
        if (adapter == null) {
            itemCount = 0;
        }
        else {
            itemCount = adapter.getItemCount();
        }
        // With no adapter or no items, n is -1.
        final int n = itemCount - 1;
        final int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spacing;
        if (childAdapterPosition == 0) {
            spacing = this.edgeSpacing;
        }
        else {
            spacing = 0;
        }
        int i;
        // For example, with 3 items, position 2 gets edge spacing on its right and position 1 gets
        // the inner spacing. A single item gets edge spacing on both sides.
        if (childAdapterPosition == n) {
            i = this.edgeSpacing;
        }
        else {
            i = this.spacing;
        }
        final int verticalSpacing = this.verticalSpacing;
        rect.set(spacing, verticalSpacing, i, verticalSpacing);
    }
}
