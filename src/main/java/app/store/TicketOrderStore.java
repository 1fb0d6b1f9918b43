/*
 * Names the file for a list of TicketOrder values. save passes the list, its element and
 * collection classes, the serializers module and the Json registry to Helpers.sendSharedMessage
 * under that name. No read path is defined here. Equality, hashing and the text form come from the
 * prefix alone.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.model.TicketOrder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import unnamed.Helpers;
import java.util.List;

public final class TicketOrderStore {
    public final String prefix;

    public TicketOrderStore(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Nothing is caught, so any error from building the registry or from the helper propagates to
     * the caller.
     */
    public final void save(final Context context, final List<TicketOrder> data) {
        final Json json = IncludedSchemas.createRegistry();
        final String fileName = fileName();
        Helpers.sendSharedMessage(TicketOrder.class, KTypeProjection.Companion, List.class, json.getSerializersModule(), json, data, context, fileName);
    }

    /**
     * For example, prefix "a" gives "a_ticket_orders.json" and a null prefix gives
     * "ticket_orders.json".
     */
    public final String fileName() {
        return prefix == null ? "ticket_orders.json" : prefix + '_' + "ticket_orders.json";
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TicketOrderStore(prefix=");
        sb.append(this.prefix);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        return prefix == null ? 0 : prefix.hashCode();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TicketOrderStore))
            return false;
        final TicketOrderStore that = (TicketOrderStore) other;
        if (!Intrinsics.areEqual(this.prefix, that.prefix))
            return false;
        return true;
    }
}
