/*
 * Represents one line of a shop order: id, price, quantity and an optional orderable.
 * fromIncludedData builds these items from a mixed list of included data. It first resolves the
 * orderables from that same list, then links each order-item entry to its orderable by id. The
 * parcel layout is three ints and a presence flag, followed by the orderable only when the flag is
 * 1, and ShopOrderItemCreator reads it back in that order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderItemData
import kotlinx.serialization.Serializable

@Serializable
class ShopOrderItem(
        var id: Int,
        var price: Int,
        var quantity: Int,
        var orderable: ShopOrderable?
) : Parcelable {

    /**
     * Folds each field into the hash with the usual 31 multiplier, and a null orderable adds 0.
     * Every field used by equals is covered, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + (orderable?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "ShopOrderItem(id=$id, price=$price, quantity=$quantity, orderable=$orderable)"

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopOrderItem) return false

        if (id != other.id) return false
        if (price != other.price) return false
        if (quantity != other.quantity) return false
        if (orderable != other.orderable) return false

        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(price)
        parcel.writeInt(quantity)
        // A local copy is needed because a mutable property cannot be smart-cast to non-null.
        val orderable = orderable
        // The 1/0 flag tells the creator whether orderable bytes follow. Without it, null could
        // not be told apart from the next value.
        if (orderable != null) {
            parcel.writeInt(1)
            orderable.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopOrderItem> = ShopOrderItemCreator()

        fun fromIncludedData(includedList: List<ReservationIncludedData>): List<ShopOrderItem> {
            val orderables = ShopOrderable.fromReservationIncluded(includedList)
            // Entries that are not ShopOrderItemData are dropped. Items whose orderable cannot be
            // found are also dropped, because the let below then yields null.
            return includedList.mapNotNull {
                when (it) {
                    is ShopOrderItemData -> {
                        // The relationship id arrives as text and is parsed before it is compared
                        // with the orderable id. If several orderables share an id, find takes the
                        // first.
                        val relatedOrderable = orderables.find { candidate ->
                            it.relationships?.orderable?.data?.id?.toIntOrNull() == candidate.id
                        }
                        relatedOrderable?.let { orderable ->
                            ShopOrderItem(
                                    id = it.id.toInt(),
                                    price = it.attributes.price,
                                    quantity = it.attributes.quantity,
                                    orderable = orderable
                            )
                        }
                    }
                    else -> null
                }
            }
        }
    }

    class ShopOrderItemCreator : Parcelable.Creator<ShopOrderItem> {
        override fun createFromParcel(parcel: Parcel) = ShopOrderItem(
                id = parcel.readInt(),
                price = parcel.readInt(),
                quantity = parcel.readInt(),
                orderable = if (parcel.readInt() == 0) null else ShopOrderable.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ShopOrderItem?> = arrayOfNulls(size)
    }
}
