/*
 * Models a reservation order that is built from API resources and passed between Android
 * components as a Parcelable. kotlinx.serialization can also decode it directly, with the two
 * dates read through DateEpochSerializer. The companion first turns the included orderable entries
 * into ReservationOrderable objects. fromData then copies one resource's attributes and
 * relationships into the constructor and links the order to its orderable by id. writeToParcel and
 * CREATOR.createFromParcel share one field order, and buildTags turns the status and quantity into
 * display tags.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.api.DateEpochSerializer
import app.state.Priority
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships
import com.solbevia.fespli.api.ReservationOrderableData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.getString
import java.util.Date

/**
 * Four properties are var, so callers can set price and payment details after construction. Every
 * property, vars included, takes part in equals and hashCode, so changing one also changes the
 * hash.
 */
@Serializable
class ReservationOrder(
    val id: Int,
    val batchId: String? = null,
    val partyId: Int? = null,
    val number: Int? = null,
    val status: ReservationOrderStatus,
    val quantity: Int,
    val orderable: ReservationOrderable? = null,
    val priority: Priority,
    val ticketId: Int?,
    @Serializable(DateEpochSerializer::class)
    @SerialName("created_at")
    val createdAt: Date? = null,
    @Serializable(DateEpochSerializer::class)
    @SerialName("expire_at")
    val expireAt: Date? = null,
    var price: Int? = null,
    val fee: Int? = null,
    val konbiniPaymentFee: Int? = null,
    var voucherUrl: String? = null,
    var paymentMethodType: PaymentMethodType? = null,
    var paymentMethodId: String? = null,
    val stripePaymentIntentId: String? = null,
    val stripePaymentIntentClientSecret: String? = null
) : Parcelable {
    /**
     * Returns at most two tags: at most one status tag from the when, then a count tag. Each
     * status tag's text comes from getString with the tag's key, and falls back to the key itself
     * when the lookup returns null. The fifth Tag argument repeats that key.
     */
    fun buildTags(context: Context): List<Tag> {
        val tags = mutableListOf<Tag>()

        // Branches on the position of the status within ReservationOrderStatus
        when (status.ordinal) {
            // Inserting or reordering constants in ReservationOrderStatus changes which statuses
            // reach these branches, because they match ordinals rather than names.
            5 -> {
                val tagValue = getString(context, "lose") ?: "lose"
                tags += Tag(0, 1, 0, tagValue, "lose", null, null)
            }
            6 -> {
                val tagValue = getString(context, "applied") ?: "applied"
                tags += Tag(0, 1, 0, tagValue, "applied", null, null)
            }
            11 -> {
                // The same status can give either of two tags. isExpired compares against the
                // current clock, so an order past expireAt gets the expired tag, and one with no
                // expireAt never does.
                val tag = if (isExpired) {
                    val text = getString(context, "expired") ?: "expired"
                    Tag(0, 1, 0, text, "expired", null, null)
                } else {
                    val text = getString(context, "waiting_for_payment") ?: "waiting_for_payment"
                    Tag(0, 1, 0, text, "waiting_for_payment", null, null)
                }
                tags += tag
            }
            12 -> {
                val text = getString(context, "payment_processing") ?: "payment_processing"
                tags += Tag(0, 1, 0, text, "payment_processing", null, null)
            }
            else -> {
            }
        }

        // Example: quantity 3 formats the pass_count_tag_format text with 3 and adds a count tag;
        // quantity 1 or 0 adds nothing here.
        if (quantity > 1) {
            val text = (getString(context, "pass_count_tag_format") ?: "").format(quantity)
            tags += Tag(0, 1, 0, text, "count", null, null)
        }

        return tags
    }

    /**
     * The order of these writes is the wire format that CREATOR.createFromParcel reads back, so
     * any added, removed or reordered write needs the same change there. Nullable Ints and
     * paymentMethodType get a presence flag first: 0 for null, or 1 followed by the value.
     * Nullable Strings go through writeString directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(batchId)
        if (partyId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(partyId)
        }
        if (number == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(number)
        }
        // The status travels by name and is rebuilt with valueOf. Renaming a constant therefore
        // breaks reading, while reordering constants does not affect the parcel.
        out.writeString(status.name)
        out.writeInt(quantity)
        if (orderable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The orderable and priority write themselves inline. Their own createFromParcel must
            // consume exactly what they write, or every later field is misread.
            orderable.writeToParcel(out, flags)
        }
        priority.writeToParcel(out, flags)
        if (ticketId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ticketId)
        }
        // Dates are written with Java serialization, and a null Date is written and read back as
        // null.
        out.writeSerializable(createdAt)
        out.writeSerializable(expireAt)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // price is a var, so the compiler cannot smart-cast it after the null check; the same
            // holds for paymentMethodType below.
            out.writeInt(price!!)
        }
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
        out.writeString(voucherUrl)
        if (paymentMethodType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(paymentMethodType!!.name)
        }
        out.writeString(paymentMethodId)
        out.writeString(stripePaymentIntentId)
        out.writeString(stripePaymentIntentClientSecret)
    }

    /**
     * Recomputed against the current time on every read, so it can flip from false to true between
     * two calls. It is false when expireAt is null.
     */
    val isExpired: Boolean
        get() = expireAt?.let { it < Date() } ?: false

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Compares all nineteen constructor properties, so the result also depends on the equals of
     * orderable and priority.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationOrder) return false

        if (id != other.id) return false
        if (batchId != other.batchId) return false
        if (partyId != other.partyId) return false
        if (number != other.number) return false
        if (status != other.status) return false
        if (quantity != other.quantity) return false
        if (orderable != other.orderable) return false
        if (priority != other.priority) return false
        if (ticketId != other.ticketId) return false
        if (createdAt != other.createdAt) return false
        if (expireAt != other.expireAt) return false
        if (price != other.price) return false
        if (fee != other.fee) return false
        if (konbiniPaymentFee != other.konbiniPaymentFee) return false
        if (voucherUrl != other.voucherUrl) return false
        if (paymentMethodType != other.paymentMethodType) return false
        if (paymentMethodId != other.paymentMethodId) return false
        if (stripePaymentIntentId != other.stripePaymentIntentId) return false
        if (stripePaymentIntentClientSecret != other.stripePaymentIntentClientSecret) return false

        return true
    }

    /**
     * Combines the same fields as equals with a multiply-by-31 scheme and counts nulls as 0, so
     * equal orders hash equally. The field lists of the two methods must stay in step.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (batchId?.hashCode() ?: 0)
        result = 31 * result + (partyId?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + quantity
        result = 31 * result + (orderable?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        result = 31 * result + (ticketId?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (expireAt?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (fee?.hashCode() ?: 0)
        result = 31 * result + (konbiniPaymentFee?.hashCode() ?: 0)
        result = 31 * result + (voucherUrl?.hashCode() ?: 0)
        result = 31 * result + (paymentMethodType?.hashCode() ?: 0)
        result = 31 * result + (paymentMethodId?.hashCode() ?: 0)
        result = 31 * result + (stripePaymentIntentId?.hashCode() ?: 0)
        result = 31 * result + (stripePaymentIntentClientSecret?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReservationOrder(id=$id, batchId=$batchId, partyId=$partyId, number=$number, status=$status" +
            ", quantity=$quantity, orderable=$orderable, priority=$priority, ticketId=$ticketId" +
            ", createdAt=$createdAt, expireAt=$expireAt, price=$price, fee=$fee" +
            ", konbiniPaymentFee=$konbiniPaymentFee, voucherUrl=$voucherUrl" +
            ", paymentMethodType=$paymentMethodType, paymentMethodId=$paymentMethodId" +
            ", stripePaymentIntentId=$stripePaymentIntentId" +
            ", stripePaymentIntentClientSecret=$stripePaymentIntentClientSecret)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationOrder> = object : Parcelable.Creator<ReservationOrder> {
            override fun createFromParcel(input: Parcel): ReservationOrder {
                // Arguments are positional and are read in the order writeToParcel wrote them.
                // Kotlin evaluates arguments left to right, so each readInt() == 0 consumes the
                // presence flag before the value it guards.
                return ReservationOrder(
                    input.readInt(),
                    input.readString(),
                    if (input.readInt() == 0) null else input.readInt(),
                    if (input.readInt() == 0) null else input.readInt(),
                    ReservationOrderStatus.valueOf(input.readString()!!),
                    input.readInt(),
                    if (input.readInt() == 0) null else ReservationOrderable.CREATOR.createFromParcel(input),
                    Priority.CREATOR.createFromParcel(input),
                    if (input.readInt() == 0) null else input.readInt(),
                    input.readSerializable() as Date?,
                    input.readSerializable() as Date?,
                    if (input.readInt() == 0) null else input.readInt(),
                    if (input.readInt() == 0) null else input.readInt(),
                    if (input.readInt() == 0) null else input.readInt(),
                    input.readString(),
                    if (input.readInt() == 0) null else PaymentMethodType.valueOf(input.readString()!!),
                    input.readString(),
                    input.readString(),
                    input.readString()
                )
            }

            override fun newArray(size: Int): Array<ReservationOrder?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null when the resource id is not a number. The orderable is the first entry in
         * orderables whose id equals the parsed id of the orderable relationship. ticketId is kept
         * only when the ticket relationship's type is "ticket"; otherwise it is null, even if an
         * id is present.
         */
        fun fromData(
            data: APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>,
            orderables: List<ReservationOrderable>
        ): ReservationOrder? {
            val id = data.id.toIntOrNull() ?: return null
            val priority = Priority.Companion.fromValue(data.attributes.priority)
            val orderable = orderables.firstOrNull { orderable ->
                data.relationships?.orderable?.data?.id?.toIntOrNull() == orderable.id
            }
            val ticketId = if (data.relationships?.ticket?.data?.type == "ticket") {
                data.relationships?.ticket?.data?.id?.toIntOrNull()
            } else {
                null
            }
            return ReservationOrder(
                id = id,
                batchId = data.attributes.batchId,
                partyId = data.attributes.partyId,
                number = data.attributes.number,
                status = data.attributes.status,
                quantity = data.attributes.quantity,
                orderable = orderable,
                priority = priority,
                ticketId = ticketId,
                createdAt = data.attributes.createdAt,
                expireAt = data.attributes.expireAt,
                price = data.attributes.price,
                fee = data.attributes.fee,
                konbiniPaymentFee = data.attributes.konbiniPaymentFee,
                voucherUrl = data.attributes.voucherUrl,
                paymentMethodType = data.attributes.paymentMethodType,
                paymentMethodId = data.attributes.paymentMethodId,
                stripePaymentIntentId = data.attributes.stripePaymentIntentId,
                stripePaymentIntentClientSecret = data.attributes.stripePaymentIntentClientSecret
            )
        }

        fun fromResource(
            resource: APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>
        ): ReservationOrder? {
            // Keeps only included entries that are ReservationOrderableData and converts each one,
            // passing it the full included list. Entries that convert to null are dropped. With no
            // included section the order gets no orderable, but is still built.
            val orderables = resource.included?.mapNotNull { data ->
                when (data) {
                    is ReservationOrderableData -> ReservationOrderable.fromData(data, resource.included)
                    else -> null
                }
            } ?: emptyList()
            // Null exactly when fromData rejects the resource's id.
            return fromData(resource.data, orderables)
        }

        fun listFromResource(
            resource: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
        ): List<ReservationOrder> {
            val orderables = resource.included?.mapNotNull { data ->
                when (data) {
                    is ReservationOrderableData -> ReservationOrderable.fromData(data, resource.included)
                    else -> null
                }
            } ?: emptyList()
            // The orderables are built once and shared by every order. Orders whose id fails to
            // parse are left out, so the list can be shorter than resource.data.
            return resource.data.mapNotNull { resourceData ->
                fromData(
                    resourceData,
                    orderables
                )
            }
        }
    }
}
