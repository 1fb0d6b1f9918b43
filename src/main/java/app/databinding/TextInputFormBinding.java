/*
 * Holds a text input form's views plus the colors and strings variables. The views are title,
 * subtitle and hint text, name and email input fields with an input layout, and confirm, cancel
 * and submit buttons. A subclass implements both setters and binds the variables to these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextInputFormBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleText;
    public final com.google.android.material.button.MaterialButton confirmButton;
    public final android.widget.TextView subtitleText;
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    public final com.google.android.material.button.MaterialButton cancelButton;
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    public final android.widget.TextView hintText;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final com.google.android.material.button.MaterialButton submitButton;
    // variables
    public com.solbevia.fespli.model.Colors colors;
    public com.solbevia.fespli.model.LocalizableStrings strings;

    /**
     * The nine views are stored as passed with no checks, so a subclass must supply them in
     * exactly this parameter order; swapping two views of the same type, such as two of the
     * buttons, would still compile.
     */
    public TextInputFormBinding(Object _bindingComponent, View _root, android.widget.TextView titleText, com.google.android.material.button.MaterialButton confirmButton, android.widget.TextView subtitleText,
        com.google.android.material.textfield.TextInputEditText nameInput,
        com.google.android.material.button.MaterialButton cancelButton,
        com.google.android.material.textfield.TextInputEditText emailInput,
        android.widget.TextView hintText,
        com.google.android.material.textfield.TextInputLayout inputLayout,
        com.google.android.material.button.MaterialButton submitButton) {
        // Two observable slots are reserved, one each for colors and strings, for
        // updateRegistration calls in a subclass's setters.
        super(_bindingComponent, _root, 2);
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.subtitleText = subtitleText;
        this.nameInput = nameInput;
        this.cancelButton = cancelButton;
        this.emailInput = emailInput;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
    }

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

    public abstract void setStrings(com.solbevia.fespli.model.LocalizableStrings strings);
}
