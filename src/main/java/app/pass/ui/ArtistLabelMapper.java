/*
 * Singleton one-argument function used as the element transform when PassHeaderView joins full
 * reference numbers; it casts each element to String, rejects null and returns it as is.
 */
package app.pass.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Returns each label unchanged when joining. */
public final class ArtistLabelMapper extends Lambda implements Function1 {
    public static final ArtistLabelMapper INSTANCE = new ArtistLabelMapper();

    public ArtistLabelMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object str) {
        String str2 = (String) str;
        Intrinsics.checkNotNullParameter(str2, "it");
        return str2;
    }
}
