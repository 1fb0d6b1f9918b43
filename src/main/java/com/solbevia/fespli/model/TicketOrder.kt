/*
 * Models a ticket order that is decoded with kotlinx serialization, built from an API resource and
 * passed between Android components as a Parcelable. fromResponse finds the order's category and
 * items in the response's included data, then hands them to fromData, which copies the attributes;
 * a null from either means no order is built. writeToParcel and TicketOrderCreator must write and
 * read fields in the same order, with an int flag before each nullable Int or enum and a count
 * before the items. statusTag turns the status into a localized Tag and calls isExpired only for
 * orders awaiting publication.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import util.getResourceString
import java.util.Date

@Serializable
data class TicketOrder(
    val id: Int,
    val title: String?,
    val status: TicketOrderStatus,
    val price: Int,
    val fee: Int? = null,
    val konbiniPaymentFee: Int? = null,
    val refNumber: String?,
    @Serializable(with = DateEpochSerializer::class)
    @JvmField val createdAt: Date,
    @Serializable(with = DateEpochSerializer::class)
    val expireAt: Date? = null,
    val stripePaymentIntentId: String?,
    val stripePaymentIntentClientSecret: String?,
    val voucherUrl: String? = null,
    val paymentMethodType: PaymentMethodType? = null,
    val paymentMethodId: String? = null,
    val items: List<TicketOrderItem>,
    @JvmField val category: TicketOrderableCategory,
) : Parcelable {
    /**
     * Determines whether the issued E-Ticket is expired or not.
     */
    fun isExpired(): Boolean {
        // Compares the category's publishedAt with the current time, and treats a missing
        // publishedAt as expired. For example, a publishedAt an hour ago gives true and one
        // tomorrow gives false.
        return category.publishedAt?.let {
            it < Date()
        } ?: true
    }

    /**
     * Returns the status [Tag] for this order, or null for other statuses.
     */
    fun statusTag(context: Context): Tag? {
        // Each Tag holds the localized text, or the raw key when the resource lookup returns null,
        // followed by the key itself. Every branch passes 0 as the first argument, and statuses
        // not listed here give null.
        return when (status) {
            TicketOrderStatus.WAITING_FOR_PAYMENT -> {
                Tag(
                    0,
                    context.getResourceString("waiting_for_payment")
                        ?: "waiting_for_payment",
                    "waiting_for_payment"
                )
            }
            TicketOrderStatus.PAYMENT_PROCESSING -> {
                Tag(
                    0,
                    context.getResourceString("payment_processing")
                        ?: "payment_processing",
                    "payment_processing"
                )
            }
            TicketOrderStatus.CANCELED -> {
                Tag(
                    0,
                    context.getResourceString("canceled") ?: "canceled",
                    "canceled"
                )
            }
            // This is the only branch that depends on time. The same order shows "preparing" until
            // category.publishedAt passes, then "not_downloaded". With no publishedAt it shows
            // "not_downloaded" straight away.
            TicketOrderStatus.WAITING_FOR_PUBLISHED -> {
                if (isExpired()) {
                    Tag(
                        0,
                        context.getResourceString("not_downloaded") ?: "Not downloaded",
                        "not_downloaded"
                    )
                } else {
                    Tag(
                        0,
                        context.getResourceString("preparing") ?: "preparing",
                        "preparing"
                    )
                }
            }
            TicketOrderStatus.PUBLISHED -> {
                Tag(
                    0,
                    context.getResourceString("published") ?: "published",
                    "published"
                )
            }
            else -> null
        }
    }

    /**
     * Companion object for the [TicketOrder].
     */
    companion object {
        /**
         * Creates an instance of [TicketOrder], or null if the id is not a number.
         */
        fun fromData(
            data: TicketOrderData,
            items: List<TicketOrderItem>,
            category: TicketOrderableCategory
        ): TicketOrder? {
            // A non-numeric id such as "abc" ends construction here with null.
            val id = data.id.toIntOrNull() ?: return null
            val attributes = data.attributes
            return TicketOrder(
                id = id,
                title = attributes.title,
                status = attributes.status,
                price = attributes.price,
                fee = attributes.fee,
                konbiniPaymentFee = attributes.konbiniPaymentFee,
                refNumber = attributes.refNumber,
                createdAt = attributes.createdAt,
                expireAt = attributes.expireAt,
                stripePaymentIntentId = attributes.stripePaymentIntentId,
                stripePaymentIntentClientSecret = attributes.stripePaymentIntentClientSecret,
                voucherUrl = attributes.voucherUrl,
                paymentMethodType = attributes.paymentMethodType,
                paymentMethodId = attributes.paymentMethodId,
                items = items,
                category = category
            )
        }

        /**
         * Creates an instance of [TicketOrder] from an API response, or null if
         * its category is not among the included data.
         */
        fun fromResponse(
            response: APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>
        ): TicketOrder? {
            // Categories and items are parsed from the same included list. A null included list
            // becomes empty, so no category can match and the method returns null.
            val categories = TicketOrderableCategory.fromIncludedData(response.included ?: emptyList())
            val itemList = TicketOrderItem.fromIncludedData(response.included ?: emptyList())
            val data = response.data
            // A category id that is not numeric leaves categoryId null.
            val categoryId = data.relationships.category.data.id.toIntOrNull()
            // If several included categories share the id, the first one is used.
            val category = categories.firstOrNull { it.id == categoryId } ?: return null
            // Keep only the included items referenced by the order's relationships
            val items = itemList.filter { item ->
                response.data.relationships.items.data.any {
                    // Ids are compared after parsing to Int. The filter keeps the order of the
                    // included list rather than the relationship order, and it checks every
                    // relationship entry for each item.
                    it.id.toIntOrNull() == item.id
                }
            }
            // This can still return null when the order's own id is not numeric.
            return fromData(response.data, items, category)
        }

        /**
         * Used to re-create the [TicketOrder] from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TicketOrder> = TicketOrderCreator()
    }

    /**
     * [Creator] is a Java programming language interface that must be included
     * in a class field named `CREATOR` when implementing the [Parcelable] interface.
     */
    class TicketOrderCreator : Parcelable.Creator<TicketOrder> {
        /**
         * Reads mirror writeToParcel field by field, and any mismatch shifts every later read. For
         * example, a fee of 300 is written as 1 then 300. The flag 1 is non-zero, so the next
         * readInt gives 300, while a flag of 0 gives null with no second read.
         */
        override fun createFromParcel(source: Parcel): TicketOrder {
            return TicketOrder(
                id = source.readInt(),
                title = source.readString(),
                status = TicketOrderStatus.valueOf(source.readString()!!),
                price = source.readInt(),
                fee = if (source.readInt() == 0) null else source.readInt(),
                konbiniPaymentFee = if (source.readInt() == 0) null else source.readInt(),
                refNumber = source.readString(),
                createdAt = source.readSerializable() as Date,
                expireAt = source.readSerializable() as Date?,
                stripePaymentIntentId = source.readString(),
                stripePaymentIntentClientSecret = source.readString(),
                voucherUrl = source.readString(),
                paymentMethodType = if (source.readInt() == 0) null else PaymentMethodType.valueOf(
                    source.readString()!!
                ),
                paymentMethodId = source.readString(),
                items = run {
                    // The count that writeToParcel wrote sets both the list capacity and the
                    // number of items read.
                    val size = source.readInt()
                    val list = ArrayList<TicketOrderItem>(size)
                    repeat(size) {
                        // Each item's CREATOR consumes exactly the fields its writeToParcel
                        // produced, which leaves the parcel positioned at the category.
                        list.add(TicketOrderItem.CREATOR.createFromParcel(source))
                    }
                    list
                },
                category = TicketOrderableCategory.CREATOR.createFromParcel(source)
            )
        }

        /**
         * Part of the Parcelable.Creator contract. It returns an array of the given size filled
         * with nulls.
         */
        override fun newArray(size: Int): Array<TicketOrder?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [writeToParcel]
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        // The status is stored by name, and the creator rebuilds it with valueOf, which throws if
        // no constant has that name.
        out.writeString(status.name)
        out.writeInt(price)
        // A Parcel int cannot hold null, so a 0/1 presence flag comes before the value.
        if (fee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fee)
        }
        if (konbiniPaymentFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(konbiniPaymentFee)
        }
        out.writeString(refNumber)
        // Dates go through Java serialization. A null expireAt is written as null and read back as
        // null by the Date? cast.
        out.writeSerializable(createdAt)
        out.writeSerializable(expireAt)
        out.writeString(stripePaymentIntentId)
        out.writeString(stripePaymentIntentClientSecret)
        out.writeString(voucherUrl)
        // The flag is always written, but the name is written only when the type is present, which
        // matches the creator's conditional read.
        out.writeInt(if (paymentMethodType != null) 1 else 0)
        paymentMethodType?.let {
            out.writeString(it.name)
        }
        out.writeString(paymentMethodId)
        // The size comes first so the creator knows how many items follow.
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
        // The category is written last, and the creator reads it last.
        category.writeToParcel(out, flags)
    }
}
