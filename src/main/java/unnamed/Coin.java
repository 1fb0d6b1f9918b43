/*
 * Immutable coin entry built from an API resource. The id is parsed from the resource's string id,
 * expiry and quantity come from its attributes, and the caller supplies an optional order. equals,
 * hashCode and toString cover all four fields in the style of a Kotlin data class.
 */
package unnamed;

import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.CoinAttributes;
import com.solbevia.fespli.api.CoinRelathionships;
import com.solbevia.fespli.model.CoinOrder;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Coin {
    public final Date expireAt;

    public final int id;

    public final CoinOrder order;

    public final int quantity;

    /**
     * data.id must be decimal integer text, or parseInt throws NumberFormatException; a null data
     * fails the Kotlin check naming "data".
     */
    public Coin(APIResourceData<CoinAttributes, CoinRelathionships> data, CoinOrder coinOrder) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.id = Integer.parseInt(data.id);
        this.expireAt = ((CoinAttributes) data.attributes).expireAt;
        this.quantity = ((CoinAttributes) data.attributes).quantity;
        this.order = coinOrder;
    }

    @Override
    public final int hashCode() {
        // The chain is ((id*31 + expireHash)*31 + quantity)*31 + orderHash, with null fields
        // counting 0. For example, id 1, null expireAt, quantity 2 and null order give 31, then
        // 961, then (2+961)*31 = 29853.
        int hashCode = Integer.hashCode(this.id) * 31;
        int combined = TicketUtils.hashCombine(this.quantity, (hashCode + (this.expireAt == null ? 0 : this.expireAt.hashCode())) * 31, 31);
        CoinOrder coinOrder = this.order;
        return combined + (coinOrder != null ? coinOrder.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.create("Coin(id=");
        builder.append(this.id);
        builder.append(", expireAt=");
        builder.append(this.expireAt);
        builder.append(", quantity=");
        builder.append(this.quantity);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Two coins are equal only when all four fields match; areEqual treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coin)) {
            return false;
        }
        Coin coin = (Coin) obj;
        if (this.id != coin.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expireAt, coin.expireAt)) {
            return false;
        }
        if (this.quantity != coin.quantity) {
            return false;
        }
        if (!Intrinsics.areEqual(this.order, coin.order)) {
            return false;
        }
        return true;
    }
}
