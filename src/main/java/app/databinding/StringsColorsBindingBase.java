/*
 * Abstract binding base without views that declares the observable colors and strings variables. A
 * concrete subclass must implement both setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class StringsColorsBindingBase extends ViewDataBinding {

    // variables
    @Bindable
    public Colors colors;
    @Bindable
    public LocalizableStrings strings;

    public StringsColorsBindingBase(Object _bindingComponent, View _root
        ) {
        // Two observed-field slots are reserved, one for each bindable variable.
        super(_bindingComponent, _root, 2);
    }

    public abstract void setColors(@Nullable com.solbevia.fespli.model.Colors colors);
    public abstract void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings strings);

}
