/*
 * Abstract base with no bound views that declares strings and colors setters, and reserves two
 * observed-object slots (local field ids 0 and 1) through the superclass call.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ShopOrderItemCellBindingBase extends ViewDataBinding {
    public com.solbevia.fespli.model.Colors mColors;

    public ShopOrderItemCellBindingBase(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 2);
    }
    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setColors(com.solbevia.fespli.model.Colors colors);

}
