/*
 * Holds the one-off reservation events that OrderActionHandler.handleReservationAction sends
 * through emit. Started and Finished bracket a fetch, Failed carries the error of a failed fetch,
 * and Created and Canceled carry the orders named in the matching actions. Each payload class
 * compares and hashes by its single field, and its toString uses an action-style label rather than
 * the class name.
 */
package app.action;

import app.state.ReservationOrderForm;
import com.solbevia.fespli.model.ReservationOrder;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReservationEvent {

    /**
     * Started and Finished are stateless singletons, so listeners can match them by identity;
     * their equals is Object's.
     */
    public static final class Started extends ReservationEvent {

        public static final Started INSTANCE = new Started();
    }

    public static final class Finished extends ReservationEvent {

        public static final Finished INSTANCE = new Finished();
    }

    public static final class Failed extends ReservationEvent {

        public final Throwable error;

        public Failed(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FailedToFetch(error=");
            sb.append(this.error);
            sb.append(')');
            return sb.toString();
        }

        /**
         * Equal when the errors are equal by Throwable.equals, which is identity unless a subclass
         * overrides it. hashCode follows the same error.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ReservationEvent.Failed)) {
                    return false;
                }
                ReservationEvent.Failed failed = (ReservationEvent.Failed)obj;
                if (!Intrinsics.areEqual(this.error, failed.error)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.error.hashCode();
        }
    }

    public static final class Created extends ReservationEvent {

        /**
         * Kept as passed in, with no copy, so a later change to the caller's list shows through
         * this event.
         */
        public final List<ReservationOrder> orders;

        public Created(List<ReservationOrder> orders) {
            Intrinsics.checkNotNullParameter(orders, "orders");
            this.orders = orders;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ReservationOrdersCreated(orders=");
            sb.append(this.orders);
            sb.append(')');
            return sb.toString();
        }

        /**
         * List equality goes element by element and is order-sensitive, so the same orders in
         * another order make a different event.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ReservationEvent.Created)) {
                    return false;
                }
                ReservationEvent.Created created = (ReservationEvent.Created)obj;
                if (!Intrinsics.areEqual(this.orders, created.orders)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.orders.hashCode();
        }
    }

    public static final class Canceled extends ReservationEvent {

        public final ReservationOrder order;

        public Canceled(ReservationOrder order) {
            Intrinsics.checkNotNullParameter(order, "order");
            this.order = order;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ReservationOrderCanceled(order=");
            sb.append(this.order);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ReservationEvent.Canceled)) {
                    return false;
                }
                ReservationEvent.Canceled canceled = (ReservationEvent.Canceled)obj;
                if (!Intrinsics.areEqual(this.order, canceled.order)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.order.hashCode();
        }
    }

    /**
     * form starts null because no constructor takes it. hashCode calls form.hashCode(), so form
     * must be assigned before the event is hashed.
     */
    public static final class ProceedRequested extends ReservationEvent {

        public ReservationOrderForm form;

        /**
         * Prints ProceedReservationOrder(form=null) while form is unset.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ProceedReservationOrder(form=");
            sb.append(this.form);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ReservationEvent.ProceedRequested)) {
                    return false;
                }
                ReservationEvent.ProceedRequested proceedRequested = (ReservationEvent.ProceedRequested)obj;
                if (!Intrinsics.areEqual(this.form, proceedRequested.form)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.form.hashCode();
        }
    }
}
