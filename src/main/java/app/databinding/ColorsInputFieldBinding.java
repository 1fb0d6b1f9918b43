/*
 * Abstract binding for an input field, with its container and hint text, all styled from a
 * `Colors` model through `setColors`. It reserves one observable slot for that model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

public abstract class ColorsInputFieldBinding extends ViewDataBinding {

    public Colors colors;
    public final TextInputEditText inputField;
    public final LinearLayout container;
    public final TextView hintText;

    public abstract void setColors(Colors colors);

    public ColorsInputFieldBinding(Object _bindingComponent, View _root, TextInputEditText textInputEditText, LinearLayout container, TextView hintText) {
        // One observable slot is reserved, and the subclass's colors registration uses it.
        super(_bindingComponent, _root, 1);
        this.inputField = textInputEditText;
        this.container = container;
        this.hintText = hintText;
    }
}
