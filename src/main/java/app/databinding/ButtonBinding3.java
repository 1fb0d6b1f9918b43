/*
 * Declares the button view and the colors and strings variables for subclasses, which must
 * implement all three setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding3 extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatButton button;
    // variables
    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.LocalizableStrings strings;

    public ButtonBinding3(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatButton button) {
        // Reserves three observable slots for updateRegistration, one for each declared setter.
        super(_bindingComponent, _root, 3);
        this.button = button;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public abstract void setDrawables(com.solbevia.fespli.model.Drawables drawables);

    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
