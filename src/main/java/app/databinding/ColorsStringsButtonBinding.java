/*
 * Abstract binding for a title and a primary and secondary button, driven by both a `Colors` model
 * and a `LocalizableStrings` model. Subclasses implement the two setters and draw the views in
 * their own `executeBindings`.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsStringsButtonBinding extends ViewDataBinding {

    public Colors colors;
    public LocalizableStrings strings;
    public final TextView titleText;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings localizableStrings);

    public ColorsStringsButtonBinding(Object _bindingComponent, View _root, TextView titleText, MaterialButton primaryButton, MaterialButton secondaryButton) {
        // Two observable slots are reserved, one for colors and one for strings, so that each
        // model's changes can be told apart.
        super(_bindingComponent, _root, 2);
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
