/*
 * Pairs a spreadsheet cell with its item and caches the cell's vertical extent: start is the
 * cell's row, end is row plus height, span is the height and id is the column. For a cell at row 3
 * with height 2, start is 3, end is 5 and span is 2. Equality and hashing use only cell and item,
 * since the cached fields follow from the cell.
 */
package app.timetable;

import app.spreadsheet.SpreadSheetViewCell;

import kotlin.jvm.internal.Intrinsics;

public final class Slot {
    public final SpreadSheetViewCell cell;
    public final ItemCell item;
    public final int start;
    public final int end;
    public final int id;
    public final int span;

    public Slot(SpreadSheetViewCell spreadSheetViewCell, ItemCell itemCell) {
        this.cell = spreadSheetViewCell;
        this.item = itemCell;
        this.start = spreadSheetViewCell.row;
        int height = spreadSheetViewCell.height;
        // end is one past the last row the cell covers.
        this.end = this.start + height;
        this.id = spreadSheetViewCell.column;
        this.span = height;
    }

    @Override
    public final String toString() {
        return "Slot(cell=" + this.cell + ", item=" + this.item + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Slot)) {
            return false;
        }
        Slot slot = (Slot) obj;
        if (!Intrinsics.areEqual(this.cell, slot.cell)) {
            return false;
        }
        return Intrinsics.areEqual(this.item, slot.item);
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode() + (this.cell.hashCode() * 31);
    }
}
