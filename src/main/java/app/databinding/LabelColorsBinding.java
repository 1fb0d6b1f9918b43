/*
 * Abstract base that holds a palette and one label view. It declares setters for colors, strings
 * and drawables, which concrete layout bindings implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class LabelColorsBinding extends ViewDataBinding {
    public Colors colors;
    public final AppCompatTextView label;

    public LabelColorsBinding(Object _bindingComponent, View _root, AppCompatTextView label) {
        // Reserves three observable slots for subclasses.
        super(_bindingComponent, _root, 3);
        this.label = label;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setDrawables(Drawables drawables);
}
