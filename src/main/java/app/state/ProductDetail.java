/*
 * Holds no fields of its own: equals returns true for any other ProductDetail, since both compared
 * pairs are constant nulls, and toString always returns the same fixed text naming billing and
 * item as null.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.SkuDetails;

public final class ProductDetail {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetail)) {
            return false;
        }
        ProductDetail productDetail = (ProductDetail) obj;
        productDetail.getClass();
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        ((SkuDetails) null).hashCode();
        throw null;
    }

    public final String toString() {
        return "ProductDetail(billing=null, item=null)";
    }
}
