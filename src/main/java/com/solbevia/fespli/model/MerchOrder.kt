/*
 * Models a merchandise order that can be built from an API resource, decoded with
 * kotlinx.serialization, or restored from an Android Parcel. The resource constructor pulls items
 * and pickup dates out of the included list and passes them to the constructor that maps
 * attributes and relationships onto fields. writeToParcel and MerchOrderCreator form one binary
 * format: each field is written and read in the same order, and each nullable number or object is
 * preceded by a 0/1 presence flag. Companion helpers order lists of orders by status group and
 * pickup time, and getLocalizedText looks up strings with a group-specific override.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MerchOrderAttributes
import com.solbevia.fespli.api.MerchOrderRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.MerchOrderStatus.PAYMENT_PROCESSING
import com.solbevia.fespli.model.MerchOrderStatus.PICKED_UP
import com.solbevia.fespli.model.MerchOrderStatus.PREPARING_FOR_PICKUP
import com.solbevia.fespli.model.MerchOrderStatus.PREPARING_FOR_SHIPMENT
import com.solbevia.fespli.model.MerchOrderStatus.SHIPPED
import com.solbevia.fespli.model.MerchOrderStatus.WAITING_FOR_PAYMENT
import com.solbevia.fespli.model.MerchOrderStatus.WAITING_FOR_PICKUP
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import util.getResourceString
import java.util.Date

/**
 * Supports both kotlinx.serialization, with createdAt encoded through DateEpochSerializer, and
 * hand-written Parcelable support. voucherUrl is the only mutable property, so every other field
 * stays fixed after construction.
 */
@Serializable
data class MerchOrder(
    val id: Int,
    val group: String? = null,
    val title: String? = null,
    val price: Int,
    val fee: Int? = null,
    val konbiniPaymentFee: Int? = null,
    val shippingFee: Int? = null,
    val url: String? = null,
    val status: MerchOrderStatus,
    val message: String? = null,
    val pickupDate: PickupDate? = null,
    val referenceNumber: String? = null,
    val items: List<MerchOrderItem>,
    @Serializable(with = DateEpochSerializer::class)
    val createdAt: Date,
    val cartId: Int? = null,
    val ticketId: Int? = null,
    var voucherUrl: String? = null,
    val stripePaymentIntentId: String? = null,
    val stripePaymentIntentClientSecret: String? = null,
    val carrier: String? = null,
    val trackingCode: String? = null,
    val address: CustomerAddress? = null,
    val customerAddress: CustomerAddress? = null,
) : Parcelable {
    /**
     * When the response has no included section, an empty list is used, so the order ends up with
     * no items and no pickup date rather than failing.
     */
    constructor(res: APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>) : this(
        res.data,
        MerchOrderItem.parseItems(res.included ?: emptyList()),
        PickupDate.createPickupDates(res.included ?: emptyList()),
    )

    /**
     * Status is matched by comparing each enum name in lower case with the API string, so
     * "waiting_for_pickup" becomes WAITING_FOR_PICKUP; a null or unmatched string becomes UNKNOWN.
     * Items keep only the parsed entries whose id appears among the relationship item ids, so a
     * missing items relationship gives an empty list. ticketId is set only when the related data
     * has type "ticket", and a non-numeric id gives null.
     */
    constructor(data: APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, items: List<MerchOrderItem>, pickupDates: List<PickupDate>) : this(
        id = data.id.toInt(),
        group = data.attributes.group,
        title = data.attributes.title,
        price = data.attributes.price,
        fee = data.attributes.fee,
        konbiniPaymentFee = data.attributes.konbiniPaymentFee,
        shippingFee = data.attributes.shippingFee,
        url = data.attributes.url,
        status = MerchOrderStatus.values().find { it.name.lowercase() == data.attributes.status } ?: MerchOrderStatus.UNKNOWN,
        message = data.attributes.message,
        pickupDate = pickupDates.find { it.id == data.relationships?.pickupDate?.data?.id?.toIntOrNull() },
        referenceNumber = data.attributes.referenceNumber,
        items = items.filter { item ->
            data.relationships?.items?.data?.map { it.id?.toIntOrNull() }?.contains(item.id) == true
        },
        createdAt = data.attributes.createdAt,
        cartId = data.relationships?.cart?.data?.id?.toIntOrNull(),
        ticketId = data.relationships?.ticket?.data.let { if (it?.type == "ticket") it.id?.toIntOrNull() else null },
        voucherUrl = data.attributes.voucherUrl,
        stripePaymentIntentId = data.attributes.stripePaymentIntentId,
        stripePaymentIntentClientSecret = data.attributes.stripePaymentIntentClientSecret,
        carrier = data.attributes.carrier,
        trackingCode = data.attributes.trackingCode,
        address = data.attributes.address,
        customerAddress = data.attributes.customerAddress,
    )

    companion object {
        // Android looks up this static CREATOR field by name when it unparcels a MerchOrder, so it
        // must stay a JvmField.
        @JvmField val CREATOR: Parcelable.Creator<MerchOrder> = MerchOrderCreator()

        class MerchOrderCreator: Parcelable.Creator<MerchOrder> {
            // Reads must match writeToParcel field for field. For a nullable Int, a flag is read
            // first and the value follows only when the flag is non-zero, so a missing fee reads
            // as flag 0 and stays null. Status is restored with valueOf on the written enum name,
            // and items are read as a count followed by that many entries.
            override fun createFromParcel(parcel: Parcel): MerchOrder {
                return MerchOrder(
                    id = parcel.readInt(),
                    group = parcel.readString(),
                    title = parcel.readString(),
                    price = parcel.readInt(),
                    fee = if (parcel.readInt() != 0) parcel.readInt() else null,
                    konbiniPaymentFee = if (parcel.readInt() != 0) parcel.readInt() else null,
                    shippingFee = if (parcel.readInt() != 0) parcel.readInt() else null,
                    url = parcel.readString(),
                    status = MerchOrderStatus.valueOf(parcel.readString()!!),
                    message = parcel.readString(),
                    pickupDate = if (parcel.readInt() != 0) PickupDate.CREATOR.createFromParcel(parcel) else null,
                    referenceNumber = parcel.readString(),
                    items = List(parcel.readInt()) { MerchOrderItem.CREATOR.createFromParcel(parcel) },
                    createdAt = parcel.readSerializable() as Date,
                    cartId = if (parcel.readInt() != 0) parcel.readInt() else null,
                    ticketId = if (parcel.readInt() != 0) parcel.readInt() else null,
                    voucherUrl = parcel.readString(),
                    stripePaymentIntentId = parcel.readString(),
                    stripePaymentIntentClientSecret = parcel.readString(),
                    carrier = parcel.readString(),
                    trackingCode = parcel.readString(),
                    address = if (parcel.readInt() != 0) CustomerAddress.CREATOR.createFromParcel(parcel) else null,
                    customerAddress = if (parcel.readInt() != 0) CustomerAddress.CREATOR.createFromParcel(parcel) else null,
                )
            }

            // Required by Parcelable.Creator for building typed arrays; the slots start as null.
            override fun newArray(size: Int): Array<MerchOrder?> {
                return arrayOfNulls(size)
            }
        }

        class PickupTimeComparator : Comparator<MerchOrder> {
            /**
             * An order without a pickup date, slot or start time counts as zero, so it sorts
             * before every timed order in ascending order.
             */
            private fun startTime(order: MerchOrder) = order.pickupDate?.slot?.startAt?.time ?: 0

            override fun compare(a: MerchOrder, b: MerchOrder): Int {
                val aStart = startTime(a)
                val bStart = startTime(b)

                return aStart.compareTo(bStart)
            }
        }

        class PickupTimeComparatorAlt : Comparator<MerchOrder> {
            private fun startTime(order: MerchOrder) = order.pickupDate?.slot?.startAt?.time ?: 0

            override fun compare(a: MerchOrder, b: MerchOrder): Int {
                val aStart = startTime(a)
                val bStart = startTime(b)

                return aStart.compareTo(bStart)
            }
        }

        // Compares b against a, so later starts come first, and orders with no start time, which
        // count as zero, come last.
        class PickupTimeDescComparator : Comparator<MerchOrder> {
            private fun startTime(order: MerchOrder) = order.pickupDate?.slot?.startAt?.time ?: 0

            override fun compare(a: MerchOrder, b: MerchOrder): Int {
                val aStart = startTime(a)
                val bStart = startTime(b)

                return bStart.compareTo(aStart)
            }
        }

        // Missing pickup date or slot counts as Long.MAX_VALUE, so it is never treated as past in
        // partitionByStatus.
        private fun finishTime(order: MerchOrder) = order.pickupDate?.slot?.finishAt?.time ?: Long.MAX_VALUE

        /**
         * Orders awaiting payment first, then pickup orders whose pickup has not yet finished (by start ascending),
         * then the remaining pickup orders (by start descending), then all other orders (by start ascending).
         */
        fun partitionByStatus(orders: List<MerchOrder>): List<MerchOrder> {
            // Orders whose payment is pending or still processing form the first group, whatever
            // their pickup time, and keep their input order because they are not sorted.
            val notReady = orders.filter { it.status == PAYMENT_PROCESSING || it.status == WAITING_FOR_PAYMENT }
            val allowedActive = listOf(PREPARING_FOR_PICKUP, WAITING_FOR_PICKUP, PICKED_UP)
            val activeOrders = orders.filter { allowedActive.contains(it.status) }
            // Despite its variable name, this comparator orders by pickup start time, not finish
            // time.
            val finishTimeComparator = PickupTimeComparator()
            // Read once, so every order is checked against the same instant; an order whose finish
            // time is exactly now still counts as not past.
            val now = System.currentTimeMillis()
            // An order without a pickup date or slot has no finish time, so it lands here, not in
            // activePast.
            val activeNotPast = activeOrders.filter { finishTime(it) >= now }.sortedWith(finishTimeComparator)
            val activePast = activeOrders.filter { finishTime(it) < now }.sortedWith(PickupTimeDescComparator())
            // Every status outside the two lists above lands here, including
            // PREPARING_FOR_SHIPMENT, SHIPPED and UNKNOWN, so each input order appears in exactly
            // one of the four groups.
            val rejectedOrders = orders.filter { it.status !in allowedActive && it.status !in listOf(PAYMENT_PROCESSING, WAITING_FOR_PAYMENT) }.sortedWith(PickupTimeComparatorAlt())
            return notReady + activeNotPast + activePast + rejectedOrders
        }
    }

    /**
     * Unlike partitionByStatus, this also treats the two shipment statuses as active; every other
     * status, such as UNKNOWN, is inactive.
     */
    val isActive: Boolean
        get() = when (status) {
            WAITING_FOR_PAYMENT,
            PAYMENT_PROCESSING,
            PREPARING_FOR_PICKUP,
            WAITING_FOR_PICKUP,
            PICKED_UP,
            PREPARING_FOR_SHIPMENT,
            SHIPPED -> true
            else -> false
        }

    /**
     * Tries a key with the group appended, then the plain key. With key "title" and group "vip",
     * it first looks up "title_vip" and falls back to "title" if that gives null. A null or empty
     * group skips straight to the plain key.
     */
    fun getLocalizedText(key: String, ctx: Context): String? {
        if (group.isNullOrEmpty().not()) {
            val mappedKey = "${key}_$group"
            val result = getResourceString(ctx, mappedKey)
            if (result != null) {
                return result
            }
        }
        return getResourceString(ctx, key)
    }

    /**
     * Reports no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents() = 0

    /**
     * Field order and presence flags here define the format MerchOrderCreator reads, so adding,
     * removing or reordering a field means changing both in the same way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(group)
        out.writeString(title)
        out.writeInt(price)
        // Writes 0 for a missing value, or 1 followed by the value, so null and zero fees stay
        // distinct after a round trip.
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
        if (shippingFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(shippingFee)
        }
        out.writeString(url)
        // Writes the enum name, not its ordinal, so the reader's valueOf can rebuild it without
        // depending on the enum's order.
        out.writeString(status.name)
        out.writeString(message)
        if (pickupDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pickupDate.writeToParcel(out, flags)
        }
        out.writeString(referenceNumber)
        // The count goes first so the reader knows how many item records follow.
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
        // The Date is written with Java serialization, and the reader casts the result back to
        // Date.
        out.writeSerializable(createdAt)
        if (cartId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cartId)
        }
        if (ticketId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ticketId)
        }
        out.writeString(voucherUrl)
        out.writeString(stripePaymentIntentId)
        out.writeString(stripePaymentIntentClientSecret)
        out.writeString(carrier)
        out.writeString(trackingCode)
        // Both address fields use their own writeToParcel after a presence flag, which keeps them
        // separate even when both are set.
        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }
        if (customerAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            customerAddress.writeToParcel(out, flags)
        }
    }
}
