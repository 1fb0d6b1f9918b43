package app.store;

import android.content.Context;

import com.solbevia.fespli.model.Cart;

import java.util.List;

import app.api.IncludedSchemas;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import util.ViewUtils;

/**
 * The merch carts, kept as one JSON list in "carts.json" under the store's prefix.
 */
public final class CartStore implements PrefixedStore {
    public final String prefix;

    public CartStore(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String getPrefix() {
        return prefix;
    }

    /**
     * "carts.json" with no prefix, otherwise the prefix joined to it with '_'.
     */
    public final String getFileName() {
        return PrefixedStore.PrefixHelper.prefixedName(this, "carts.json");
    }

    /**
     * Replaces the whole file with the given list, encoded as JSON.
     */
    public final void save(Context context, List<Cart> items) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        Json json = IncludedSchemas.createRegistry();
        ViewUtils.writeFile(context, getFileName(), json.encodeToString(ViewUtils.serializer(json.getSerializersModule(),
                Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Cart.class)))), items));
    }

    @Override
    public final String toString() {
        return "CartStore(prefix=" + prefix + ')';
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof CartStore && Intrinsics.areEqual(prefix, ((CartStore) other).prefix));
    }

    @Override
    public final int hashCode() {
        return prefix == null ? 0 : prefix.hashCode();
    }
}
