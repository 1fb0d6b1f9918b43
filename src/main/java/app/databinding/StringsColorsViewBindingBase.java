/*
 * Abstract binding base without views that declares only the colors variable yet requires
 * subclasses to implement setters for both colors and strings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public abstract class StringsColorsViewBindingBase extends ViewDataBinding {

    // variables
    @Bindable
    public Colors colors;

    public StringsColorsViewBindingBase(Object _bindingComponent, View _root
        ) {
        // Two observed-field slots are reserved, matching the two setters a subclass must provide.
        super(_bindingComponent, _root, 2);
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings strings);

}
