package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of TicketItemBinding (layout id_ticket): the views its layout binds, in the order its
 * constructor passes them, and the values it paints them from. The container, the colors and the
 * setters are those of FiveTextBinding, which the ticket view casts the binding to.
 */
public abstract class TicketItemBindingBase extends FiveTextBinding {

    public final TextView labelText;
    public final TextView noteText;
    public final TextView titleText;
    public final TextView headerText;

    protected TicketItemBindingBase(Object bindingComponent, View root, TextView labelText, LinearLayout container, TextView noteText, TextView titleText, TextView headerText) {
        super(bindingComponent, root, labelText, container, noteText, titleText, headerText);
        this.labelText = labelText;
        this.noteText = noteText;
        this.titleText = titleText;
        this.headerText = headerText;
    }
}
