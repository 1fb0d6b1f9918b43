/*
 * Defines the actions of the reservation flow as final subclasses of the abstract
 * ReservationAction, each carrying its payload in public final fields. Cases that have fields
 * implement value equality in one pattern: an identity shortcut, an exact-class check, then
 * Intrinsics.areEqual on the field, with hashCode derived from that field. Refresh is a shared
 * singleton compared by identity. ProceedReservationOrder has no fields, so all its instances are
 * equal.
 */
package app.action;

import app.backgrounds.BackgroundBindingAdapter;
import app.format.CollectionFormatter;
import app.state.TicketRegistration;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationCategory;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.TicketType;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public abstract class ReservationAction {

    public static final class AuthTicketRegistration extends ReservationAction {
        public final TicketRegistration registration;

        public AuthTicketRegistration(TicketRegistration ticketRegistration) {
            // A null registration is accepted. hashCode uses Objects.hashCode, so a null
            // registration hashes to 0, and two such actions are equal.
            this.registration = ticketRegistration;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("AuthTicketRegistration(registration=");
            n.append(this.registration);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AuthTicketRegistration)) {
                return false;
            }
            AuthTicketRegistration authTicketRegistration = (AuthTicketRegistration) obj;
            if (!Intrinsics.areEqual(this.registration, authTicketRegistration.registration)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(this.registration);
        }
    }

    public static final class CancelReservationOrder extends ReservationAction {
        public final ReservationOrder order;

        public CancelReservationOrder(ReservationOrder reservationOrder) {
            // No null check is made, yet hashCode calls order.hashCode() directly, so hashing
            // needs a non-null order.
            this.order = reservationOrder;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("CancelReservationOrder(order=");
            n.append(this.order);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CancelReservationOrder)) {
                return false;
            }
            CancelReservationOrder cancelReservationOrder = (CancelReservationOrder) obj;
            if (!Intrinsics.areEqual(this.order, cancelReservationOrder.order)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.order.hashCode();
        }
    }

    public static final class CreateReservationOrders extends ReservationAction {
        public final List<ReservationOrder> orders;

        public CreateReservationOrders(List<ReservationOrder> list) {
            // orders must be non-null; the list is stored as passed, without a copy.
            Intrinsics.checkNotNullParameter(list, "orders");
            this.orders = list;
        }

        @Override
        public final String toString() {
            return CollectionFormatter.appendListAndClose(StringBuilders.newBuilder("CreateReservationOrders(orders="), this.orders, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreateReservationOrders)) {
                return false;
            }
            CreateReservationOrders createReservationOrders = (CreateReservationOrders) obj;
            // List equality is ordered, so the same orders in another sequence make two actions
            // unequal.
            if (!Intrinsics.areEqual(this.orders, createReservationOrders.orders)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.orders.hashCode();
        }
    }

    public static final class Fetched extends ReservationAction {
        /**
         * Maps each category to its list of reservations.
         */
        public final HashMap<ReservationCategory, ArrayList<Reservation>> items;

        public Fetched(HashMap<ReservationCategory, ArrayList<Reservation>> hashMap) {
            this.items = hashMap;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("Fetched(items=");
            n.append(this.items);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fetched)) {
                return false;
            }
            Fetched fetched = (Fetched) obj;
            // HashMap equality compares entries regardless of insertion order, while each
            // ArrayList value compares element by element in order. Two Fetched actions are
            // therefore equal when they have the same categories and the same reservations in the
            // same order within each category.
            if (!Intrinsics.areEqual(this.items, fetched.items)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.items.hashCode();
        }
    }

    public static final class FailedToFetch extends ReservationAction {
        /**
         * Throwable does not override equals or hashCode. Two FailedToFetch actions are equal only
         * when they wrap the very same Throwable instance, and two failures with identical
         * messages are not equal.
         */
        public final Throwable error;

        public FailedToFetch(Throwable th) {
            Intrinsics.checkNotNullParameter(th, "error");
            this.error = th;
        }

        @Override
        public final String toString() {
            return BackgroundBindingAdapter.appendValueAndClose(StringBuilders.newBuilder("FailedToFetch(error="), this.error, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedToFetch)) {
                return false;
            }
            FailedToFetch failedToFetch = (FailedToFetch) obj;
            if (!Intrinsics.areEqual(this.error, failedToFetch.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }
    }

    public static final class FetchTicketTypes extends ReservationAction {
        public final List<TicketType> ticketTypes;

        public FetchTicketTypes(List<TicketType> list) {
            // Accepts a null list.
            this.ticketTypes = list;
        }

        @Override
        public final String toString() {
            // The printed label is Fetch rather than the class name.
            return CollectionFormatter.appendListAndClose(StringBuilders.newBuilder("Fetch(ticketTypes="), this.ticketTypes, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchTicketTypes)) {
                return false;
            }
            FetchTicketTypes fetchTicketTypes = (FetchTicketTypes) obj;
            if (!Intrinsics.areEqual(this.ticketTypes, fetchTicketTypes.ticketTypes)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Objects.hashCode returns 0 for a null list, matching equals, which treats two null
            // lists as equal.
            return Objects.hashCode(this.ticketTypes);
        }
    }

    /**
     * Has the same payload type as AuthTicketRegistration, but its hashCode calls
     * registration.hashCode() directly, so hashing needs a non-null registration.
     */
    public static final class NewTicketRegistration extends ReservationAction {
        public final TicketRegistration registration;

        public NewTicketRegistration(TicketRegistration ticketRegistration) {
            this.registration = ticketRegistration;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("NewTicketRegistration(registration=");
            n.append(this.registration);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NewTicketRegistration)) {
                return false;
            }
            NewTicketRegistration newTicketRegistration = (NewTicketRegistration) obj;
            if (!Intrinsics.areEqual(this.registration, newTicketRegistration.registration)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.registration.hashCode();
        }
    }

    /**
     * Has no fields; the form shown by toString is fixed text and nothing is stored.
     */
    public static final class ProceedReservationOrder extends ReservationAction {

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProceedReservationOrder)) {
                return false;
            }
            // This cannot throw, because instanceof already excluded null.
            Objects.requireNonNull((ProceedReservationOrder) obj);
            // The form is always null on both sides.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        /**
         * Objects.hashCode(null) is 0, so every instance hashes to 0.
         */
        @Override
        public final int hashCode() {
            // The form is always null, so every instance has the same hash.
            return Objects.hashCode(null);
        }

        @Override
        public final String toString() {
            return "ProceedReservationOrder(form=null)";
        }
    }

    /**
     * Declares no equals, so only the shared INSTANCE equals itself.
     */
    public static final class Refresh extends ReservationAction {
        public static final Refresh INSTANCE = new Refresh();
    }
}
