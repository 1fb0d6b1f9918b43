/*
 * Tells GridLayoutManager how many spans each item takes, using the same GridRowBuilder table.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * [GridRowBuilder] のテーブルをもとに、各アイテムが占めるスパン数を返す
 * [GridLayoutManager] 用の SpanSizeLookup。
 * */
public final class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
public final GridRowBuilder indexTable;

    public SectionSpanSizeLookup(GridRowBuilder indexTable) {
         Intrinsics.checkNotNullParameter(indexTable, "indexTable");
        this.indexTable = indexTable;
    }

    @Override
    public final int getSpanSize(int position) {
        // Span size is columnCount minus spanOf plus one. With 4 columns, spanOf 4 gives 1 span
        // and spanOf 1 gives 4.
        return indexTable.columnCount - indexTable.spanOf(position) + 1;
    }
}
