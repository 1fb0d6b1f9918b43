/*
 * Declares an abstract data-binding base for a layout holding one Material button, exposing colors
 * and strings variables whose setters subclasses implement to drive rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonStringsBinding2 extends ViewDataBinding {
    public ButtonStringsBinding2(Object bindingComponent, View root, com.google.android.material.button.MaterialButton button) {
        // Reserves two observable slots, one for each bindable variable.
        super(bindingComponent, root, 2);
        this.button = button;
    }
    public final com.google.android.material.button.MaterialButton button;
        public com.solbevia.fespli.model.Colors colors;
    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
        public com.solbevia.fespli.model.LocalizableStrings strings;
    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
