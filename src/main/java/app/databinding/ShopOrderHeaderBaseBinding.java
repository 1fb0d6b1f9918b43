/*
 * The constructor stores each of the seven views in the order given and tells ViewDataBinding to
 * keep 2 local observable fields. The colors field starts null and nothing in this class sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of ShopOrderHeaderBinding (layout shop_order_header): the views its layout binds, in the
 * order its constructor passes them, and the values it paints them from.
 */
public abstract class ShopOrderHeaderBaseBinding extends ViewDataBinding {

    public final LinearLayout statusContainer;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView timeText;
    public final LinearLayout actionsContainer;
    public final TextView refNumberText;
    public final TextView refNumberValueText;
    /**
     * Not final and not assigned here; it stays null until something sets it.
     */
    public Colors colors;

    /**
     * Five of the arguments are TextView and two are LinearLayout, so a swapped argument still
     * compiles but binds the wrong view.
     */
    protected ShopOrderHeaderBaseBinding(Object bindingComponent, View root, LinearLayout statusContainer, TextView labelText, TextView valueText, TextView timeText, LinearLayout actionsContainer, TextView refNumberText, TextView refNumberValueText) {
        super(bindingComponent, root, 2);
        this.statusContainer = statusContainer;
        this.labelText = labelText;
        this.valueText = valueText;
        this.timeText = timeText;
        this.actionsContainer = actionsContainer;
        this.refNumberText = refNumberText;
        this.refNumberValueText = refNumberValueText;
    }
}
