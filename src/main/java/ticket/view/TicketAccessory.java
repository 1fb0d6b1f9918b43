/*
 * Four accessory choices that TicketView.bind maps onto its check and disclosure images.
 */
package ticket.view;

public enum TicketAccessory {
    CHECKED,
    UNCHECKED,
    DISCLOSURE,
    NONE;

    private TicketAccessory() {
    }

}
