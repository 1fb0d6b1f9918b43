/*
 * Declares the views of a timetable layout: header text, three scroll views, a zoom layout and a
 * spreadsheet view. It also declares a Colors variable that subclasses set through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.otaliastudios.zoom.ZoomLayout;
import com.solbevia.fespli.view.HorizontalScrollView;
import com.solbevia.fespli.view.timetable.SpreadSheetView;

public abstract class ScrollableTimetableBinding extends ViewDataBinding {


    // variables
    public com.solbevia.fespli.model.Colors colors;
    public final TextView headerText;
    public final HorizontalScrollView horizontalScrollView;
    public final ScrollView secondaryScrollView;
    public final SpreadSheetView spreadSheet;
    public final ZoomLayout zoomLayout;
    public final ScrollView verticalScrollView;

    /**
     * The parameter order differs from the field order: callers pass vertical scroll, secondary
     * scroll, zoom layout, header text, horizontal scroll, then spreadsheet, and swapping two
     * views of the same type would compile unnoticed.
     */
    public ScrollableTimetableBinding(Object _bindingComponent, View _root, ScrollView verticalScrollView, ScrollView secondaryScrollView, ZoomLayout zoomLayout, TextView headerText, HorizontalScrollView horizontalScrollView, SpreadSheetView spreadSheet) {
    // Reserves one local observable slot for subclasses' updateRegistration calls.
    super(_bindingComponent, _root, 1);
        this.verticalScrollView = verticalScrollView;
        this.secondaryScrollView = secondaryScrollView;
        this.zoomLayout = zoomLayout;
        this.headerText = headerText;
        this.horizontalScrollView = horizontalScrollView;
        this.spreadSheet = spreadSheet;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
