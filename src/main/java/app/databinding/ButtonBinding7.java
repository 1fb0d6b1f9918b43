/*
 * Abstract binding that exposes one MaterialButton, passed in by the subclass constructor, plus a
 * colors variable whose setter a subclass must supply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class ButtonBinding7 extends ViewDataBinding {

    // views
    public final com.google.android.material.button.MaterialButton button;
    // variables
    public Colors colors;

    public ButtonBinding7(Object bindingComponent, View root, com.google.android.material.button.MaterialButton button
        ) {
        // Reserves a single local observer slot, enough for colors.
        super(bindingComponent, root, 1);
        this.button = button;
    }
    public abstract void setColors(Colors colors);
}
