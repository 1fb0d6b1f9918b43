/*
 * Lays out grid rows item by item, recording each item index's span and row and each row's
 * starting index. addItem puts one single-column item on a new row and flags that row. addRow puts
 * a given count of full-width items on one row. spanOf returns 1 for any index never added.
 */
package app.ui;

import java.util.HashMap;

public final class GridRowBuilder {
    public final int columnCount;
    public int row;
    public int index;
    public final HashMap<Integer, Integer> spans = new HashMap<>();
    public final HashMap<Integer, Integer> rowOf = new HashMap<>();
    public final HashMap<Integer, Boolean> rowFlags = new HashMap<>();
    public HashMap<Integer, Integer> rowStart;

    public GridRowBuilder(final int columnCount) {
        this.rowStart = new HashMap<>();
        this.columnCount = columnCount;
    }

    public final void addItem() {
        this.spans.put(this.index, 1);
        this.rowOf.put(this.index, this.row);
        this.rowStart.put(this.row, this.index);
        this.rowFlags.put(this.row, true);
        ++this.row;
        ++this.index;
    }

    /**
     * For example, with 3 columns, addItem then addRow(2) gives index 0 span 1 on row 0, and
     * indexes 1 and 2 span 3 on row 1. addRow(0) still uses up a row number with no items.
     */
    public final void addRow(int i) {
        this.rowStart.put(this.row, this.index);
        while (i > 0) {
            this.spans.put(this.index, columnCount);
            this.rowOf.put(this.index, this.row);
            ++this.index;
            --i;
        }
        ++this.row;
    }

    public final int spanOf(final int i) {
        final Integer n = this.spans.get(i);
        int intValue;
        if (n == null) {
            intValue = 1;
        } else {
            intValue = n;
        }
        return intValue;
    }
}
