/*
 * Abstract binding base that keeps a layout's action button and two text views as final
 * references, plus public strings and colors fields that subclasses store and rebind from;
 * subclasses decide how setStrings and setColors react.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonTextBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public LocalizableStrings strings;
    public Colors colors;

    public ButtonTextBindingBase(Object bindingComponent, View root, MaterialButton actionButton,
          TextView titleText, TextView subtitleText) {
        // Reserves two local observable slots in ViewDataBinding for subclasses'
        // updateRegistration calls.
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setStrings(@Nullable LocalizableStrings strings);
    public abstract void setColors(@Nullable Colors colors);
}
