package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of SignInButtonsBinding (layout fragment_federation_signin): the views its layout binds, in
 * the order its constructor passes them, and the values it paints them from.
 */
public abstract class SignInButtonsBindingBase extends ViewDataBinding {

    public final MaterialButton facebookButton;
    public final MaterialButton spotifyButton;
    public final MaterialButton twitterButton;
    public Colors colors;
    public LocalizableStrings strings;

    protected SignInButtonsBindingBase(Object bindingComponent, View root, MaterialButton facebookButton, MaterialButton spotifyButton, MaterialButton twitterButton) {
        super(bindingComponent, root, 2);
        this.facebookButton = facebookButton;
        this.spotifyButton = spotifyButton;
        this.twitterButton = twitterButton;
    }
}
