/*
 * Callback that TicketView.onClick invokes with itself and the ticket stored as its container's
 * tag.
 */
package ticket.view;

import com.solbevia.fespli.model.Ticket;

import org.jetbrains.annotations.NotNull;

import ui.artistdetail.ArtistDetailBaseView;

public interface TicketClickListener {
    void onTicketClick(@NotNull final ArtistDetailBaseView view, @NotNull final Ticket ticket);
}
