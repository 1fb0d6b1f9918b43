package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of ColorTextButtonBinding (layout my_page_header): the views its layout binds, in the order
 * its constructor passes them, and the values it paints them from.
 */
public abstract class ColorTextButtonBindingBase extends ViewDataBinding {

    public final MaterialButton button;
    public final TextView label;
    public Colors mColors;

    protected ColorTextButtonBindingBase(Object bindingComponent, View root, MaterialButton button, TextView label) {
        super(bindingComponent, root, 2);
        this.button = button;
        this.label = label;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
