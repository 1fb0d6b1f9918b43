/*
 * Abstract binding for a container layout and a title, with setters for both a `Colors` model and
 * a `LocalizableStrings` model. It reserves two observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsStringsLayoutBinding extends ViewDataBinding {

    public Colors colors;
    public final LinearLayout container;
    public final TextView titleText;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings localizableStrings);

    public ColorsStringsLayoutBinding(Object _bindingComponent, View _root, LinearLayout container, TextView titleText) {
        // The 2 passed to the superclass sets how many observable model slots a subclass can
        // register.
        super(_bindingComponent, _root, 2);
        this.container = container;
        this.titleText = titleText;
    }
}
