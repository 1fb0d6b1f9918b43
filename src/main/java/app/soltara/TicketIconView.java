package app.soltara;

import android.content.Context;

import com.solbevia.fespli.model.Ticket;

import app.analytics.events.ImageViewKt;

import kotlin.text.StringsKt;

import ticket.view.TicketHeaderView;

import util.ViewUtils;

/**
 * Header view whose icon is picked from the ticket's reference number.
 */
public final class TicketIconView extends TicketHeaderView {

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    public TicketIconView(final Context context) {
        super(context, null, 0);
    }

    @Override
    public final void bindTicket(final Ticket ticket) {
        // The base binding runs first, so the image set below is applied last.
        super.bindTicket(ticket);

        final Character firstLetter =
            ticket.getReferenceNumber() == null ? null :
                StringsKt.lastOrNull(ticket.getReferenceNumber());
        // With no reference number, or a null character, no image is set here.
        if (firstLetter != null) {
            ImageViewKt.setImage(getIconImageView(), ViewUtils.getDrawableByName(getContext(), "ticket_avatar_" + firstLetter), null, null, null, false, null, 62);
        }
    }
}
