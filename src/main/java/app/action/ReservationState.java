/*
 * Holds the reservation slice of app state: an optional API client, reservations grouped by
 * category, a numeric fetch state and the current ticket registration. OrderActionHandler's
 * reducer builds a new instance for each action from these public fields. Equality and hashing
 * cover all four fields, so two states with equal contents are interchangeable.
 */
package app.action;

import app.api.ApiClient2;
import app.helpers.Checks;
import app.state.TicketRegistration;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationCategory;
import java.util.ArrayList;
import java.util.HashMap;
import unnamed.EnumLabels;
import unnamed.EnumUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ReservationState {

    public static final Companion Companion = new Companion();
    /**
     * May be null: hashCode guards it, and handleReservationAction returns early when it is null.
     */
    public ApiClient2 api;
    public HashMap<ReservationCategory, ArrayList<Reservation>> itemsByCategory;
    /**
     * The reducer sets 2 after FetchTicketTypes, 3 after Refresh and 1 after Fetched or
     * FailedToFetch. The constructor passes it through Checks.requireState.
     */
    public int state;
    public TicketRegistration ticketRegistration;

    public static final class Companion {
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReservationState(api=");
        sb.append(this.api);
        sb.append(", itemsOf=");
        sb.append(this.itemsByCategory);
        sb.append(", state=");
        // The state is printed through EnumLabels.reservationStateName rather than as the raw int.
        sb.append(EnumLabels.reservationStateName(this.state));
        sb.append(", ticketRegistration=");
        sb.append(this.ticketRegistration);
        sb.append(')');
        return sb.toString();
    }

    public ReservationState(ApiClient2 apiClient2, HashMap hashMap, int i, TicketRegistration ticketRegistration) {
        Checks.requireState(i, "state");
        this.api = apiClient2;
        this.itemsByCategory = hashMap;
        this.state = i;
        this.ticketRegistration = ticketRegistration;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ReservationState)) {
                return false;
            }
            ReservationState reservationState = (ReservationState) obj;
            if (!Intrinsics.areEqual(this.api, reservationState.api)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.itemsByCategory, reservationState.itemsByCategory)) {
                return false;
            }
            if (this.state != reservationState.state) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ticketRegistration, reservationState.ticketRegistration)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        ApiClient2 apiClient2 = this.api;
        int i = 0;
        int hashCode = (apiClient2 == null ? 0 : apiClient2.hashCode()) * 31;
        // Combines the fields in order as ((h(api)*31 + h(items))*31 + hashOf(state))*31 +
        // h(registration), using 0 for a null api or registration. itemsByCategory is hashed
        // without a null guard, so it must be non-null.
        int hashCode2 = ((EnumUtils.hashOf(this.state) + ((this.itemsByCategory.hashCode() + hashCode) * 31)) * 31);
        TicketRegistration ticketRegistration = this.ticketRegistration;
        if (ticketRegistration != null) {
            i = ticketRegistration.hashCode();
        }
        return hashCode2 + i;
    }
}
