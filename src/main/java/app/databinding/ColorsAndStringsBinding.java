/*
 * Abstract base that gives callers one type for setting a Colors palette and localized strings on
 * a layout binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsAndStringsBinding extends ViewDataBinding {
    public Colors colors;

    public ColorsAndStringsBinding(Object _bindingComponent, View _root) {
        // Reserves two observable slots where subclasses can register objects.
        super(_bindingComponent, _root, 2);
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
