package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decoration that can exclude certain view holders from receiving insets.
 * Any view holder that implements {@link NoInset} gets no inset.
 */
public final class InsetItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    /**
     * Denotes that a view holder should not be inset.
     */
    public interface NoInset { }

    /**
     * A view holder implementing this gets no inset when {@link #isExempt()} returns false.
     */
    public interface InsetExempt {
        public boolean isExempt();
    }

    public InsetItemDecoration(final Context context) {
        super(context, VERTICAL);
    }

    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        final RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
        // NoInset is checked first, so it wins even when a holder also implements InsetExempt.
        if (!(childViewHolder instanceof NoInset)) {
            if (childViewHolder instanceof InsetExempt) {
                final InsetExempt insetExempt = (InsetExempt) childViewHolder;
                // Holders that return true, and holders with neither interface, get the base class
                // inset.
                if (!insetExempt.isExempt()) {
                    rect.set(0, 0, 0, 0);
                    return;
                }
            }
            super.getItemOffsets(rect, view, recyclerView, state);
            return;
        }
        rect.set(0, 0, 0, 0);
    }
}
