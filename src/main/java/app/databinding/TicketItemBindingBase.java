package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base of TicketItemBinding (layout id_ticket): the views its layout binds, in the order its
 * constructor passes them, and the values it paints them from.
 */
public abstract class TicketItemBindingBase extends ViewDataBinding {

    public final TextView labelText;
    public final LinearLayout container;
    public final TextView noteText;
    public final TextView titleText;
    public final TextView headerText;
    public Colors mColors;

    protected TicketItemBindingBase(Object bindingComponent, View root, TextView labelText, LinearLayout container, TextView noteText, TextView titleText, TextView headerText) {
        super(bindingComponent, root, 2);
        this.labelText = labelText;
        this.container = container;
        this.noteText = noteText;
        this.titleText = titleText;
        this.headerText = headerText;
    }

    public abstract void setColors(Colors colors);
    public abstract void setStrings(LocalizableStrings strings);
}
