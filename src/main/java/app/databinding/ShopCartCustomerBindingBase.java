package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base of ShopCartCustomerBinding (layout shop_cart_customer): the views its layout binds, in the
 * order its constructor passes them, and the values it paints them from. The image, the colors and
 * the setters are those of ImageTitleBinding, which the cart adapter casts the row's binding to;
 * its title and subtitle texts are this base's title and titleText.
 */
public abstract class ShopCartCustomerBindingBase extends ImageTitleBinding {

    public final AppCompatTextView title;
    public final TextView titleText;

    protected ShopCartCustomerBindingBase(Object bindingComponent, View root, AppCompatTextView title, ImageView image, TextView titleText) {
        super(bindingComponent, root, title, image, titleText);
        this.title = title;
        this.titleText = titleText;
    }
}
