package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.model.Banner;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import util.ViewUtils;

import java.util.List;

/**
 * The shops and their banners, written by the shop updater and read back at start-up.
 */
public final class ShopStore implements PrefixedStore {
    public final String prefix;

    public ShopStore(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String getPrefix() {
        return prefix;
    }

    /**
     * The store's file of the given name: "shops.json" for the shops, "shop_banners.json" for
     * their banners.
     */
    public final String prefixedName(String name) {
        return PrefixedStore.PrefixHelper.prefixedName(this, name);
    }

    /**
     * The saved shop banners; an empty list when the file is missing or cannot be read.
     */
    public final List<Banner> loadBanners(Context context) {
        try {
            Json json = IncludedSchemas.createRegistry();
            String text = ViewUtils.readFile(context, prefixedName("shop_banners.json"));
            return (List<Banner>) json.decodeFromString(ViewUtils.toJavaType(json.getSerializersModule(),
                    Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Banner.class)))), text);
        } catch (Throwable t) {
            ViewUtils.logThrowable(t);
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public final String toString() {
        return "ShopStore(prefix=" + prefix + ')';
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ShopStore && Intrinsics.areEqual(prefix, ((ShopStore) other).prefix));
    }

    @Override
    public final int hashCode() {
        return prefix == null ? 0 : prefix.hashCode();
    }
}
