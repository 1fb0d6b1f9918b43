/*
 * Models one line of a shop cart, made of an orderable with its quantity, price and whether it can
 * be incremented. Items are built from an API included list by matching each item's orderable
 * relationship against orderables that were already parsed. For Parcel use, the orderable is
 * written nested between the id and the numeric fields.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopCartItemData
import kotlinx.serialization.Serializable

@Serializable
data class ShopCartItem(
        var id: Int,
        var orderable: ShopOrderable,
        var quantity: Int,
        var price: Int,
        var canIncrement: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR passes reads as positional constructor arguments, which Kotlin evaluates left to
     * right, so this write order must match the constructor's parameter order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        orderable.writeToParcel(out, flags)
        out.writeInt(quantity)
        out.writeInt(price)
        out.writeInt(if (canIncrement) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopCartItem> = object : Parcelable.Creator<ShopCartItem> {
            override fun createFromParcel(parcel: Parcel): ShopCartItem {
                return ShopCartItem(
                        parcel.readInt(),
                        ShopOrderable.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ShopCartItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Drops entries that are not ShopCartItemData, that have a non-numeric id, or whose
         * orderable id matches no orderable, and keeps dataList order for the rest. For example,
         * item "7" pointing to orderable "3" becomes an item with id 7 when orderables contain id
         * 3. If several orderables share an id, find takes the first.
         */
        fun fromIncludedData(
                dataList: List<ReservationIncludedData>,
                orderables: List<ShopOrderable>): List<ShopCartItem> {
            return dataList.mapNotNull { data ->
                when (data) {
                    is ShopCartItemData -> data.id.toIntOrNull()?.let { id ->
                        orderables.find {
                            data.relationships?.orderable?.data?.id?.toIntOrNull() == it.id
                        }?.let { orderable ->
                            ShopCartItem(
                                    id = id,
                                    orderable = orderable,
                                    quantity = data.attributes.quantity,
                                    price = data.attributes.price,
                                    canIncrement = data.attributes.canIncrement
                            )
                        }
                    }
                    else -> null
                }
            }
        }
    }
}
