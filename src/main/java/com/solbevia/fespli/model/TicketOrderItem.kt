/*
 * Turns a flat list of included API resources into ticket order items by resolving their
 * relationships in dependency order. Ticket types need ticket type categories, and orderables need
 * categories and ticket types, so each list is built before the pass that uses it. Each order item
 * is then matched to an orderable by numeric id. The same model is serialised with
 * kotlinx.serialization and round-trips through an Android Parcel, so the field order in writing
 * and reading must stay the same.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable

import com.solbevia.fespli.api.TicketOrderItemData
import com.solbevia.fespli.api.TicketOrderableCategoryData
import com.solbevia.fespli.api.TicketOrderableData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.api.TicketOrderableTicketTypeCategoryData
import com.solbevia.fespli.api.TicketOrderableTicketTypeData

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketOrderItem(
    val id: Int,
    val price: Int,
    val fee: Int,
    @SerialName("ref_number")
    val refNumber: String?,
    val orderable: TicketOrderable
) : Parcelable {
    companion object {
        /**
         * Builds the order items from the included resources; items whose orderable
         * cannot be resolved or whose id is not numeric are skipped.
         */
        fun fromIncludedData(included: List<TicketOrderableIncludedData>): List<TicketOrderItem> {
            // Each pass scans the whole included list and keeps one subtype, so resource order in
            // the input does not matter.
            val categoryList = included
                .mapNotNull { included ->
                    when (included) {
                        is TicketOrderableCategoryData -> {
                            TicketOrderableCategory(included)
                        }
                        else -> null
                    }
                }

            val ticketTypeCategoryList = included
                .mapNotNull { included ->
                    when (included) {
                        is TicketOrderableTicketTypeCategoryData -> {
                            TicketTypeCategory.createFromData(included)
                        }
                        else -> null
                    }
                }

            val ticketTypeList = included
                .mapNotNull { included ->
                    when (included) {
                        is TicketOrderableTicketTypeData -> {
                            // Ticket types are given the ticket type categories built above, which
                            // is why that pass must run first.
                            TicketType.fromOrderable(included, ticketTypeCategoryList)
                        }
                        else -> null
                    }
                }

            val orderableList = included
                .mapNotNull { included ->
                    when (included) {
                        is TicketOrderableData -> {
                            // createFromData is only reachable as an extension scoped to
                            // TicketOrderable, hence the with block.
                            with(TicketOrderable) {
                                included.createFromData(
                                    categories = categoryList,
                                    ticketTypes = ticketTypeList
                                )
                            }
                        }
                        else -> null
                    }
                }

            return included.mapNotNull { included ->
                when (included) {
                    is TicketOrderItemData -> {
                        // The relationship id string is parsed to Int, so "12" matches the
                        // orderable with id 12 while "abc" matches nothing; when several
                        // orderables share an id, the first one in list order wins.
                        val matchOrderable = orderableList.firstOrNull { orderable ->
                            orderable.id == included.relationships.orderable.data.id.toIntOrNull()
                        }
                        // Price, fee and the nullable ref number are copied unchanged from the
                        // item attributes.
                        matchOrderable?.let { orderable ->
                            included.id.toIntOrNull()?.let { id ->
                                TicketOrderItem(
                                    id = id,
                                    price = included.attributes.price,
                                    fee = included.attributes.fee,
                                    refNumber = included.attributes.refNumber,
                                    orderable = orderable
                                )
                            }
                        }
                    }
                    else -> null
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TicketOrderItem> =
            object : Parcelable.Creator<TicketOrderItem> {
                // Reads the fields in exactly the order writeToParcel writes them (id, price, fee,
                // refNumber, then the orderable's own fields), so changing one side without the
                // other corrupts the data.
                override fun createFromParcel(parcel: Parcel) = TicketOrderItem(
                    id = parcel.readInt(),
                    price = parcel.readInt(),
                    fee = parcel.readInt(),
                    refNumber = parcel.readString(),
                    orderable = TicketOrderable.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<TicketOrderItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(id)
        out.writeInt(price)
        out.writeInt(fee)
        out.writeString(refNumber)
        // The orderable is written inline right after refNumber with the same flags, matching the
        // inline read in createFromParcel.
        orderable.writeToParcel(out, flag)
    }
}
