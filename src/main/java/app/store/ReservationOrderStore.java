/*
 * Saves reservation orders as a JSON list in a file named with an optional prefix and reads them
 * back. An empty list is returned whenever the file is missing or does not decode. load and save
 * both take their name from fileName, so they use the same file.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.ReservationOrder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Helpers;
import unnamed.StringBuilders;
import util.ViewUtils;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class ReservationOrderStore {
    public final String prefix;

    public final List<ReservationOrder> load(Context context) {
        try {
            Json createRegistry = IncludedSchemas.createRegistry();
            // A missing file and a decode error both end in the catch below.
            String readFile = ViewUtils.readFile(context, fileName());
            return (List) createRegistry.decodeFromString(ViewUtils.toJavaType(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(ReservationOrder.class)))), readFile);
        } catch (Throwable th2) {
            // The caller only sees an empty list and cannot tell "no saved orders" apart from a
            // failed read.
            ViewUtils.failure(th2);
            return EmptyList.INSTANCE;
        }
    }

    public final void save(Context context, List<ReservationOrder> data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Json createRegistry = IncludedSchemas.createRegistry();
        SerializersModule typeFactory = createRegistry.getSerializersModule();
        // Serialized as List<ReservationOrder> under the name load reads.
        Helpers.sendSharedMessage(ReservationOrder.class, KTypeProjection.Companion, List.class, typeFactory, createRegistry, data, context, fileName());
    }

    public final String fileName() {
        // A null prefix gives the bare name; otherwise joinPrefix adds the prefix and '_'.
        if (this.prefix == null) {
            return "reservation_orders.json";
        }
        return BackgroundBindingAdapter.joinPrefix(this.prefix, '_', "reservation_orders.json");
    }

    @Override
    public final String toString() {
        StringBuilder strStartBuilder = StringBuilders.start("ReservationOrderStore(prefix=");
        return StringBuilders.appendField(strStartBuilder, prefix, ')');
    }

    public ReservationOrderStore(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReservationOrderStore)) {
            return false;
        }
        if (!Intrinsics.areEqual(prefix, ((ReservationOrderStore) other).prefix)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String strStartBuilder = prefix;
        // Equality and the hash depend only on prefix, and a null prefix hashes to 0.
        return strStartBuilder == null ? 0 : strStartBuilder.hashCode();
    }
}
