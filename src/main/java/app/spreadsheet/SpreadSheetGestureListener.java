package app.spreadsheet;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns taps on a TimetableItemCell into cell callbacks.
 */
public final class SpreadSheetGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TimetableItemCell view;

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        Iterable listeners;
        TimetableItemCell view;
        listeners = this.view.getListeners();
        view = this.view;
        // Every registered listener is told about the double tap; a listener that re-renders the
        // sheet takes the cell's listeners off it, so a copy is walked.
        for (TimetableItemListener listener : new java.util.ArrayList<TimetableItemListener>((java.util.Collection<TimetableItemListener>) listeners)) {
            listener.onCellSelected(view);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        this.view.performClick();
        return true;
    }

    public SpreadSheetGestureListener(TimetableItemCell timetableItemCell) {
        this.view = timetableItemCell;
    }
}
