/*
 * Abstract base that exposes colors and strings setters for a layout binding without holding
 * either value itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ColorsAndStringsLayoutBinding extends ViewDataBinding {
    public ColorsAndStringsLayoutBinding(Object _bindingComponent, View _root) {
        // Reserves two observable slots for subclasses.
        super(_bindingComponent, _root, 2);
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}
