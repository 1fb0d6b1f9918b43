/*
 * Holds one shop together with its list of orderables so the pair can be serialized with kotlinx
 * and passed between Android components as a Parcelable. writeToParcel writes the shop, then the
 * list size, then each orderable. ShopDetailCreator reads them back in that same order, so the two
 * must change together. Equality and hashing cover both fields.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ShopDetail(
        var shop: Shop,
        var orderables: List<ShopOrderable>
) : Parcelable {

    override fun toString() =
            "ShopDetail(shop=$shop, orderables=$orderables)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        shop.writeToParcel(parcel, flags)
        // The size goes before the elements so the reader knows how many orderables follow. An
        // empty list writes 0 and reads back as an empty list.
        parcel.writeInt(orderables.size)
        orderables.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopDetail) return false

        if (shop != other.shop) return false
        if (orderables != other.orderables) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shop.hashCode()
        result = 31 * result + orderables.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopDetail> = ShopDetailCreator()
    }

    class ShopDetailCreator : Parcelable.Creator<ShopDetail> {
        /**
         * The read order must mirror writeToParcel: the shop first, then the count, then exactly
         * that many orderables.
         */
        override fun createFromParcel(parcel: Parcel) = ShopDetail(
                shop = Shop.CREATOR.createFromParcel(parcel),
                orderables = List(parcel.readInt()) { ShopOrderable.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<ShopDetail?> = arrayOfNulls(size)
    }
}
