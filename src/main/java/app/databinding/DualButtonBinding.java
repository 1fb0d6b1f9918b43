/*
 * Abstract data binding that holds a primary and a secondary MaterialButton plus Colors and
 * LocalizableStrings variables, whose setters subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class DualButtonBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public Colors colors;
    public LocalizableStrings strings;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings localizableStrings);

    public DualButtonBinding(Object bindingComponent, View view, MaterialButton primaryButton, MaterialButton secondaryButton) {
        // Passes 2 as ViewDataBinding's local-field count, so subclasses can observe at most two
        // variables, under ids 0 and 1.
        super(bindingComponent, view, 2);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
