/*
 * Describes a store with an optional prefix. Its static helper builds prefixed file names the same
 * way each store's own prefixedName does: a null prefix returns the bare name.
 */
package app.store;

import app.backgrounds.BackgroundBindingAdapter;
import kotlin.jvm.internal.Intrinsics;

public interface PrefixedStore {
    final class PrefixHelper {
        public static String prefixedName(PrefixedStore prefixedStore, String str) {
            Intrinsics.checkNotNullParameter(prefixedStore, "this");
            String prefix = prefixedStore.getPrefix();
            return prefix != null ? BackgroundBindingAdapter.joinWith(prefix, '_', str) : str;
        }
    }

    String getPrefix();
}
