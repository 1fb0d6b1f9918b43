/*
 * Represents a reservation that is built from API response data, serialized with
 * kotlinx.serialization (dates go through DateSerializer) and passed between Android components as
 * a Parcelable. fromData resolves the reservation's category and area relationships against the
 * response's included list. writeToParcel and CREATOR.createFromParcel must handle fields in
 * exactly the same order. Each nullable int, the tag list and the area is preceded by a 0/1
 * presence flag. isAcceptanceOpen checks the acceptance window against the current time, and
 * getButtonText looks up a string by a name built from the distribution method.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.ReservationAreaData
import com.solbevia.fespli.api.ReservationData
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.serialization.Serializable
import serializers.DateSerializer
import util.getStringByName
import java.util.ArrayList
import java.util.Date

@kotlinx.serialization.Serializable
data class Reservation(
    @JvmField val id: Int,
    val priority: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String? = null,
    @Serializable(with = DateSerializer::class)
    val acceptanceStartAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val acceptanceFinishAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val startAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val finishAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val announceAt: Date? = null,
    var ordersCountPerCustomer: Int? = null,
    @JvmField val distributionMethod: DistributionMethod,
    val targetCustomer: TargetCustomer,
    val tags: List<Tag>?,
    var description: String? = null,
    var unavailableMessage: String? = null,
    var alertMessage: String? = null,
    var confirmMessage: String? = null,
    @JvmField var completeMessage: String? = null,
    @JvmField var category: ReservationCategory,
    var area: Area? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> =
            object : Parcelable.Creator<Reservation> {
                // Reads values back in exactly the order writeToParcel wrote them, so any field
                // added or reordered there must be mirrored here. The title is never null because
                // the constructor requires it.
                override fun createFromParcel(parcel: Parcel) =
                    Reservation(
                        id = parcel.readInt(),
                        priority = parcel.readInt(),
                        title = parcel.readString()!!,
                        subtitle = parcel.readString(),
                        acceptanceStartAt = parcel.readSerializable() as Date?,
                        acceptanceFinishAt = parcel.readSerializable() as Date?,
                        startAt = parcel.readSerializable() as Date?,
                        finishAt = parcel.readSerializable() as Date?,
                        announceAt = parcel.readSerializable() as Date?,
                        ordersCountPerCustomer = if (parcel.readInt() == 0) null else parcel.readInt(),
                        distributionMethod = DistributionMethod.CREATOR.createFromParcel(parcel),
                        targetCustomer = TargetCustomer.CREATOR.createFromParcel(parcel),
                        tags =
                        if (parcel.readInt() == 0) {
                            // A flag of 0 means writeToParcel had a null list. No size follows in
                            // that case, so nothing more is read for tags.
                            null
                        } else {
                            // The size comes right after the flag of 1, followed by that many tag
                            // records. For example, the ints 1, 2 and then two tags produce a list
                            // of two tags.
                            val size = parcel.readInt()
                            ArrayList<Tag>(size).apply {
                                repeat(size) {
                                    add(
                                        Tag.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    )
                                }
                            }
                        },
                        description = parcel.readString(),
                        unavailableMessage = parcel.readString(),
                        alertMessage = parcel.readString(),
                        confirmMessage = parcel.readString(),
                        completeMessage = parcel.readString(),
                        category = ReservationCategory.CREATOR.createFromParcel(
                            parcel
                        ),
                        area =
                        if (parcel.readInt() == 0) null else Area.CREATOR.createFromParcel(
                            parcel
                        )
                    )

                // Used by Android when it unparcels arrays of reservations. Every slot starts out
                // null.
                override fun newArray(size: Int) = arrayOfNulls<Reservation>(size)
            }

        /**
         * Returns null when the id is not an integer or the category cannot be found in included.
         * A missing area does not make it fail.
         */
        fun fromData(
            data: ReservationData,
            included: List<ReservationIncludedData>
        ): Reservation? {
            // A string id such as "12" becomes 12, while "abc" gives null and stops the
            // conversion.
            val id = data.id.toIntOrNull() ?: return null
            // An included entry must match the relationship on both id and type, because entries
            // of different types may share an id.
            val category =
                included.find { it.id == data.relationships.category.data?.id && it.typeName == data.relationships.category.data?.type }
                    ?.let { ReservationCategory.fromIncluded(it) } ?: return null
            // The area stays null when it is not found or the matching entry is not
            // ReservationAreaData. Each corner Location is built only when both its latitude and
            // longitude are present, otherwise that corner is null.
            val area =
                included.find { it.id == data.relationships.area.data?.id && it.typeName == data.relationships.area.data?.type }
                    ?.let { it as? ReservationAreaData }?.let { areaData ->
                        Area(
                            areaData.id.toInt(),
                            areaData.attributes.name,
                            areaData.attributes.priority,
                            areaData.attributes.featuredPriority,
                            areaData.attributes.icon,
                            areaData.attributes.colorName,
                            areaData.attributes.bearing,
                            if (areaData.attributes.northEastLat == null || areaData.attributes.northEastLng == null) null else Location(
                                areaData.attributes.northEastLat!!,
                                areaData.attributes.northEastLng!!
                            ),
                            if (areaData.attributes.southWestLat == null || areaData.attributes.southWestLng == null) null else Location(
                                areaData.attributes.southWestLat!!,
                                areaData.attributes.southWestLng!!
                            )
                        )
                    }
            // Most attributes are copied unchanged. Each raw tag is wrapped in Tag, and a null tag
            // list stays null.
            return Reservation(
                id = id,
                priority = data.attributes.priority,
                title = data.attributes.title,
                subtitle = data.attributes.subtitle,
                acceptanceStartAt = data.attributes.acceptanceStartAt,
                acceptanceFinishAt = data.attributes.acceptanceFinishAt,
                startAt = data.attributes.startAt,
                finishAt = data.attributes.finishAt,
                announceAt = data.attributes.announceAt,
                ordersCountPerCustomer = data.attributes.ordersCountPerCustomer,
                distributionMethod = data.attributes.distributionMethod,
                targetCustomer = data.attributes.targetCustomer,
                tags = data.attributes.tags?.map { Tag(it) },
                description = data.attributes.description,
                unavailableMessage = data.attributes.unavailableMessage,
                alertMessage = data.attributes.alertMessage,
                confirmMessage = data.attributes.confirmMessage,
                completeMessage = data.attributes.completeMessage,
                category = category,
                area = area
            )
        }
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The write order defines the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(subtitle)
        // A null date is written and later read back as null, so no presence flag is needed for
        // the dates.
        out.writeSerializable(acceptanceStartAt)
        out.writeSerializable(acceptanceFinishAt)
        out.writeSerializable(startAt)
        out.writeSerializable(finishAt)
        out.writeSerializable(announceAt)
        // Copied to a local because the var property cannot be smart-cast to non-null.
        val ordersCount = ordersCountPerCustomer
        if (ordersCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ordersCount)
        }
        distributionMethod.writeToParcel(out, flags)
        targetCustomer.writeToParcel(out, flags)
        // tags is a val, so it smart-casts directly inside the else branch.
        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(out, flags)
            }
        }
        out.writeString(description)
        out.writeString(unavailableMessage)
        out.writeString(alertMessage)
        out.writeString(confirmMessage)
        out.writeString(completeMessage)
        category.writeToParcel(out, flags)
        // Shadows the var property with a local val so area can be smart-cast before it is
        // written.
        val area = area
        if (area == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            area.writeToParcel(out, flags)
        }
    }

    // Bounds are inclusive; a missing bound leaves that side of the period open.
    fun isAcceptanceOpen(): Boolean {
        // The time is taken once, so both bound checks use the same instant. With a start of 10:00
        // and no finish, a check at 09:59 gives false and one at 10:00 gives true.
        val now = Date()
        return if (acceptanceStartAt != null && acceptanceFinishAt != null) {
            acceptanceStartAt <= now && now <= acceptanceFinishAt
        } else if (acceptanceStartAt != null) {
            acceptanceStartAt <= now
        } else if (acceptanceFinishAt != null) {
            now <= acceptanceFinishAt
        } else {
            true
        }
    }

    /**
     * The key is built from the lowercased distribution method name. For example, a name of
     * FIRST_COME looks up "reservation_button_first_come".
     */
    fun getButtonText(context: Context) =
        getStringByName(context, "reservation_button_${distributionMethod.name.lowercase()}")
}
