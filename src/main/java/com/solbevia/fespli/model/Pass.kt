/*
 * Models a festival pass. The pass is built from API resource data plus its list of included
 * entries, or rebuilt from an Android Parcel. `fromResource` and `fromResourceList` both pass
 * their included list to `fromApiData`, which resolves the pass's category, record and ticket id.
 * A pass it cannot resolve is dropped. `writeToParcel` and `CREATOR` must read and write the
 * fields in the same order with the same null markers. Helper members look up the artist thumbnail
 * in the app's timetable state, pick localized strings by group, and report whether the status
 * counts as active.
 */
package com.solbevia.fespli.model

import app.action.AppState
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.api.DateEpochSerializer
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.api.PassAttributes
import com.solbevia.fespli.api.PassRelationships
import com.solbevia.fespli.api.ReservationCategoryData
import com.solbevia.fespli.api.ReservationIncludedData
import app.format.CollectionFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.ViewUtils
import java.util.Date

@Serializable
data class Pass(
    val id: Int,
    val title: String,
    val subtitle: String? = null,
    val referenceNumber: String? = null,
    val passType: PassType,
    val cancelable: Boolean = false,
    val offlineUsable: Boolean = false,
    val tag: String? = null,
    val icon: String? = null,
    val group: String? = null,
    val gateName: String? = null,
    val number: Int? = null,
    val status: PassStatus,
    @SerialName("status_updated_at")
    @Serializable(with = DateEpochSerializer::class)
    val statusUpdatedAt: Date? = null,
    val category: ReservationCategory,
    val record: PassRecord? = null,
    val message: String? = null,
    val image: Image? = null,
    @SerialName("ticket_id")
    val ticketId: Int?
) : Parcelable {
    companion object {

        /**
         * Returns null, so the pass is dropped, when the id is not numeric or when no included
         * category matches the category relationship. For example, a relationship id of "7" needs
         * an included category entry whose id is 7.
         */
        fun fromApiData(
            data: APIResourceData<PassAttributes, PassRelationships>,
            included: List<ReservationIncludedData>
        ): Pass? {
            val dataId = data.id.toIntOrNull() ?: return null
            // Only `ReservationCategoryData` entries become candidates, and every other included
            // type is skipped.
            val categories = included.mapNotNull { item ->
                if (item is ReservationCategoryData) {
                    ReservationCategory.fromIncluded(item)
                } else {
                    null
                }
            }

            // The related id is parsed anew for each candidate. A missing or non-partial
            // relationship, or a non-numeric id, gives null to compare against.
            val category = categories.firstOrNull { category ->
                val categoryId = when (val partial = data.relationships?.category?.data) {
                    is PartialResourceData -> partial.id?.toIntOrNull()
                    else -> null
                }
                category.id == categoryId
            } ?: return null

            // The included entry that matches the related resource by type and id
            val resource = data.relationships?.resource
            // If the resource relationship is absent, both sides of the match become null, so only
            // items whose typeName and id are null would match. When entries are duplicated, the
            // first one wins.
            val recordData = included.filter { item ->
                item.typeName == resource?.data?.type && item.id == resource?.data?.id
            }.firstOrNull()

            val attributes = data.attributes
            return Pass(
                id = dataId,
                title = attributes.title,
                subtitle = attributes.subtitle,
                referenceNumber = attributes.referenceNumber,
                passType = attributes.passType,
                cancelable = attributes.cancelable ?: false,
                offlineUsable = attributes.offlineUsable ?: false,
                tag = attributes.tag,
                icon = attributes.icon,
                group = attributes.group,
                gateName = attributes.gateName,
                number = attributes.number,
                status = attributes.status,
                statusUpdatedAt = attributes.statusUpdatedAt,
                category = category,
                record = recordData?.let { PassRecord.fromReservation(it) },
                message = attributes.message,
                image = attributes.image?.let { Image(it) },
                ticketId = data.relationships?.ticket?.data?.let { ticket ->
                    if (ticket.type == "ticket") {
                        // The id is kept only when the related type is exactly "ticket". A
                        // non-numeric id still yields null.
                        ticket.id?.toIntOrNull()
                    } else {
                        null
                    }
                }
            )
        }

        /**
         * A missing included list is treated as empty. With no categories to match, `fromApiData`
         * then returns null.
         */
        fun fromResource(res: APIResource<APIResourceData<PassAttributes, PassRelationships>, List<ReservationIncludedData>, APIResourceMeta>): Pass? {
            return fromApiData(
                res.data,
                res.included ?: listOf()
            )
        }

        /**
         * Every pass shares the same included list. Entries that fail conversion are left out
         * silently, so the result can be shorter than `res.data`.
         */
        fun fromResourceList(res: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): List<Pass> {
            return res.data.mapNotNull { data ->
                fromApiData(data, res.included ?: listOf())
            }
        }

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Pass> {
            // The reads follow `writeToParcel` field by field. The `!!` reads throw on a null
            // title or enum name, and `valueOf` throws on a name the enum does not have. For
            // nullable Int and object fields, a leading 0 means null, and any other marker is
            // followed by the value.
            override fun createFromParcel(parcel: Parcel): Pass {
                return Pass(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    PassType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    PassStatus.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as Date?,
                    ReservationCategory.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PassRecord.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            // Fills a new array of the requested size with nulls.
            override fun newArray(size: Int): Array<Pass?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns null when there is no record, no state store, or a record type other than
     * "timetable". Sheets, then stages, then items are searched in list order, and the first item
     * with a matching id is used.
     */
    fun findArtistImage(context: Context): Image? {
        val record = record ?: return null
        val store = ViewUtils.getStateStore(context) ?: return null
        if (record.type != "timetable") {
            return null
        }
        // The cast throws if the store's state is not an `AppState`.
        val appState = store.state as AppState
        // First timetable item across all sheets and stages whose id matches the record
        val item = appState.timetable.sheets.firstNotNullOfOrNull { sheet ->
            sheet.date.stages.firstNotNullOfOrNull { stage ->
                stage.timetableItems.firstOrNull {
                    it.id == record.id
                }
            }
        }
        return item?.artist?.thumbnail
    }

    /**
     * Only INIT, AVAILABLE and USED count as active, and every other status is inactive.
     */
    val isActive: Boolean
        get() = status == PassStatus.INIT || status == PassStatus.AVAILABLE || status == PassStatus.USED

    /**
     * The group-specific string is tried first, falling back to the plain key when there is no
     * group or no such string. For example, group "vip" with key "title" tries "pass_title_vip"
     * and then "pass_title".
     */
    fun getLocalizedText(key: String, context: Context): String? {
        val variantedKey = group?.let { "pass_${key}_${it}" }
        return variantedKey?.let { ViewUtils.getStringByName(context, it) }
            ?: ViewUtils.getStringByName(context, "pass_$key")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match `createFromParcel` exactly, because a Parcel has no field names.
     */
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(referenceNumber)
        dest.writeString(passType.name)
        dest.writeInt(if (cancelable) 1 else 0)
        dest.writeInt(if (offlineUsable) 1 else 0)
        dest.writeString(tag)
        dest.writeString(icon)
        dest.writeString(group)
        dest.writeString(gateName)
        // A null number is written as a single 0, and the reader then reads no value.
        if (number == null) {
            dest.writeInt(0)
        } else {
            CollectionFormatter.writeMarkedInt(dest, 1, number)
        }
        dest.writeString(status.name)
        dest.writeSerializable(statusUpdatedAt)
        // Category has no null marker because it is never null, and the reader creates it
        // unconditionally.
        category.writeToParcel(dest, flag)
        // Marker 1 tells the reader a record follows.
        if (record == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            record.writeToParcel(dest, flag)
        }
        dest.writeString(message)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flag)
        }
        // The ticket id uses the same null-marker scheme as `number`.
        if (ticketId == null) {
            dest.writeInt(0)
        } else {
            CollectionFormatter.writeMarkedInt(dest, 1, ticketId)
        }
    }

    // Same pass with its status set to USED
    fun markUsed(): Pass {
        // `statusUpdatedAt` is carried over unchanged, and the result still counts as active
        // because USED is included in `isActive`.
        return Pass(id, title, subtitle, referenceNumber, passType, cancelable, offlineUsable, tag, icon, group, gateName, number, PassStatus.USED, statusUpdatedAt, category, record, message, image, ticketId)
    }
}
