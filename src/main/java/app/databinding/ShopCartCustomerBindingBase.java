package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of ShopCartCustomerBinding (layout shop_cart_customer): the views its layout binds, in the
 * order its constructor passes them, and the values it paints them from.
 */
public abstract class ShopCartCustomerBindingBase extends ViewDataBinding {

    public final AppCompatTextView title;
    public final ImageView image;
    public final TextView titleText;
    public Colors mColors;

    protected ShopCartCustomerBindingBase(Object bindingComponent, View root, AppCompatTextView title, ImageView image, TextView titleText) {
        super(bindingComponent, root, 2);
        this.title = title;
        this.image = image;
        this.titleText = titleText;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
