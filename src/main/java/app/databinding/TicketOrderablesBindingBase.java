package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Base of TicketOrderablesBinding (layout fragment_ticket_orderables): the views its layout binds,
 * in the order its constructor passes them. It is a TextFrameBinding, the type the fragment holds it as.
 */
public abstract class TicketOrderablesBindingBase extends TextFrameBinding {

    public final FrameLayout frameLayout;

    protected TicketOrderablesBindingBase(Object bindingComponent, View root, TextView textView, FrameLayout frameLayout) {
        super(bindingComponent, root, textView, frameLayout);
        this.frameLayout = frameLayout;
    }
}
