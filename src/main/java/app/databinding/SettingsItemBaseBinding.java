package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of SettingsItemBinding2 (layout ticket_reservation_orders_item): the views its layout
 * binds, in the order its constructor passes them, and the values it paints them from.
 */
public abstract class SettingsItemBaseBinding extends ViewDataBinding {

    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public Colors colors;

    protected SettingsItemBaseBinding(Object bindingComponent, View root, AppCompatTextView firstText, AppCompatTextView secondText) {
        super(bindingComponent, root, 2);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
