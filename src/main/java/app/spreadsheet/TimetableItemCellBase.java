/*
 * Abstract RelativeLayout for a timetable grid cell: subclasses bind an ItemCell at a grid
 * position, remember that position and accept click listeners.
 */
package app.spreadsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.timetable.ItemCell;

public abstract class TimetableItemCellBase
        extends RelativeLayout
{
    public abstract void addListener(TimetableItemListener listener);
    public abstract void bind(ItemCell item, SpreadSheetViewCell cell, TimetableStageLayout adapter);
    public abstract SpreadSheetViewCell getCell();
    public abstract void setCell(SpreadSheetViewCell cell);

    public TimetableItemCellBase(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
