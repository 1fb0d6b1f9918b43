/*
 * A ticket view that, after the base binding, replaces its icon with an avatar drawable chosen
 * from the ticket's reference number.
 */
package app.soltara;

import android.content.Context;

import com.solbevia.fespli.model.Ticket;

import app.analytics.events.ImageViewKt;

import kotlin.text.StringsKt;

import ticket.view.TicketAccessory;
import ticket.view.TicketClickListener;
import ticket.view.TicketView;

import util.ViewUtils;

public final class TicketAccessoryAvatarView extends TicketView {

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    public TicketAccessoryAvatarView(final Context context) {
        super(context, null, 0);
    }

    @Override
    public final void bind(final Ticket ticket,
                           final TicketAccessory accessory,
                           final String qrContents,
                           final TicketClickListener clickListener) {
        super.bind(ticket, accessory, qrContents, clickListener);

        // The character taken is the last one, so reference number AB12 looks up ticket_avatar_2;
        // a null or empty reference number leaves the base icon unchanged.
        final Character firstLetter =
            ticket.getReferenceNumber() == null ? null :
                StringsKt.lastOrNull(ticket.getReferenceNumber());
        if (firstLetter != null) {
            ImageViewKt.setImage(getIconImageView(), ViewUtils.getDrawableByName(getContext(), "ticket_avatar_" + firstLetter), null, null, null, false, null, 62);
        }
    }
}
