/*
 * Holds a title view plus colors and strings variables, with one abstract setter for each left to
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class LabeledTextBinding extends ViewDataBinding  {
    // views
    public final android.widget.TextView titleView;
    // variables
    public Colors colors;
    public LocalizableStrings strings;
    public LabeledTextBinding(Object bindingComponent, View root, android.widget.TextView titleView) {
        // Reserves two observed-object slots, one per variable.
        super(bindingComponent, root, 2
            );
        this.titleView = titleView;
    }
    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
