/*
 * Uses two base names under one prefix. save passes the ticket list to Helpers.sendSharedMessage
 * under "tickets.json", while readUsedTickets decodes a different file, "used_tickets.json", as a
 * list of Ticket. Any read failure is logged and yields an empty list rather than null. Callers
 * therefore cannot tell a missing or corrupt file from an empty one. Equality and hashing depend
 * only on the prefix.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.model.Ticket;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import app.reflect.TypeDescriptors;
import unnamed.Helpers;
import util.ViewUtils;

import java.util.List;

public final class TicketStore {
    public final String prefix;

    public TicketStore(String prefix) {
        this.prefix = prefix;
    }

    /**
     * For example, prefix "p" reads "p_used_tickets.json".
     */
    public final List<Ticket> readUsedTickets(final Context context) {
        try {
            final Json json = IncludedSchemas.createRegistry();
            final String text = ViewUtils.readFile(context, resolveFileName("used_tickets.json"));
            return (List<Ticket>) json.decodeFromString(ViewUtils.serializerOf(json.getSerializersModule(), TypeDescriptors.listType(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.classType(Ticket.class)))), text);
        } catch (final Throwable t) {
            ViewUtils.logThrowable(t);
            // Kotlin's shared read-only empty list; calling add or remove on it throws
            // UnsupportedOperationException.
            return (List) EmptyList.INSTANCE;
        }
    }

    public final void save(final Context context, final List<Ticket> data) {
        final Json json = IncludedSchemas.createRegistry();
        // Writes under "tickets.json", not the "used_tickets.json" that readUsedTickets reads.
        final String fileName = resolveFileName("tickets.json");
        Helpers.sendSharedMessage(Ticket.class, KTypeProjection.Companion, List.class, json.getSerializersModule(), json, data, context, fileName);
    }

    /**
     * Prepends the prefix and an underscore to any base name. For example, "p" with "tickets.json"
     * gives "p_tickets.json", and a null prefix returns the base name unchanged.
     */
    public final String resolveFileName(final String format) {
        return prefix == null ? format : prefix + '_' + format;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TicketStore(prefix=");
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
        if (!(other instanceof TicketStore))
            return false;
        final TicketStore that = (TicketStore) other;
        if (!Intrinsics.areEqual(this.prefix, that.prefix))
            return false;
        return true;
    }
}
