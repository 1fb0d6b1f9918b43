package ui.artistdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.Tenant;
import com.solbevia.fespli.model.Ticket;

import ticket.view.TicketAccessory;
import tenantlist.TenantSelectListener;
import ticket.view.TicketClickListener;

/**
 * The frame the pass, ticket and tenant cells inflate their layout into. Lists hold their cells
 * under this type and bind them through it; each cell overrides the binds it shows, the others do
 * nothing.
 */
public class ArtistDetailBaseView extends FrameLayout {
    public ArtistDetailBaseView(Context context) {
        super(context);
    }

    public ArtistDetailBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArtistDetailBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The artist timetable row binds one performance here; other cells ignore it. */
    public void bind(app.artistdetail.ArtistDetailItem.Timetable item, app.artistdetail.ArtistDetailListener listener) {
    }

    public void bindPass(PassBundle passBundle) {
    }

    public void bindTicket(Ticket ticket) {
    }

    public void bindTicketSlot(Ticket ticket, TicketAccessory accessory, String detailText, TicketClickListener listener) {
    }

    public void bindTicketState(Ticket ticket, TicketClickListener listener) {
    }

    public void bindTicketDetails(Ticket ticket, TicketAccessory accessory, TicketClickListener listener) {
    }

    /** The tenant list row binds its tenant here; other cells ignore it. */
    public void bindTenant(Tenant tenant, boolean selected, TenantSelectListener listener) {
    }
}
