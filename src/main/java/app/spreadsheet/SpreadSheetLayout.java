/*
 * Abstract geometry of a spreadsheet view: its cells, row and column counts, content size and zoom
 * range, plus hooks to create a view for a cell, position that view, and reset.
 */
package app.spreadsheet;

import android.view.View;

public abstract class SpreadSheetLayout {
    public abstract View createCellView(SpreadSheetViewCell spreadSheetViewCell);

    public abstract SpreadSheetViewCell[] getCells();

    public abstract float getMinZoom();

    public abstract int getColumnCount();

    public abstract float getMaxZoom();

    public abstract int getRowCount();

    public abstract int getContentWidth();

    public abstract int getContentHeight();

    public abstract float getInitialZoom();

    public abstract void placeChild(View view, SpreadSheetViewCell spreadSheetViewCell);

    public abstract void reset();
}
