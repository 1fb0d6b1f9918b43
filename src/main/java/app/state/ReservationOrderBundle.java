/*
 * Groups reservation orders under a batch id and picks the one to act on by status priority: a
 * payment-pending order first, then an APPLIED one, otherwise none. Equality and hashing cover
 * both fields.
 */
package app.state;

import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderStatus;

import java.util.List;
import java.util.Objects;

public final class ReservationOrderBundle {

    public static final Companion Companion = new Companion();

    public String batchId;

    public List<ReservationOrder> orders;

    public ReservationOrderBundle(String batchId, List<ReservationOrder> orders) {
        this.batchId = batchId;
        this.orders = orders;
    }

    /**
     * return the most relevant order.
     * if there is status WAITING_FOR_PAYMENT or PAYMENT_PROCESSING return it,
     * else if there is status APPLIED return it,
     * else return null
     */
    public ReservationOrder findPriorityOrder() {
        // An empty list skips every loop and yields null, and a null list throws on the first
        // loop.
        ReservationOrder order = null;

        // First pass: the earliest order in list order that is waiting for payment or processing
        // payment wins, even if an APPLIED order comes before it.
        for (ReservationOrder candidate : orders) {
            ReservationOrderStatus status = candidate.getStatus();
            if (status == ReservationOrderStatus.WAITING_FOR_PAYMENT
                    || status == ReservationOrderStatus.PAYMENT_PROCESSING) {
                order = candidate;
                break;
            }
        }
        if (order != null) {
            return order;
        }

        // This pass runs only when no payment-state order exists, and it returns the first APPLIED
        // order in list order.
        for (ReservationOrder candidate : orders) {
            if (candidate.getStatus() == ReservationOrderStatus.APPLIED) {
                order = candidate;
                break;
            }
        }
        if (order != null) {
            return order;
        }

        // PURCHASED or WIN orders are searched for, but the result is not returned
        for (ReservationOrder candidate : orders) {
            ReservationOrderStatus status = candidate.getStatus();
            if (status == ReservationOrderStatus.PURCHASED
                    || status == ReservationOrderStatus.WIN) {
                order = candidate;
                break;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return new StringBuilder("ReservationOrderBundle(batchId=").append(batchId).append(", orders=").append(orders).append(')').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReservationOrderBundle)) {
            return false;
        }
        ReservationOrderBundle other = (ReservationOrderBundle) o;
        // Two bundles are equal only when both the batch id and the order list compare equal, and
        // list equality is element by element in order.
        if (!Objects.equals(batchId, other.batchId)) {
            return false;
        }
        if (!Objects.equals(orders, other.orders)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Result is 31 × batchId hash plus orders hash, so hashes 2 and 5 give 67.
        int result = batchId.hashCode() * 31;
        return orders.hashCode() + result;
    }

    public static final class Companion {
    }

}
