/*
 * Receives clicks passed on by the OrderableViewHolder action and row holders.
 */
package ticketorder;

public interface OrderablesListener {
    void onActionItemClick(RowItem.ActionRow actionRow);

    void onSectionHeaderClick(RowItem.ReservationRow reservationRow);

    void onOrderableClick(RowItem.OrderableRow orderableRow);
}
