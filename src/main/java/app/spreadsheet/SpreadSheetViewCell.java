/*
 * Value type holding a cell's column, row, width and height. Two cells are equal exactly when all
 * four ints match, and hashCode reads only those same four fields, so equal cells hash alike and
 * can serve as map keys.
 */
package app.spreadsheet;

import unnamed.StringBuilders;
import unnamed.TicketUtils;

public final class SpreadSheetViewCell {

    public final int column;
    public final int row;
    public final int width;
    public final int height;

    @Override
    public final int hashCode() {
        // Folds the fields in the order column, row, width, height, each earlier result combined
        // with a factor of 31.
        return Integer.hashCode(this.height) + TicketUtils.hashCombine(this.width, TicketUtils.hashCombine(this.row, Integer.hashCode(this.column) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SpreadSheetViewCell(column=");
        sb.append(this.column);
        sb.append(", row=");
        sb.append(this.row);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return StringBuilders.finish(sb, this.height, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpreadSheetViewCell)) {
            return false;
        }
        SpreadSheetViewCell spreadSheetViewCell = (SpreadSheetViewCell) obj;
        if (this.column != spreadSheetViewCell.column) {
            return false;
        }
        if (this.row != spreadSheetViewCell.row) {
            return false;
        }
        if (this.width != spreadSheetViewCell.width) {
            return false;
        }
        return this.height == spreadSheetViewCell.height;
    }

    /**
     * Arguments are taken as column, row, width, height, in that order; none are range-checked.
     */
    public SpreadSheetViewCell(int i, int i2, int i3, int i4) {
        this.column = i;
        this.row = i2;
        this.width = i3;
        this.height = i4;
    }
}
