/*
 * Abstract base that holds a button, a frame and a title view along with colors, strings and
 * drawables fields. It declares setters for all three values, and each concrete layout binding
 * implements them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TicketActionBinding extends ViewDataBinding {
    public Colors colors;
    public LocalizableStrings strings;
    public Drawables drawables;
    public final AppCompatButton button;
    public final FrameLayout frame;
    public final TextView title;

    public TicketActionBinding(Object _bindingComponent, View _root, AppCompatButton button, FrameLayout frame, TextView title) {
        // Reserves three observable slots for subclasses.
        super(_bindingComponent, _root, 3);
        this.button = button;
        this.frame = frame;
        this.title = title;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setDrawables(Drawables drawables);
}
