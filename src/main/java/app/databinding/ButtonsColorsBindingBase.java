/*
 * Abstract binding base that holds two Material buttons and the observable colors and strings
 * variables. A concrete subclass must implement setColors and pass both buttons to the
 * constructor, which stores them in the public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonsColorsBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    // variables
    @Bindable
    public Colors colors;
    @Bindable
    public LocalizableStrings strings;

    public ButtonsColorsBindingBase(Object _bindingComponent, View _root, MaterialButton firstButton, MaterialButton secondButton
        ) {
        // The count of 2 reserves two observed-field slots, one for each bindable variable
        // declared below.
        super(_bindingComponent, _root, 2);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);

}
