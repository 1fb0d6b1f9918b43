/*
 * Abstract data-binding base for a layout with three buttons, a button container and a toolbar. It
 * holds those views as final fields and declares the colors and strings setters that a concrete
 * subclass implements, keeping their current values in the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ReservationOrderPaymentBindingBase extends ViewDataBinding {

    // views
    public final MaterialButton primaryButton;
    public final LinearLayout buttonContainer;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final Toolbar toolbar;

    public ReservationOrderPaymentBindingBase(Object _bindingComponent, View _root, MaterialButton primaryButton, LinearLayout buttonContainer, MaterialButton secondaryButton, MaterialButton tertiaryButton, Toolbar toolbar) {
        // Two local observable slots, one for each variable whose setter is declared below.
        super(_bindingComponent, _root, 2);
        this.primaryButton = primaryButton;
        this.buttonContainer = buttonContainer;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.toolbar = toolbar;
    }
    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
    public Colors colors;
    public LocalizableStrings strings;
}
