/*
 * Abstract base for a layout with two text views and with strings and colors variables; subclasses
 * implement both setters and decide how each value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class DoubleViewBinding extends ViewDataBinding {
    public final TextView firstText;

    public final TextView secondText;

    public LocalizableStrings strings;

    public Colors colors;

    public DoubleViewBinding(Object _bindingComponent, View _root, TextView firstText, TextView secondText) {
        // The 2 is the number of observable local field slots that subclasses may register.
        super(_bindingComponent, _root, 2);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setColors(Colors colors);
}
