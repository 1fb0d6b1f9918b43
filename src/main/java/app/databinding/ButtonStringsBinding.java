package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of MerchSectionBinding (layout home_merch): the views its layout binds, in the order its
 * constructor passes them, and the values it paints them from.
 */
public abstract class ButtonStringsBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public Colors colors;
    public LocalizableStrings strings;

    protected ButtonStringsBinding(Object bindingComponent, View root, AppCompatButton button) {
        super(bindingComponent, root, 3);
        this.button = button;
    }

    public abstract void setDrawables(Drawables drawables);
    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
