/*
 * Abstract data binding that holds one MaterialButton plus Colors and LocalizableStrings
 * variables, whose setters subclasses must implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ActionButtonBinding extends ViewDataBinding {
    public final MaterialButton button;
    public Colors colors;
    public LocalizableStrings strings;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings localizableStrings);

    public ActionButtonBinding(Object bindingComponent, View view, MaterialButton materialButton) {
        // Passes 2 as ViewDataBinding's local-field count, which gives subclasses observer slots 0
        // and 1 for updateRegistration.
        super(bindingComponent, view, 2);
        this.button = materialButton;
    }
}
