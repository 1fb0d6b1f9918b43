package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

/**
 * Base of TicketOrderablesBinding (layout fragment_ticket_orderables): the views its layout binds,
 * in the order its constructor passes them, and the values it paints them from.
 */
public abstract class TicketOrderablesBindingBase extends ViewDataBinding {

    public final TextView textView;
    public final FrameLayout frameLayout;
    public Colors colors;

    protected TicketOrderablesBindingBase(Object bindingComponent, View root, TextView textView, FrameLayout frameLayout) {
        super(bindingComponent, root, 1);
        this.textView = textView;
        this.frameLayout = frameLayout;
    }

    public abstract void setColors(Colors value);
}
