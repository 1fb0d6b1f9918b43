package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of ShopCartPickupDateBinding (layout shop_cart_pickup_date) and DividedTextBinding: three
 * views and a title text, in the order their constructors pass them. The two subclasses name the
 * same four views differently, so each view is held under both names.
 */
public abstract class ShopCartPickupDateBindingBase extends ViewDataBinding {

    // ShopCartPickupDateBinding's names
    public final View backgroundView;
    public final View secondView;
    public final View thirdView;
    public final TextView titleView;

    // DividedTextBinding's names
    public final View subtitleText;
    public final View secondSubtitleText;
    public final View secondTitleText;
    public final TextView titleText;

    public Colors mColors;
    public LocalizableStrings mStrings;
    public Colors mcolors;
    public LocalizableStrings mstrings;

    protected ShopCartPickupDateBindingBase(Object bindingComponent, View root, View firstView,
            View secondView, View thirdView, TextView titleView) {
        super(bindingComponent, root, 2);
        this.backgroundView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.titleView = titleView;
        this.subtitleText = firstView;
        this.secondSubtitleText = secondView;
        this.secondTitleText = thirdView;
        this.titleText = titleView;
    }
}
