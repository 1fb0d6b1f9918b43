/*
 * Holds the ticket order slice of state: an optional API client, the orderable items and a numeric
 * state, compared and hashed by all three fields.
 */
package app.action;

import app.api.ApiClient2;
import app.format.CollectionFormatter;
import app.helpers.Checks;
import com.solbevia.fespli.model.TicketOrderable;
import java.util.List;
import unnamed.EnumUtils;
import unnamed.Helpers;
import kotlin.jvm.internal.Intrinsics;

public final class TicketOrderState {

    public static final Companion Companion = new Companion();
    /**
     * May be null; hashCode treats null as 0.
     */
    public ApiClient2 api;
    public List<TicketOrderable> items;
    public int state;

    public static final class Companion {
    }

    public int hashCode() {
        ApiClient2 apiClient2 = this.api;
        int hashCode = (apiClient2 == null ? 0 : apiClient2.hashCode()) * 31;
        // Seeds CollectionFormatter.hashList with h(api)*31 and 31, then adds
        // EnumUtils.hashOf(state) to its result.
        int itemsHash = CollectionFormatter.hashList(this.items, hashCode, 31);
        return EnumUtils.hashOf(this.state) + itemsHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TicketOrderState(api=");
        sb.append(this.api);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", state=");
        // The state prints through Helpers.ticketOrderStateName rather than as the raw int.
        sb.append(Helpers.ticketOrderStateName(this.state));
        sb.append(')');
        return sb.toString();
    }

    public TicketOrderState(ApiClient2 apiClient2, List items, int i) {
        // The state passes Checks.requireState before any field is set.
        Checks.requireState(i, "state");
        this.api = apiClient2;
        this.items = items;
        this.state = i;
    }

    /**
     * Items compare by List.equals, element by element and in order, and state compares as a plain
     * int.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TicketOrderState)) {
                return false;
            }
            TicketOrderState ticketOrderState = (TicketOrderState) obj;
            if (!Intrinsics.areEqual(this.api, ticketOrderState.api)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.items, ticketOrderState.items)) {
                return false;
            }
            if (this.state != ticketOrderState.state) {
                return false;
            }
        }
        return true;
    }
}
