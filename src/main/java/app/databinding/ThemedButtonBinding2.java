/*
 * Abstract data binding that holds one AppCompatButton with Colors and LocalizableStrings fields;
 * subclasses implement setters for colors, drawables and strings.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ThemedButtonBinding2 extends ViewDataBinding {
    public final AppCompatButton button;
    public Colors colors;
    public LocalizableStrings strings;

    public abstract void setColors(Colors colors);

    public abstract void setDrawables(Drawables drawables);

    public abstract void setStrings(LocalizableStrings localizableStrings);

    public ThemedButtonBinding2(Object bindingComponent, View view, AppCompatButton appCompatButton) {
        // Passes 3 as the local-field count, which gives subclasses observer slots 0 to 2 for
        // updateRegistration, as many as there are abstract setters.
        super(bindingComponent, view, 3);
        this.button = appCompatButton;
    }
}
