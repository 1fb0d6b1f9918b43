/*
 * Abstract data-binding base for a registration form: a header, four text inputs, and cancel and
 * save buttons held as final fields. The strings and colors setters are left to a concrete
 * subclass, which keeps the current values in the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TicketRegistrationBindingBase extends ViewDataBinding {

    // views
    public final TextView headerView;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final TextInputEditText addressInput;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;

    public TicketRegistrationBindingBase(Object _bindingComponent, View _root, TextView headerView, TextInputEditText nameInput, TextInputEditText emailInput, TextInputEditText phoneInput, TextInputEditText addressInput, MaterialButton cancelButton, MaterialButton saveButton) {
        // Reserves two local observable slots in ViewDataBinding, one per declared variable, for
        // the subclass to use with updateRegistration.
        super(_bindingComponent, _root, 2);
        this.headerView = headerView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }
    public abstract void setStrings(LocalizableStrings strings);
    public abstract void setColors(Colors colors);
    public LocalizableStrings strings;
    public Colors colors;
}
