/*
 * A Runnable that zooms the timetable's zoom layout to scaleValue divided by scaleBase, for
 * example 3 / 2 = 1.5, using values fixed at construction.
 */
package app.spreadsheet;

import com.solbevia.fespli.view.timetable.TimetableView;

public final class TimetableZoomRunnable
        implements Runnable
{
    public final float scaleValue;
    public final float scaleBase;
    public final TimetableView timetable;

    public TimetableZoomRunnable(TimetableView timetable, float scaleValue, float scaleBase) {
        this.timetable = timetable;
        this.scaleValue = scaleValue;
        this.scaleBase = scaleBase;
    }

    @Override
    public final void run() {
        this.timetable.getZoomLayout().zoomTo(this.scaleValue / this.scaleBase, true);
    }
}
