package ticketorder;

/**
 * Receives clicks from OrderableViewHolder. ReservationRow clicks arrive through
 * onSectionHeaderClick.
 */
public interface OrderablesListener {
    void onActionItemClick(TicketOrderablesItem.ActionRow actionRow);

    void onSectionHeaderClick(TicketOrderablesItem.ReservationRow reservationRow);

    void onOrderableClick(TicketOrderablesItem.OrderableRow orderableRow);
}
