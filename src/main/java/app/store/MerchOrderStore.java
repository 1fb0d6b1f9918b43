/*
 * Saves merch orders as one JSON list under a name that takes an optional prefix. There is no
 * bundled resource and no load path here. save only passes the list, its element class and the
 * file name to Helpers.sendSharedMessage.
 */
package app.store;

import android.content.Context;

import com.solbevia.fespli.model.MerchOrder;

import java.util.List;

import app.backgrounds.BackgroundBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.api.IncludedSchemas;
import unnamed.Helpers;
import unnamed.StringBuilders;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;

public final class MerchOrderStore {

    public final String prefix;

    public MerchOrderStore(String str) {
        this.prefix = str;
    }

    public final void save(Context context, List<MerchOrder> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Fails fast when context or the list is null, before a Json instance is created.
        Intrinsics.checkNotNullParameter(list, "data");
        Json createRegistry = IncludedSchemas.createRegistry();
        Helpers.sendSharedMessage(MerchOrder.class, KTypeProjection.Companion, List.class, createRegistry.getSerializersModule(), createRegistry, list, context, merchOrdersFileName());
    }

    public final String merchOrdersFileName() {
        // A null prefix yields the bare "merch_orders.json".
        return this.prefix != null ? BackgroundBindingAdapter.joinWith(this.prefix, '_', "merch_orders.json") : "merch_orders.json";
    }

    public final String toString() {
        return StringBuilders.finish(StringBuilders.start("MerchOrderStore(prefix="), this.prefix, ')');
    }

    /**
     * Equality and hashing rest on prefix alone, and a null prefix hashes to 0.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MerchOrderStore)) {
            return false;
        }
        return Intrinsics.areEqual(this.prefix, ((MerchOrderStore) obj).prefix);
    }

    public final int hashCode() {
        String str = this.prefix;
        return str == null ? 0 : str.hashCode();
    }
}
