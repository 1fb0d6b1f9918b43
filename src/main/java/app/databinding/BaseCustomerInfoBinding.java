/*
 * Holds the views of a customer details form and the Colors and LocalizableStrings values that a
 * subclass paints them with. Most fields come as a TextInputEditText input paired with a TextView
 * label, beside a title, a note text and a save button. The constructor only stores the views
 * handed to it and sizes ViewDataBinding for two observable objects. Finding the views, setting
 * the two values and running the bindings are left to the subclass, through setColors and
 * setStrings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of CustomerInfoBinding (layout fragment_customer_info): the views its layout binds, in the
 * order its constructor passes them, and the values it paints them from.
 */
public abstract class BaseCustomerInfoBinding extends ViewDataBinding {

    public final TextInputEditText cityInput;
    public final TextView cityLabel;
    public final TextInputEditText emailInput;
    public final TextView emailLabel;
    /**
     * Kana inputs sit beside the plain name inputs, giving four name fields in all, each with its
     * own label.
     */
    public final TextInputEditText firstNameKanaInput;
    public final TextView firstNameKanaLabel;
    public final TextInputEditText firstNameInput;
    public final TextView firstNameLabel;
    public final TextInputEditText lastNameKanaInput;
    public final TextView lastNameKanaLabel;
    public final TextInputEditText lastNameInput;
    public final TextView lastNameLabel;
    public final TextInputEditText line1Input;
    public final TextView line1Label;
    public final TextInputEditText line2Input;
    public final TextView line2Label;
    /**
     * This is the one text view here with no paired input.
     */
    public final TextView noteText;
    public final TextInputEditText phoneNumberInput;
    public final TextView phoneNumberLabel;
    public final TextInputEditText postalCodeInput;
    public final TextView postalCodeLabel;
    public final MaterialButton saveButton;
    public final TextInputEditText stateInput;
    public final TextView stateLabel;
    public final TextView titleText;
    /**
     * Both values are null until the subclass's setters store them.
     */
    public Colors colors;
    public LocalizableStrings strings;

    /**
     * A subclass must pass every view in exactly this position. Neighbours of the same type, such
     * as cityInput and emailInput, would still compile if swapped but would fill the wrong fields.
     */
    protected BaseCustomerInfoBinding(Object bindingComponent, View root, TextInputEditText cityInput, TextView cityLabel, TextInputEditText emailInput, TextView emailLabel, TextInputEditText firstNameKanaInput, TextView firstNameKanaLabel, TextInputEditText firstNameInput, TextView firstNameLabel, TextInputEditText lastNameKanaInput, TextView lastNameKanaLabel, TextInputEditText lastNameInput, TextView lastNameLabel, TextInputEditText line1Input, TextView line1Label, TextInputEditText line2Input, TextView line2Label, TextView noteText, TextInputEditText phoneNumberInput, TextView phoneNumberLabel, TextInputEditText postalCodeInput, TextView postalCodeLabel, MaterialButton saveButton, TextInputEditText stateInput, TextView stateLabel, TextView titleText) {
        // The 2 sizes the observer slots, one for colors and one for strings.
        super(bindingComponent, root, 2);
        this.cityInput = cityInput;
        this.cityLabel = cityLabel;
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.firstNameKanaInput = firstNameKanaInput;
        this.firstNameKanaLabel = firstNameKanaLabel;
        this.firstNameInput = firstNameInput;
        this.firstNameLabel = firstNameLabel;
        this.lastNameKanaInput = lastNameKanaInput;
        this.lastNameKanaLabel = lastNameKanaLabel;
        this.lastNameInput = lastNameInput;
        this.lastNameLabel = lastNameLabel;
        this.line1Input = line1Input;
        this.line1Label = line1Label;
        this.line2Input = line2Input;
        this.line2Label = line2Label;
        this.noteText = noteText;
        this.phoneNumberInput = phoneNumberInput;
        this.phoneNumberLabel = phoneNumberLabel;
        this.postalCodeInput = postalCodeInput;
        this.postalCodeLabel = postalCodeLabel;
        this.saveButton = saveButton;
        this.stateInput = stateInput;
        this.stateLabel = stateLabel;
        this.titleText = titleText;
    }

    /**
     * These are declared here so that code holding only this base type can set both values.
     */
    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
