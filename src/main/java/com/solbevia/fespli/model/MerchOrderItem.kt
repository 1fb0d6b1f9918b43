/*
 * Represents one line of a merch order: id, price, quantity and the orderable it refers to, if
 * any. It can be built from reservation included data, shown with a localized quantity label, and
 * passed between Android components as a Parcel. The writer and ParcelCreator must handle fields
 * in the same order.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.MerchOrderItemData
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.serialization.Serializable
import util.localizedString

@Serializable
data class MerchOrderItem(
    val id: Int,
    val price: Int,
    val quantity: Int,
    val orderable: MerchOrderable? = null
): Parcelable {
    /**
     * An id that is not numeric makes toInt throw. A missing or non-numeric orderable reference
     * gives null, which never equals an Int id, so the orderable stays null. With reference "7",
     * the first orderable with id 7 is taken.
     */
    constructor(data: MerchOrderItemData, orderables: List<MerchOrderable>) : this(
        data.id.toInt(),
        data.attributes.price,
        data.attributes.quantity,
        orderables.firstOrNull {
            data.relationships?.orderable?.data?.id?.toIntOrNull() == it.id
        }
    )

    /**
     * With quantity 3 this gives the localized label followed by ": 3".
     */
    fun formatQuantity(context: Context): String {
        return "${context.localizedString("merch_order_quantity")}: $quantity"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeInt(price)
            writeInt(quantity)
            // Presence flag followed by the orderable's own parcel data
            if (orderable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested orderable is written inline, so MerchOrderable.CREATOR must read back
                // exactly what it writes.
                orderable.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MerchOrderItem> = ParcelCreator()

        /**
         * Orderables come from the whole list first so each item can link to any of them.
         * Non-order entries are dropped, and input order is kept.
         */
        fun parseItems(items: List<ReservationIncludedData>): List<MerchOrderItem> {
            val orderables = MerchOrderable.fromIncludedData(items)
            return items.mapNotNull {
                when (it) {
                    is MerchOrderItemData -> MerchOrderItem(it, orderables)
                    else -> null
                }
            }
        }
    }

    class ParcelCreator: Parcelable.Creator<MerchOrderItem> {
        /**
         * Reads id, price, quantity and then the presence flag, matching the order the writer
         * uses.
         */
        override fun createFromParcel(parcel: Parcel): MerchOrderItem = parcel.run {
            MerchOrderItem(
                readInt(),
                readInt(),
                readInt(),
                if (readInt() == 0) null else MerchOrderable.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<MerchOrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
