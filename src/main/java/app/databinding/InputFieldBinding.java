/*
 * Abstract binding base that holds a label and a text input as final fields, with a Colors field
 * that subclasses fill through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

abstract public class InputFieldBinding extends ViewDataBinding {

    public Colors colors;
    public final TextView label;
    public final TextInputEditText input;

    public InputFieldBinding(Object dataBinding, View view, TextView textLabel, TextInputEditText editInput) {
        // Reserves one local observable slot for a subclass's single registration.
        super(dataBinding, view, 1);
        this.label = textLabel;
        this.input = editInput;
    }

    abstract public void setColors(Colors colors);

}
