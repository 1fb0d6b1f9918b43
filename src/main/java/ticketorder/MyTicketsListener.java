/*
 * Callbacks for clicks on MyTicketViewHolder rows, with one method for each OrderableItem kind a
 * click can carry: five item kinds plus the action card.
 */
package ticketorder;

public interface MyTicketsListener {
    void onActionClick(OrderableItem.ActionItem actionItem);

    void onPassBundleClick(OrderableItem.PassBundleItem passBundleItem);

    void onReservationOrderBundleClick(OrderableItem.ReservationOrderBundleItem reservationOrderBundleItem);

    void onReservationOrderClick(OrderableItem.ReservationOrderItem reservationOrderItem);

    void onTicketBundleClick(OrderableItem.TicketBundleItem ticketBundleItem);

    void onTicketOrderClick(OrderableItem.TicketOrderItem ticketOrderItem);
}
