/*
 * Works out the spacing for each cell of a sectioned grid from a shared GridRowBuilder table. The
 * item's adapter position is looked up in rowOf to find its row. rowStart gives that row's first
 * position, and spanOf gives the divisor for both column and line. The column sets the horizontal
 * insets, and the line within the section sets the top inset. A row marked in rowFlags gets no
 * spacing at all.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * [GridRowBuilder] のテーブルをもとに、
 * 各セルのinsetを動的に決定するItemDecoration。
 *
 * 仕様:
 *   - 左margin: 先頭列は leftEdge、それ以外は innerSpacing
 *   - 右margin: 最終列のみ leftEdge
 *   - 上margin: セクション先頭行のみ topSpacing
 *   - 下margin: bottomSpacing（全行共通）
 *   - rowFlags が立っている行: 全方向 0
 * */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int innerSpacing;
    public final int bottomSpacing;
    public final int leftEdge;
    public final int topSpacing;
    public final GridRowBuilder indexTable;

    public GridSpacingDecoration(
            int innerSpacing, int bottomSpacing, int leftEdge, int topSpacing, GridRowBuilder indexTable) {
        this.innerSpacing = innerSpacing;
        this.bottomSpacing = bottomSpacing;
        this.leftEdge = leftEdge;
        this.topSpacing = topSpacing;
        this.indexTable = indexTable;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect,"outRect");
        Intrinsics.checkNotNullParameter(view,"view");
        Intrinsics.checkNotNullParameter(parent,"parent");
        Intrinsics.checkNotNullParameter(state,"state");
        
        // If rowOf or rowStart has no entry, the lookups below fall back to row 0 and a start
        // offset of 0.
        int position = parent.getChildAdapterPosition(view);
        int spanCount = this.indexTable.spanOf(position);
        int spanCount2 = this.indexTable.spanOf(position);
        Integer row = this.indexTable.rowOf.get(position);
        int rowIndex = row != null ? row : 0;
        Integer rowStart = this.indexTable.rowStart.get(rowIndex);
        // The column is the offset from the row's first position, modulo spanOf. For example,
        // rowStart 10, position 13 and spanOf 3 give column 1. A spanOf of 0 would throw
        // ArithmeticException here.
        int column = (position - (rowStart != null ? rowStart : 0)) % spanCount2;
        
        // 横方向のmargin
        outRect.left = column == 0 ? this.leftEdge : this.innerSpacing;
        // Only the last column gets a right inset, equal to the outer edge value. Other columns
        // keep the right value the rect already holds.
        if (column == spanCount - 1) {
            outRect.right = this.leftEdge;
        }

        // rowFlags が立っている行はすべて0に設定
        Integer row2 = this.indexTable.rowOf.get(position);
        // This lookup uses the rowOf result without the row-0 fallback used above. A missing flag
        // counts as not set.
        Boolean flag = this.indexTable.rowFlags.get(row2);
        boolean isHidden = flag != null ? flag.booleanValue() : false;
        // A flagged row returns early with all four insets zero, overriding the horizontal values
        // set above.
        if (isHidden) {
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
            return;
        }

        // 縦方向のmargin
        int span = this.indexTable.spanOf(position);
        Integer row3 = this.indexTable.rowOf.get(position);
        int rowIndex2 = row3 != null ? row3 : 0;
        Integer rowStart2 = this.indexTable.rowStart.get(rowIndex2);
        int localRow = (position - (rowStart2 != null ? rowStart2 : 0)) / span;
        if (localRow == 0) {
            outRect.top = this.topSpacing;
        }
        // Every unflagged item gets the same bottom inset.
        outRect.bottom = this.bottomSpacing;
    }
}
