package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of ListPriceCellBinding (layout list_price_cell): the views its layout binds, in the order
 * its constructor passes them, and the values it paints them from.
 */
public abstract class StringsBinding2 extends ViewDataBinding {

    public Colors colors;

    protected StringsBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 2);
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
