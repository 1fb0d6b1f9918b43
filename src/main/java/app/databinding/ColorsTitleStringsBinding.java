/*
 * Abstract binding for a single title text view, with setters for a `Colors` model and a
 * `LocalizableStrings` model, and two reserved observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsTitleStringsBinding extends ViewDataBinding {

    public Colors colors;
    public final TextView titleText;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings localizableStrings);

    public ColorsTitleStringsBinding(Object _bindingComponent, View _root, TextView titleText) {
        // The 2 passed to the superclass sets how many model slots can be registered for change
        // tracking.
        super(_bindingComponent, _root, 2);
        this.titleText = titleText;
    }
}
