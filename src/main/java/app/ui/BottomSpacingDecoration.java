/*
 * Adds a fixed gap under every RecyclerView item and on no other side. The gap is the constructor
 * value, set as the bottom inset of each item's offset rect.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 各アイテムの下側にのみinsetを付けるItemDecoration。*/
public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

    public BottomSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    public final int bottomSpacing;

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Only bottom is written, so left, top and right keep the values the rect already holds,
        // which RecyclerView resets before each call.
        outRect.bottom = this.bottomSpacing;
    }
}
