/*
 * Abstract data-binding base holding one title view and declaring setColors, whose value a
 * subclass keeps in colors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TitleBinding extends ViewDataBinding {

    // views
    public final TextView titleView;

    public TitleBinding(Object _bindingComponent, View _root, TextView titleView) {
        // Reserves three local observable slots for subclasses.
        super(_bindingComponent, _root, 3);
        this.titleView = titleView;
    }
    public abstract void setColors(Colors colors);
    public Colors colors;
}
