/*
 * Abstract base for a binding with one MaterialButton, plus colors and strings fields whose
 * setters the subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding2 extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton button;
    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.LocalizableStrings strings;

    public ButtonBinding2(Object _bindingComponent, View _root,
        com.google.android.material.button.MaterialButton button) {
        // Reserves two observable slots, so a subclass can register colors and strings at indexes
        // 0 and 1.
        super(_bindingComponent, _root, 2);
        this.button = button;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings);

}
