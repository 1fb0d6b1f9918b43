/*
 * Holds one orderable ticket category, which is built by kotlinx serialization, by the secondary
 * constructor from API category data, or from a Parcel through the nested creator. writeToParcel
 * and createFromParcel must keep the same field order and encoding. Nullable Ints are written as a
 * 0/1 presence flag and then the value. Tags are written as a presence flag, a count and then each
 * tag's own fields. fromIncludedData reduces a mixed included list to its category entries, and
 * the two resource helpers look up group-specific assets with a generic fallback.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.TicketOrderableCategoryData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializer.DateSerializer
import util.ViewUtils

/**
 * Only publishedAt has an explicit serial name ("published_at"); every other field is keyed by its
 * property name, and all four Date fields are decoded by DateSerializer.
 */
@Serializable
data class TicketOrderableCategory(
    val id: Int,
    val priority: Int,
    val group: String?,
    val section: String?,
    val title: String?,
    val subtitle: String?,
    val secondaryText: String? = null,
    val tertiaryText: String? = null,
    val url: String? = null,
    val icon: String? = null,
    val distributionMethod: String?,
    val fee: Int? = null,
    val konbiniPaymentFee: Int? = null,
    val description: String?,
    val notice: String?,
    val confirmMessage: String?,
    val completeMessage: String?,
    @SerialName("published_at")
    @Serializable(with = DateSerializer::class)
    val publishedAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val acceptanceStartAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val acceptanceFinishAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val announceAt: Date? = null,
    val ordersCountPerCustomer: Int? = null,
    val supportKonbiniPayment: Boolean,
    val tags: List<Tag>?
) :
    Parcelable {
    /**
     * Copies the API attributes one to one, in primary-constructor order. The id goes through
     * toInt(), and null tags stay null rather than becoming an empty list.
     */
    constructor(data: TicketOrderableCategoryData) : this(
        data.id.toInt(),
        data.attributes.priority,
        data.attributes.group,
        data.attributes.section,
        data.attributes.title,
        data.attributes.subtitle,
        data.attributes.secondaryText,
        data.attributes.tertiaryText,
        data.attributes.url,
        data.attributes.icon,
        data.attributes.distributionMethod,
        data.attributes.fee,
        data.attributes.konbiniPaymentFee,
        data.attributes.description,
        data.attributes.notice,
        data.attributes.confirmMessage,
        data.attributes.completeMessage,
        data.attributes.publishedAt,
        data.attributes.acceptanceStartAt,
        data.attributes.acceptanceFinishAt,
        data.attributes.announceAt,
        data.attributes.ordersCountPerCustomer,
        data.attributes.supportKonbiniPayment,
        data.attributes.tags?.map {
            // Each API tag is wrapped in the model Tag, so the resulting list keeps the API order.
            Tag(it)
        }
    )

    // Prefers a group-specific header image and falls back to the generic one.
    fun getHeaderImage(context: Context): Image {
        // A null group skips the lookup. An image whose ensureDimensions returns null also counts
        // as missing, so a group of "vip" tries "my_ticket_header_vip" and drops it if it has no
        // dimensions.
        val byGroup = group?.let {
            ViewUtils.getImageResource(context, "my_ticket_header_$it")
                .let { image -> if (image.ensureDimensions(context) != null) image else null }
        }

        // The generic "my_ticket_header" image is returned unchecked, so this result is never
        // filtered by ensureDimensions.
        return byGroup ?: ViewUtils.getImageResource(context, "my_ticket_header")
    }

    // Prefers a non-empty group-specific text and falls back to the generic key.
    fun getTicketBundleText(keyword: String, context: Context): String? {
        // Both null and empty strings count as missing. For group "vip" and keyword "title",
        // "ticket_bundle_vip_title" is tried first and "ticket_bundle_title" second; the fallback
        // may still return null or empty.
        val byGroup = group?.let { ViewUtils.getStringResource(context, "ticket_bundle_${it}_$keyword")?.let { if (it.isNotEmpty()) it else null } }

        return byGroup ?: ViewUtils.getStringResource(context, "ticket_bundle_$keyword")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here must be matched by a read at the same position in createFromParcel. Adding,
     * removing or reordering a field on one side only shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeInt(this.priority)
        out.writeString(this.group)
        out.writeString(this.section)
        out.writeString(this.title)
        out.writeString(this.subtitle)
        out.writeString(this.secondaryText)
        out.writeString(this.tertiaryText)
        out.writeString(this.url)
        out.writeString(this.icon)
        out.writeString(this.distributionMethod)
        // For example, a fee of 500 writes 1 and then 500, while a null fee writes only 0. The
        // reader checks the flag before reading a value.
        if (this.fee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.fee!!)
        }
        if (this.konbiniPaymentFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(
                this.konbiniPaymentFee!!
            )
        }
        out.writeString(this.description)
        out.writeString(this.notice)
        out.writeString(this.confirmMessage)
        out.writeString(this.completeMessage)
        // writeSerializable accepts null, so the Dates need no separate presence flag.
        out.writeSerializable(this.publishedAt)
        out.writeSerializable(this.acceptanceStartAt)
        out.writeSerializable(this.acceptanceFinishAt)
        out.writeSerializable(this.announceAt)
        if (this.ordersCountPerCustomer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(
                this.ordersCountPerCustomer!!
            )
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (this.supportKonbiniPayment) 1 else 0)
        // Tags come last, so returning early after the 0 flag skips nothing.
        if (this.tags == null) {
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        out.writeInt(this.tags!!.size)
        val it = this.tags!!.iterator()
        // Each tag writes its fields inline, with no class name, so the reader must rebuild them
        // with Tag.CREATOR directly.
        while (it.hasNext()) {
            (it.next() as Parcelable).writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TicketOrderableCategory> =
            TicketOrderableCategoryCreator()

        /**
         * Keeps only the TicketOrderableCategoryData entries, converted and in their original
         * order. Other included types are dropped, and an empty input gives an empty list.
         */
        fun fromIncludedData(included: List<TicketOrderableIncludedData>): List<TicketOrderableCategory> {
            return mutableListOf<TicketOrderableCategory>().apply {
                included.forEach {
                    if (it is TicketOrderableCategoryData) {
                        TicketOrderableCategory(it)
                    } else {
                        null
                    }?.let {
                        add(it)
                    }
                }
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    class TicketOrderableCategoryCreator : Parcelable.Creator<TicketOrderableCategory> {
        override fun createFromParcel(input: Parcel): TicketOrderableCategory {
            val id = input.readInt()
            val priority = input.readInt()
            val group = input.readString()
            val section = input.readString()
            val title = input.readString()
            val subtitle = input.readString()
            val secondaryText = input.readString()
            val tertiaryText = input.readString()
            val url = input.readString()
            val icon = input.readString()
            val distributionMethod = input.readString()
            val hasFee = input.readInt()
            // A 0 flag yields null without consuming a value, matching the writer, which writes no
            // value for null.
            val fee = if (hasFee == 0) null else input.readInt()
            val hasKonbiniPaymentFee = input.readInt()
            val konbiniPaymentFee = if (hasKonbiniPaymentFee == 0) null else input.readInt()
            val description = input.readString()
            val notice = input.readString()
            val confirmMessage = input.readString()
            val completeMessage = input.readString()
            // Each readSerializable result is cast to a nullable Date, so a null that was written
            // comes back as null.
            val publishedAt = input.readSerializable() as Date?
            val acceptanceStartAt = input.readSerializable() as Date?
            val acceptanceFinishAt = input.readSerializable() as Date?
            val announceAt = input.readSerializable() as Date?
            val hasOrdersCountPerCustomer = input.readInt()
            val ordersCountPerCustomer = if (hasOrdersCountPerCustomer == 0) null else input.readInt()
            val supportKonbiniPayment = input.readInt() != 0
            val hasTags = input.readInt()
            var tags: ArrayList<Tag>? = null
            // A 0 flag leaves tags null, while a 1 flag with a count of 0 gives an empty list, so
            // null and empty tags survive the round trip as different values.
            if (hasTags != 0) {
                val tagCount = input.readInt()
                tags = ArrayList(tagCount)
                var index = 0
                // The step is 1, so a tagCount of 3 reads three tags as the index moves 0, 1, 2, 3
                // and stops when it equals the count.
                while (index != tagCount) {
                    index = addParcelableItem(
                        Tag.CREATOR,
                        input,
                        tags,
                        index,
                        1
                    )
                }
            }
            return TicketOrderableCategory(
                id,
                priority,
                group,
                section,
                title,
                subtitle,
                secondaryText,
                tertiaryText,
                url,
                icon,
                distributionMethod,
                fee,
                konbiniPaymentFee,
                description,
                notice,
                confirmMessage,
                completeMessage,
                publishedAt,
                acceptanceStartAt,
                acceptanceFinishAt,
                announceAt,
                ordersCountPerCustomer,
                supportKonbiniPayment,
                tags
            )
        }

        /**
         * Required by Parcelable.Creator; it returns an array of nulls of the given size.
         */
        override fun newArray(size: Int): Array<TicketOrderableCategory?> {
            return arrayOfNulls(size)
        }
    }
}

/** Reads one item with creator from parcel into list; returns the next index (index + step). */
private fun <T> addParcelableItem(creator: Parcelable.Creator<T>, parcel: Parcel, list: ArrayList<T>, index: Int, step: Int): Int {
    // Calls the creator once, so the parcel advances by exactly one item per call.
    list.add(creator.createFromParcel(parcel))
    return index + step
}
