/*
 * Writes a list of shop carts as JSON to a file named with an optional prefix; no method here
 * reads the file back.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.ShopCart;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Helpers;
import unnamed.StringBuilders;

import java.util.List;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class ShopCartStore {
    public final String prefix;

    public final void save(Context context, List<ShopCart> carts) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(carts, "carts");
        Json createRegistry = IncludedSchemas.createRegistry();
        SerializersModule typeFactory = createRegistry.getSerializersModule();
        Class<ShopCart> cls = ShopCart.class;
        // Serialized as List<ShopCart> through Helpers.sendSharedMessage under the name from
        // fileName().
        Helpers.sendSharedMessage(cls, KTypeProjection.Companion, List.class, typeFactory, createRegistry, carts, context, fileName());
    }

    public final String fileName() {
        // A null prefix gives shop_carts.json; otherwise joinPrefix adds the prefix and '_', so
        // each prefix writes its own file.
        if (this.prefix == null) {
            return "shop_carts.json";
        }
        return BackgroundBindingAdapter.joinPrefix(this.prefix, '_', "shop_carts.json");
    }

    @Override
    public final String toString() {
        StringBuilder strStartBuilder = StringBuilders.start("ShopCartStore(prefix=");
        return StringBuilders.appendField(strStartBuilder, prefix, ')');
    }

    public ShopCartStore(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShopCartStore)) {
            return false;
        }
        if (!Intrinsics.areEqual(prefix, ((ShopCartStore) other).prefix)) {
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
