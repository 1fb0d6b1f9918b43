/*
 * Abstract binding base that exposes a form's main button, four text inputs, cancel and OK buttons
 * and a message text as final fields. It also holds Colors and LocalizableStrings fields, which
 * subclasses set through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract  class FormInputBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final MaterialButton cancelButton;
    public final MaterialButton okButton;
    public final TextView messageText;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText addressInput;

    public FormInputBinding(Object dataBinding, View view,
                     MaterialButton button,
                     TextInputEditText nameInput,
                     TextInputEditText emailInput,
                     TextInputEditText phoneInput,
                     TextInputEditText addressInput,
                     MaterialButton cancel,
                     MaterialButton ok,
                     TextView message) {
        // Reserves two local observable slots for subclasses to register objects with
        // updateRegistration.
        super(dataBinding, view, 2);
        this.button = button;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        // The constructor's parameter order differs from the field order. The button and the four
        // inputs come first, then cancel, OK and message, so callers must pass views in that
        // sequence.
        this.cancelButton = cancel;
        this.okButton = ok;
        this.messageText = message;
    }

    abstract  public void setColors(Colors colors);

    abstract  public void setStrings(LocalizableStrings strings);

    public Colors colors;
    public LocalizableStrings strings;
}
