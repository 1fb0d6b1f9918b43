/*
 * Abstract data-binding base for a layout with three text views and a button. It holds those views
 * as final fields and declares the colors, drawables and strings setters that a concrete binding
 * implements. That binding keeps the current colors and strings in the public fields for its bind
 * pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTextBinding2 extends ViewDataBinding {

    // views
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final AppCompatButton actionButton;

    public ButtonTextBinding2(Object _bindingComponent, View _root, TextView titleView, TextView subtitleView, TextView detailView, AppCompatButton actionButton) {
        // The third argument reserves three local observable slots in ViewDataBinding, the slot
        // numbers subclasses pass to updateRegistration.
        super(_bindingComponent, _root, 3);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionButton = actionButton;
    }
    public abstract void setColors(Colors colors);
    public abstract void setDrawables(Drawables drawables);
    public abstract void setStrings(LocalizableStrings strings);
    public Colors colors;
    public LocalizableStrings strings;
}
