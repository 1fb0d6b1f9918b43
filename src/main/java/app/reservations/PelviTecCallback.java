/*
 * Acts as the host for a PelviTecDialog ticket picker used during a reservation step. It supplies
 * the full ticket list, turns off multi-selection, marks every ticket selectable and takes its
 * button and footer text from the app's localized strings. When the dialog reports a choice, it
 * closes the dialog and sends the first chosen ticket, together with the stored reservation and
 * step, to the coordinator's party dialog.
 */
package app.reservations;

import app.action.AppState;

import app.pelvitec.PickerHost;
import app.pelvitec.PelviTecDialog;

import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.Ticket;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import util.ViewUtils;

/**
 * Ticket Pickerのコールバック
 */
public final class PelviTecCallback implements PickerHost {
    public final ArrayList<Ticket> tickets;

    public final ReservationActionHandler coordinator;

    public final Reservation reservation;
    public final ReservationActionHandler.ReservationFlow step;

    public PelviTecCallback(ReservationActionHandler coordinator, ReservationActionHandler.ReservationFlow step, Reservation reservation, ArrayList<Ticket> tickets) {
        this.coordinator = coordinator;
        this.step = step;
        this.reservation = reservation;
        this.tickets = tickets;
    }

    @Override
    public void setTicketsFor(PelviTecDialog fragment, ArrayList<Ticket> tickets) {
        // The dialog is dismissed before the empty check, so an empty selection still closes the
        // picker, but no party dialog opens.
        fragment.dismiss();

        Ticket ticket = CollectionsKt.firstOrNull(tickets);
        if (ticket == null) {
            return;
        }
        coordinator.showPartyDialog(step, this.reservation, ticket);
    }

    @Override
    public ArrayList<Ticket> getSelectedTickets() {
        // Nothing is preselected, and each call returns a new empty list.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<Ticket> getAllTickets() {
        return tickets;
    }

    @Override
    public boolean isSelectionEnabled() {
        return false;
    }

    @Override
    public boolean isTicketSelectable(PelviTecDialog fragment, Ticket ticket) {
        return true;
    }


    @Override
    public boolean validate(PelviTecDialog fragment) {
        // The dialog can move on only once it holds at least one selected ticket of its own.
        return !fragment.getSelectedTickets().isEmpty();
    }

    @Override
    public String getDescription() {
        String ret = ViewUtils.getLocalizedString(((AppState) coordinator.store.state).context, "ticket_picker_next");
        // When no localized ticket_picker_next string is found, the literal Next is used instead.
        return (ret != null) ? ret : "Next";
    }

    @Override
    public String getPickerTitle() {
        return "";
    }

    @Override
    public String getFooterText() {
        String ret = ViewUtils.getLocalizedString(((AppState) coordinator.store.state).context, "ticket_picker_title");
        // When ticket_picker_title has no localized value, the footer is an empty string.
        return (ret != null) ? ret : "";
    }
}
