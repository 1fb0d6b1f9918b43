package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;

/**
 * Base of ShopOrderBinding (layout fragment_shop_order): the views its layout binds, in the order
 * its constructor passes them, and the values it paints them from.
 */
public abstract class ShopOrderBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public Colors colors;

    protected ShopOrderBindingBase(Object bindingComponent, View root, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors value);
}
