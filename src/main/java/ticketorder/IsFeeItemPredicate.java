/*
 * A stateless one-argument Kotlin function object, shared through INSTANCE, that casts its
 * argument to ArtistDetailBindingBase, rejects null through the not-null check, and returns
 * Boolean true only for a CustomerItem.
 */
package ticketorder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IsFeeItemPredicate extends Lambda implements Function1 {
    public static final IsFeeItemPredicate INSTANCE = new IsFeeItemPredicate();

    public IsFeeItemPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ArtistDetailBindingBase artistDetailBindingBase = (ArtistDetailBindingBase) obj;
        Intrinsics.checkNotNullParameter(artistDetailBindingBase, "it");
        return Boolean.valueOf(artistDetailBindingBase instanceof ArtistDetailBindingBase.CustomerItem);
    }
}
