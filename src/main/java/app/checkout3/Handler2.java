package app.checkout3;

/**
 * Taps on the editable rows of the coin order payment list: cancel() comes from the payment
 * method row, execute() from the customer row.
 */
public interface Handler2 {
    /** The payment method row was tapped: choose how to pay. */
    void cancel();

    /** The customer row was tapped: edit the buyer's details. */
    void execute();
}
