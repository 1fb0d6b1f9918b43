/*
 * Declares a text input field, an error text view and a Colors variable for subclasses, which must
 * implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBinding3 extends ViewDataBinding {


    // variables
    public com.solbevia.fespli.model.Colors colors;
    public final TextInputEditText inputField;
    public final TextView errorText;

    public TextInputBinding3(Object _bindingComponent, View _root, TextInputEditText inputField, TextView errorText) {
    // One local observable slot is reserved for subclasses' updateRegistration calls.
    super(_bindingComponent, _root, 1);
        this.inputField = inputField;
        this.errorText = errorText;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);
}
