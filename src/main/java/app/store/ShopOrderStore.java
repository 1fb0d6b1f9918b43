package app.store;

import android.content.Context;

import com.solbevia.fespli.model.ShopOrder;

import java.util.List;

import app.api.IncludedSchemas;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import util.ViewUtils;

/**
 * The shop orders, kept as one JSON list in "shop_orders.json" under the store's prefix.
 */
public final class ShopOrderStore implements PrefixedStore {
    public final String prefix;

    public ShopOrderStore(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String getPrefix() {
        return prefix;
    }

    /**
     * "shop_orders.json" with no prefix, otherwise the prefix joined to it with '_'.
     */
    public final String getFileName() {
        return PrefixedStore.PrefixHelper.prefixedName(this, "shop_orders.json");
    }

    /**
     * Replaces the whole file with the given list, encoded as JSON.
     */
    public final void save(Context context, List<ShopOrder> items) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        Json json = IncludedSchemas.createRegistry();
        ViewUtils.writeFile(context, getFileName(), json.encodeToString(ViewUtils.serializer(json.getSerializersModule(),
                Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(ShopOrder.class)))), items));
    }

    @Override
    public final String toString() {
        return "ShopOrderStore(prefix=" + prefix + ')';
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ShopOrderStore && Intrinsics.areEqual(prefix, ((ShopOrderStore) other).prefix));
    }

    @Override
    public final int hashCode() {
        return prefix == null ? 0 : prefix.hashCode();
    }
}
