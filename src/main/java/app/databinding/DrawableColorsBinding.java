/*
 * Abstract binding for a layout with three variables, colors, drawables and strings, so the
 * superclass reserves 3 observed slots; only colors is kept in a field here, and subclasses
 * implement all three setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class DrawableColorsBinding extends ViewDataBinding {
    public Colors colors;

    public DrawableColorsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 3);
    }

    public abstract void setColors(Colors colors);

    public abstract void setDrawables(Drawables drawables);

    public abstract void setStrings(LocalizableStrings strings);

}
