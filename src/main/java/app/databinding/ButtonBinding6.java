/*
 * Abstract binding for a layout with one AppCompatButton. It keeps colors and strings fields, and
 * a concrete subclass implements all three setters. The drawables setter has no matching field
 * here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ButtonBinding6 extends ViewDataBinding  {

    public Colors colors;
    public LocalizableStrings strings;
    // views
    public final AppCompatButton button;

    public ButtonBinding6(Object bindingComponent, View root
        , AppCompatButton button
        ) {
        // Reserves three local observable slots for a subclass to register its variables under.
        super(bindingComponent, root, 3);
        this.button = button;
    }

    public abstract void setColors(Colors colors);

    public abstract void setDrawables(Drawables drawables);

    public abstract void setStrings(LocalizableStrings strings);
}
