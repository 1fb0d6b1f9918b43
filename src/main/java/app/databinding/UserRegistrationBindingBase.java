/*
 * Holds the twenty-three views of a user registration form and the colors they are painted from. A
 * subclass passes the views in and implements setColors and setStrings. Every view except the
 * email subscription status text comes as an input followed by its title. The pairs cover city,
 * email, first and last name with their kana variants, the two address lines, phone number, postal
 * code and state.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of UserRegistrationBinding (layout fragment_user_registration): the views its layout binds,
 * in the order its constructor passes them, and the values it paints them from.
 */
public abstract class UserRegistrationBindingBase extends ViewDataBinding {

    /**
     * Inputs are TextInputEditText and titles plain TextView, so swapping an input with its title
     * fails to compile, but two inputs or two titles can be swapped silently.
     */
    public final TextInputEditText user_registration_city_input;
    public final TextView user_registration_city_title;
    /**
     * The only text with no input beside it; it sits between the city title and the email input.
     */
    public final TextView user_registration_email_subscription_status_text;
    public final TextInputEditText user_registration_email_input;
    public final TextView user_registration_email_title;
    /**
     * Each kana pair comes before the plain pair of the same name part, first name kana before
     * first name.
     */
    public final TextInputEditText user_registration_first_name_kana_input;
    public final TextView user_registration_first_name_kana_title;
    public final TextInputEditText user_registration_first_name_input;
    public final TextView user_registration_first_name_title;
    public final TextInputEditText user_registration_last_name_kana_input;
    public final TextView user_registration_last_name_kana_title;
    public final TextInputEditText user_registration_last_name_input;
    public final TextView user_registration_last_name_title;
    public final TextInputEditText user_registration_line1_input;
    public final TextView user_registration_line1_title;
    public final TextInputEditText user_registration_line2_input;
    public final TextView user_registration_line2_title;
    public final TextInputEditText user_registration_phone_number_input;
    public final TextView user_registration_phone_number_title;
    public final TextInputEditText user_registration_postal_code_input;
    public final TextView user_registration_postal_code_title;
    public final TextInputEditText user_registration_state_input;
    public final TextView user_registration_state_title;
    /**
     * Written by the subclass's setColors; no strings field is declared here, so where the strings
     * are kept is up to the subclass.
     */
    public Colors mColors;

    /**
     * The subclass must pass the views in exactly the field order above; each parameter is stored
     * unchanged in the field of the same name.
     */
    protected UserRegistrationBindingBase(Object bindingComponent, View root, TextInputEditText user_registration_city_input, TextView user_registration_city_title, TextView user_registration_email_subscription_status_text, TextInputEditText user_registration_email_input, TextView user_registration_email_title, TextInputEditText user_registration_first_name_kana_input, TextView user_registration_first_name_kana_title, TextInputEditText user_registration_first_name_input, TextView user_registration_first_name_title, TextInputEditText user_registration_last_name_kana_input, TextView user_registration_last_name_kana_title, TextInputEditText user_registration_last_name_input, TextView user_registration_last_name_title, TextInputEditText user_registration_line1_input, TextView user_registration_line1_title, TextInputEditText user_registration_line2_input, TextView user_registration_line2_title, TextInputEditText user_registration_phone_number_input, TextView user_registration_phone_number_title, TextInputEditText user_registration_postal_code_input, TextView user_registration_postal_code_title, TextInputEditText user_registration_state_input, TextView user_registration_state_title) {
        // Two observable slots for the subclass to register its watched values in.
        super(bindingComponent, root, 2);
        this.user_registration_city_input = user_registration_city_input;
        this.user_registration_city_title = user_registration_city_title;
        this.user_registration_email_subscription_status_text = user_registration_email_subscription_status_text;
        this.user_registration_email_input = user_registration_email_input;
        this.user_registration_email_title = user_registration_email_title;
        this.user_registration_first_name_kana_input = user_registration_first_name_kana_input;
        this.user_registration_first_name_kana_title = user_registration_first_name_kana_title;
        this.user_registration_first_name_input = user_registration_first_name_input;
        this.user_registration_first_name_title = user_registration_first_name_title;
        this.user_registration_last_name_kana_input = user_registration_last_name_kana_input;
        this.user_registration_last_name_kana_title = user_registration_last_name_kana_title;
        this.user_registration_last_name_input = user_registration_last_name_input;
        this.user_registration_last_name_title = user_registration_last_name_title;
        this.user_registration_line1_input = user_registration_line1_input;
        this.user_registration_line1_title = user_registration_line1_title;
        this.user_registration_line2_input = user_registration_line2_input;
        this.user_registration_line2_title = user_registration_line2_title;
        this.user_registration_phone_number_input = user_registration_phone_number_input;
        this.user_registration_phone_number_title = user_registration_phone_number_title;
        this.user_registration_postal_code_input = user_registration_postal_code_input;
        this.user_registration_postal_code_title = user_registration_postal_code_title;
        this.user_registration_state_input = user_registration_state_input;
        this.user_registration_state_title = user_registration_state_title;
    }

    /**
     * Declared with strings first, then colors; the subclass decides what each one paints.
     */
    public abstract void setStrings(LocalizableStrings strings);
    public abstract void setColors(Colors colors);
}
