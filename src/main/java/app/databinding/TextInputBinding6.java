/*
 * Abstract binding that exposes a text input field and its label, both passed in by the subclass
 * constructor, plus a colors variable whose setter a subclass supplies; one observer slot is
 * reserved in super.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class TextInputBinding6 extends ViewDataBinding {

    // views
    public final com.google.android.material.textfield.TextInputEditText inputView;
    public final android.widget.TextView labelView;
    // variables
    public Colors colors;

    public TextInputBinding6(Object bindingComponent, View root, com.google.android.material.textfield.TextInputEditText inputView
        , android.widget.TextView labelView) {
        super(bindingComponent, root, 1);
        this.inputView = inputView;
        this.labelView = labelView;
    }
    public abstract void setColors(Colors colors);
}
