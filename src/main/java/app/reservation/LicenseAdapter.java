package app.reservation;

/**
 * Told of taps on the reservation order payment rows (ReservationOrderPaymentAdapter): the
 * quantity stepper's plus and minus, the customer row and the payment method row.
 */
public interface LicenseAdapter {
    void increaseQuantity(TicketOrderPaymentFragment.Quantity item);

    void decreaseQuantity(TicketOrderPaymentFragment.Quantity item);

    void showCustomerInfo();

    void showPaymentMethodChooser();
}
