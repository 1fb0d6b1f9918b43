package app.store;

import kotlin.jvm.internal.Intrinsics;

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
