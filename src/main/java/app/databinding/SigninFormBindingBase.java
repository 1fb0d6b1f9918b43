/*
 * Abstract binding base for a sign-in form made of a content layout, a frame container and email,
 * register and reset-password buttons, plus observable colors and strings. A concrete subclass
 * implements both setters. Callers pass the five views to the constructor in its parameter order,
 * which puts emailButton first rather than following the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class SigninFormBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final MaterialButton registerButton;
    @NonNull
    public final MaterialButton resetPasswordButton;
    @NonNull
    public final MaterialButton emailButton;
    // variables
    @Bindable
    public Colors colors;
    @Bindable
    public LocalizableStrings strings;

    public SigninFormBindingBase(Object _bindingComponent, View _root, MaterialButton emailButton, LinearLayout contentLayout, FrameLayout frameContainer, MaterialButton registerButton, MaterialButton resetPasswordButton
        ) {
        // Two observed-field slots are reserved, one for each of the colors and strings variables
        // declared above.
        super(_bindingComponent, _root, 2);
        // Each constructor argument is stored once into its public final field.
        this.emailButton = emailButton;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.registerButton = registerButton;
        this.resetPasswordButton = resetPasswordButton;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings strings);

}
