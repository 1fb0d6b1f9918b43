package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import app.state.ColorStatus
import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderableData
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One thing of a reservation that can be ordered (a time slot, a lane, a space), with the record it
 * stands for (a timetable, slot or lane) and its reservation, both resolved against included.
 * Java screens read the fields directly.
 */
@Serializable
data class ReservationOrderable(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String? = null,
    @JvmField val price: Int? = null,
    @JvmField val fee: Int? = null,
    @JvmField val konbiniPaymentFee: Int? = null,
    @JvmField val maxQuantity: Int? = null,
    @JvmField val availability: Availability = Availability.OPEN,
    @JvmField val skipPayment: Boolean? = null,
    private val formRequired: Boolean = false,
    @JvmField val record: PassRecord? = null,
    @JvmField val reservation: Reservation? = null,
) : Parcelable {

    /**
     * The name the order lists show (e.g. "12:00-13:00"), and the line under it.
     */
    @Transient
    @JvmField
    val name: String? = title

    @Transient
    @JvmField
    val signature: String? = subtitle

    /**
     * No more can be ordered.
     */
    @Transient
    @JvmField
    val isFull: Boolean = availability == Availability.UNAVAILABLE

    /** The category of the reservation this orderable belongs to (the batch screen groups by it). */
    val category: ReservationCategory? get() = reservation?.category

    /**
     * True when ordering goes through the order form (customer details) before payment.
     */
    fun requiresForm(): Boolean = formRequired

    /**
     * A record without a start time, or a date without bounds, does not restrict the order. Else
     * the record must start within the date: from its start (inclusive) to its finish (exclusive).
     */
    fun isOrderableOn(date: FestivalDate): Boolean {
        val startAt = record?.startAt ?: return true
        val dateStart = date.startAt
        val dateFinish = date.finishAt
        return (dateStart == null || dateStart <= startAt) && (dateFinish == null || startAt < dateFinish)
    }

    /**
     * The colour state of this orderable among the user's orders: Success when one of them won,
     * Selected(priority) when one is applied for, Warning while a payment for it is pending,
     * else Primary.
     */
    fun colorStatusFor(orders: List<ReservationOrder>): ColorStatus {
        val own = orders.filter { it.orderable?.id == id }
        if (own.any { it.status == ReservationOrderStatus.WIN }) {
            return ColorStatus.Success.INSTANCE
        }
        own.firstOrNull { it.status == ReservationOrderStatus.APPLIED }?.let {
            return ColorStatus.Selected(it.priority)
        }
        if (own.any { (it.status == ReservationOrderStatus.WAITING_FOR_PAYMENT || it.status == ReservationOrderStatus.PAYMENT_PROCESSING) && !it.isExpired }) {
            return ColorStatus.Warning.INSTANCE
        }
        return ColorStatus.Primary.INSTANCE
    }

    /**
     * Success when one of the won orders is for this orderable or for the same record (the same
     * slot won in another reservation), else Primary.
     */
    fun statusFor(wonOrders: List<ReservationOrder>): ColorStatus {
        val won = wonOrders.any { order ->
            val orderable = order.orderable ?: return@any false
            orderable.id == id || (record != null && orderable.record?.isSameIdentity(record) == true)
        }
        return if (won) ColorStatus.Success.INSTANCE else ColorStatus.Primary.INSTANCE
    }

    /**
     * The user's active passes for this orderable's record (and reservation category), bundled;
     * null when there are none.
     */
    fun passBundleFor(passes: List<Pass>): PassBundle? {
        val record = record ?: return null
        val categoryId = reservation?.category?.id
        val matching = passes.filter { pass ->
            pass.isActive && pass.record?.isSameIdentity(record) == true && (categoryId == null || pass.category.id == categoryId)
        }
        if (matching.isEmpty()) {
            return null
        }
        return PassBundle(matching.first().category, record, ArrayList(matching))
    }

    fun findPassBundle(passes: List<Pass>): PassBundle? = passBundleFor(passes)

    override fun describeContents(): Int = 0

    /**
     * Field order must match CREATOR; each nullable value is preceded by a 0/1 presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(subtitle)
        for (value in listOf(price, fee, konbiniPaymentFee, maxQuantity)) {
            if (value == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(value)
            }
        }
        out.writeString(availability.name)
        out.writeInt(if (skipPayment == null) 0 else if (skipPayment) 2 else 1)
        out.writeInt(if (formRequired) 1 else 0)
        if (record == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            record.writeToParcel(out, flags)
        }
        if (reservation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reservation.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationOrderable> = object : Parcelable.Creator<ReservationOrderable> {
            override fun createFromParcel(parcel: Parcel): ReservationOrderable {
                val id = parcel.readInt()
                val title = parcel.readString()!!
                val subtitle = parcel.readString()
                val numbers = List(4) { if (parcel.readInt() == 0) null else parcel.readInt() }
                val availability = Availability.valueOf(parcel.readString()!!)
                val skipPayment = when (parcel.readInt()) {
                    0 -> null
                    2 -> true
                    else -> false
                }
                val formRequired = parcel.readInt() != 0
                val record = if (parcel.readInt() == 0) null else PassRecord.CREATOR.createFromParcel(parcel)
                val reservation = if (parcel.readInt() == 0) null else Reservation.CREATOR.createFromParcel(parcel)
                return ReservationOrderable(id, title, subtitle, numbers[0], numbers[1], numbers[2], numbers[3],
                    availability, skipPayment, formRequired, record, reservation)
            }

            override fun newArray(size: Int): Array<ReservationOrderable?> = arrayOfNulls(size)
        }

        /**
         * Null when the id is not numeric. The reservation and the record are looked up in
         * included by the relationships' type and id; either stays null when it is not there.
         */
        fun fromData(data: ReservationOrderableData, included: List<ReservationIncludedData>): ReservationOrderable? {
            val id = data.id.toIntOrNull() ?: return null
            val reservationLink = data.relationships?.reservation?.data
            val reservation = reservationLink?.let { link ->
                included.firstOrNull { it is ReservationData && it.id == link.id }
            }?.let { Reservation.fromData(it as ReservationData, included) }
            val recordLink = data.relationships?.record?.data
            val record = recordLink?.let { link ->
                included.firstOrNull { it.typeName == link.type && it.id == link.id }
            }?.let { PassRecord.fromReservation(it) }
            val attributes = data.attributes
            return ReservationOrderable(
                id = id,
                title = attributes.title,
                subtitle = attributes.subtitle,
                price = attributes.price,
                fee = attributes.fee,
                konbiniPaymentFee = attributes.konbiniPaymentFee,
                maxQuantity = attributes.maxQuantity,
                availability = Availability.values().firstOrNull { it.name.equals(attributes.availability, ignoreCase = true) } ?: Availability.OPEN,
                skipPayment = attributes.skipPayment,
                formRequired = attributes.requiresForm,
                record = record,
                reservation = reservation,
            )
        }
    }
}
