/*
 * Holds a title view and a colors variable, and declares abstract setters for both colors and
 * strings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextStringsBinding2 extends ViewDataBinding  {
    // views
    public final android.widget.TextView titleView;
    // variables
    public com.solbevia.fespli.model.Colors colors;
    public TextStringsBinding2(Object bindingComponent, View root, android.widget.TextView titleView) {
        // Reserves two observed-object slots, one for each abstract setter.
        super(bindingComponent, root, 2
            );
        this.titleView = titleView;
    }
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
