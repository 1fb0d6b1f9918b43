/*
 * Holds one timetable slot: artist, stage, festival date, start and finish times, like and
 * reservation flags, and tags. It can be serialized with kotlinx.serialization, with its dates
 * going through DateEpochSerializer, and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, including
 * the nested Artist, Stage, FestivalDate and Tag parcels. The reminder helpers build a web URL, an
 * alarm time taken from startAt, and a broadcast PendingIntent to AlarmReceiver. Equality and
 * hashing compare stage and date only by their ids.
 */
package com.solbevia.fespli.model

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.api.DateEpochSerializer
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.service.AlarmReceiver
import entity.Timetable as TimetableItemEntity
import kotlinx.serialization.Serializable
import util.ViewUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Timetables entity.
 */
@Serializable
data class TimetableItem(
    var id: Int,
    @JvmField var artist: Artist,
    @JvmField var stage: Stage,
    var date: FestivalDate,
    @Serializable(with = DateEpochSerializer::class)
    var startAt: Date?,
    @Serializable(with = DateEpochSerializer::class)
    var finishAt: Date?,
    @Serializable(with = DateEpochSerializer::class)
    var likedAt: Date? = null,
    var isLiked: Boolean,
    var isReserved: Boolean,
    @JvmField var tags: List<Tag>?)
    : Parcelable {

    fun reminderUrl(context: Context, tenant: Tenant): String {
        // The relative path carries this slot's id, page=my and the tenant's name, and
        // ViewUtils.buildWebUrl builds the final string from it.
        return ViewUtils.buildWebUrl(context, "timetables/$id?page=my&tenant=${tenant.name}")
    }

    /**
     * Alarm time in millis: startAt minus the configured minutes (15 when the application is unavailable).
     */
    fun reminderTime(context: Context): Long {
        val fespliApp = context.applicationContext as? FespliApplication
        val beforeMinutes = fespliApp?.reminderMinutes ?: 15
        val calendar = Calendar.getInstance()
        // startAt must be non-null here, because Calendar.setTime does not accept null.
        calendar.time = startAt
        // Calendar rolls over hours and days, so 20:00 with 15 minutes gives 19:45, and 00:10
        // gives 23:55 on the previous day.
        calendar.add(Calendar.MINUTE, -beforeMinutes)
        return calendar.timeInMillis
    }

    /**
     * Copies the id, times, like state and tags from the entity, and isReserved is always set to
     * false.
     */
    constructor(entity: TimetableItemEntity, artist: Artist, stage: Stage, date: FestivalDate, context: Context)
    : this(entity.id, artist, stage, date, entity.startAt, entity.finishAt,
            entity.likedAt, entity.isLiked, false, entity.tags)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimetableItem

        if (id != other.id) return false
        if (artist != other.artist) return false
        // Stage and date match by id alone, so two items whose stages differ only in other fields
        // are still equal; hashCode follows the same rule.
        if (stage.id != other.stage.id) return false
        if (date.id != other.date.id) return false
        if (startAt != other.startAt) return false
        if (finishAt != other.finishAt) return false
        if (likedAt != other.likedAt) return false
        if (isLiked != other.isLiked) return false
        if (isReserved != other.isReserved) return false
        if (tags != other.tags) return false

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        artist.writeToParcel(dest, flags)
        stage.writeToParcel(dest, flags)
        date.writeToParcel(dest, flags)
        // A null Date is written as a null serializable and reads back as null.
        dest.writeSerializable(startAt)
        dest.writeSerializable(finishAt)
        dest.writeSerializable(likedAt)
        dest.writeInt(if (isLiked) 1 else 0)
        dest.writeInt(if (isReserved) 1 else 0)
        // A local copy lets the nullable var property be smart-cast inside the else branch.
        val tags = this.tags
        if (tags == null) {
            // The marker is 0 for a null list; otherwise 1 is followed by the size and each tag.
            // An empty list writes 1, 0 and reads back as an empty list, not as null.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tags.size)
            for (e in tags) {
                e.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimetableItem> = object : Parcelable.Creator<TimetableItem> {
            // Reads in exactly the order writeToParcel writes, so a change on one side must be
            // mirrored on the other.
            override fun createFromParcel(`in`: Parcel): TimetableItem {
                val id = `in`.readInt()
                val artist = Artist.CREATOR.createFromParcel(`in`)
                val stage = Stage.CREATOR.createFromParcel(`in`)
                val date = FestivalDate.CREATOR.createFromParcel(`in`)
                val startAt = `in`.readSerializable()
                val finishAt = `in`.readSerializable()
                val likedAt = `in`.readSerializable()

                val isLiked = `in`.readInt() != 0
                val isReserved = `in`.readInt() != 0
                var tags: ArrayList<Tag>? = null
                val sizeOfTags = `in`.readInt()
                // Any nonzero marker means a list follows, and the next int is its element count.
                if (sizeOfTags != 0) {
                    val capacity = `in`.readInt()
                    tags = ArrayList(capacity)
                    var i = 0
                    while (i != capacity) {
                        tags.add(Tag.CREATOR.createFromParcel(`in`))
                        i++
                    }
                }
                return TimetableItem(id, artist, stage, date, startAt as Date?, finishAt as Date?,
                        likedAt as Date?, isLiked, isReserved, tags)
            }

            override fun newArray(size: Int): Array<TimetableItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The URL is also set as the intent type, which Intent.filterEquals compares. With request
         * code 0, each URL therefore gets its own PendingIntent. If one already exists for the
         * same URL, it comes back with its earlier extras, since no update flag is passed.
         */
        fun reminderIntent(context: Context,
                                     contentText: String?,
                                     timetableUrl: String): PendingIntent {
            val alarmIntent = Intent(context, AlarmReceiver::class.java)
            alarmIntent.type = timetableUrl
            alarmIntent.putExtra("url", timetableUrl)
            alarmIntent.putExtra("content_text", contentText)
            return PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
        }
    }

    override fun toString(): String =
            "TimetableItem(id=$id, artist=$artist, stage=$stage, date=$date, startAt=$startAt, finishAt=$finishAt," +
                    " likedAt=$likedAt, isLiked=$isLiked, isReserved=$isReserved, tags=$tags)"

    /**
     * Hashes the same fields as equals, with stage and date by id, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + artist.hashCode()
        result = 31 * result + stage.id.hashCode()
        result = 31 * result + date.id.hashCode()
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (finishAt?.hashCode() ?: 0)
        result = 31 * result + (likedAt?.hashCode() ?: 0)
        result = 31 * result + (if (isLiked) 1 else 0)
        result = 31 * result + (if (isReserved) 1 else 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }
}
