package app.soltara;

import android.content.Context;

import com.solbevia.fespli.model.Ticket;

import app.analytics.events.ImageViewKt;

import kotlin.text.StringsKt;

import ticket.view.TicketSectionHeaderView;

import util.ViewUtils;

/**
 * Section header variant; its icon drawable is named "ticket_avatar_" followed by the character
 * from r_2.d1.
 */
public final class TicketAvatarView extends TicketSectionHeaderView {

    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    public TicketAvatarView(final Context context) {
        super(context, null, 0);
    }

    @Override
    public final void bindTicket(final Ticket ticket) {
        // Base binding first, so this image is set after it.
        super.bindTicket(ticket);

        final Character firstLetter =
            ticket.getReferenceNumber() == null ? null:
                StringsKt.lastOrNull(ticket.getReferenceNumber());
        // Skipped when the reference number is null or r_2.d1 gives null.
        if (firstLetter != null) {
            ImageViewKt.setImage(getIconImageView(), ViewUtils.getDrawableByName(getContext(), "ticket_avatar_" + firstLetter), null, null, null, false, null, 62);
        }
    }
}
