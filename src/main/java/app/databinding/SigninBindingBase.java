/*
 * Stores the two text inputs and three buttons handed to the constructor. The Colors and
 * LocalizableStrings fields start null and are not set here. The 2 passed to ViewDataBinding is
 * the count of local observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of SigninBinding (layout fragment_email_signin): the views its layout binds, in the order
 * its constructor passes them, and the values it paints them from.
 */
public abstract class SigninBindingBase extends ViewDataBinding {

    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final MaterialButton registerButton;
    public final MaterialButton resetPasswordButton;
    public final MaterialButton signinButton;
    /**
     * Unlike the final views, both value fields are public and can be reassigned.
     */
    public Colors colors;
    public LocalizableStrings strings;

    /**
     * The inputs share one type and the buttons another, so argument order is all that ties each
     * field to its view; a swap compiles without error.
     */
    protected SigninBindingBase(Object bindingComponent, View root, TextInputEditText emailInput, TextInputEditText passwordInput, MaterialButton registerButton, MaterialButton resetPasswordButton, MaterialButton signinButton) {
        super(bindingComponent, root, 2);
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.registerButton = registerButton;
        this.resetPasswordButton = resetPasswordButton;
        this.signinButton = signinButton;
    }
}
