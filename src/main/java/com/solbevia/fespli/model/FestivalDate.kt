/*
 * Models one festival date with optional start and finish times and its stages, buildable from a
 * stored entity, from ticket included data or from a Parcel. It supports kotlinx serialization,
 * with dates going through DateSerializer, and Android Parcelable, where writeToParcel and
 * FestivalDateParcelCreator must agree on field order. Time helpers compare the dates with
 * Clock.now() or the device calendar. Equality and hashing cover all six fields, stages included.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.TicketTypeFestivalDateData
import entity.FestivalDateEntity
import kotlinx.serialization.Serializable
import serializers.DateSerializer
import timing.Clock
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

@Serializable
class FestivalDate(
        val id: Int,
        val title: String,
        val subtitle: String?,
        @Serializable(with = DateSerializer::class) val startAt: Date?,
        @Serializable(with = DateSerializer::class) val finishAt: Date?,
        val stages: ArrayList<Stage>
) : Parcelable {
    /**
     * Stages start empty here; the entity supplies only the scalar fields.
     */
    constructor(entity: FestivalDateEntity) : this(
            entity.id,
            entity.title,
            entity.subtitle,
            entity.startAt,
            entity.finishAt,
            arrayListOf()
    )

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Combines fields with the usual 31 multiplier, with null fields adding 0, so objects equal
     * under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (finishAt?.hashCode() ?: 0)
        result = 31 * result + stages.hashCode()
        return result
    }

    override fun toString(): String {
        return "FestivalDate(id=$id, title=$title, subtitle=$subtitle, startAt=$startAt, finishAt=$finishAt, stages=$stages)"
    }

    /**
     * Field order is id, title, subtitle, startAt, finishAt, stage count, then each stage, and
     * createFromParcel reads in exactly this order; reordering either side corrupts every later
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeSerializable(startAt)
        parcel.writeSerializable(finishAt)
        // The count lets the reader know how many Stage records follow.
        parcel.writeInt(stages.size)
        stages.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FestivalDate

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (startAt != other.startAt) return false
        if (finishAt != other.finishAt) return false
        if (stages != other.stages) return false

        return true
    }

    /**
     * Returns false when either bound is missing; both bounds are exclusive, so a moment exactly
     * at startAt or finishAt is not ongoing.
     */
    fun isOngoing(): Boolean {
        val startAtTime = startAt?.time ?: return false
        val finishAtTime = finishAt?.time ?: return false
        val now = Clock.now()
        return startAtTime < now && now < finishAtTime
    }

    /**
     * For title "Day 1" and subtitle "Friday" this gives "Day 1 Friday".
     */
    fun getDisplayTitle(): String {
        return if (subtitle != null) {
            "$title $subtitle"
        } else {
            title
        }
    }

    /**
     * Today's year, month and day are read before today.time is overwritten with start, since the
     * same Calendar is reused; both use the default time zone.
     */
    fun isStartingToday(): Boolean {
        val start = startAt ?: return false
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH)
        val day = today.get(Calendar.DAY_OF_MONTH)
        today.time = start

        return year == today.get(Calendar.YEAR)
                && month == today.get(Calendar.MONTH)
                && day == today.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Minutes since local midnight, for example 20:15 gives 20 * 60 + 15 = 1215; startAt must be
     * non-null here.
     */
    val startMinutes: Int get() {
        val c = Calendar.getInstance()
        c.time = startAt
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)
    }

    /**
     * For 1215 minutes this gives 1215 % 60 = 15.
     */
    val startMinuteOfHour: Int get() = startMinutes % 60

    companion object {
        /**
         * Android looks up a static CREATOR field, which JvmField exposes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FestivalDate> = FestivalDateParcelCreator()

        /**
         * Keeps only festival date items and drops any whose id is not an integer.
         */
        fun fromTicketDataList(list: List<TicketIncludedData>): List<FestivalDate> {
            return list.mapNotNull {
                if (it is TicketTypeFestivalDateData) fromTicketData(it) else null
            }
        }

        fun fromTicketData(data: TicketTypeFestivalDateData): FestivalDate? {
            // A non-numeric id such as "abc" makes this return null.
            val id = data.id.toIntOrNull() ?: return null
            data.attributes.let {
                return FestivalDate(
                        id,
                        it.title,
                        it.subtitle,
                        it.startAt,
                        it.finishAt,
                        stages = arrayListOf()
                )
            }
        }
    }

    class FestivalDateParcelCreator : Parcelable.Creator<FestivalDate> {

        /**
         * Assumes the title was written non-null, so title!! holds for parcels from writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): FestivalDate {
            val id = parcel.readInt()
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val startAt = parcel.readSerializable() as Date?
            val finishAt = parcel.readSerializable() as Date?
            val size = parcel.readInt()
            // Presized to the stored count; each Stage is read in turn by Stage.CREATOR from the
            // same parcel position.
            val stages = ArrayList<Stage>(size)
            repeat(size) { stages.add(Stage.CREATOR.createFromParcel(parcel)) }
            return FestivalDate(id, title!!, subtitle, startAt, finishAt, stages)
        }

        override fun newArray(size: Int): Array<FestivalDate?> {
            return arrayOfNulls(size)
        }
    }
}
