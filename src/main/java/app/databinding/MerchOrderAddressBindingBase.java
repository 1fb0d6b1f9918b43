package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of MerchOrderAddressBinding (layout merch_order_address): the views its layout binds, in
 * the order its constructor passes them, and the values it paints them from.
 */
public abstract class MerchOrderAddressBindingBase extends ViewDataBinding {

    public final AppCompatTextView title;
    public final TextView subtitle;
    public Colors mColors;

    protected MerchOrderAddressBindingBase(Object bindingComponent, View root, AppCompatTextView title, TextView subtitle) {
        super(bindingComponent, root, 2);
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
