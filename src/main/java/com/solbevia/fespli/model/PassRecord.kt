/*
 * Holds one pass as a value that can be both parcelled and serialized. Id and type identify the
 * pass, and start and finish times are read through DateEpochSerializer. Lanes carry a title and
 * subtitle instead of times. fromReservation turns three kinds of included reservation data into
 * this shape and returns null for anything else.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.LaneData
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.SlotData
import com.solbevia.fespli.api.TimetableData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

@Parcelize
@Serializable
data class PassRecord(
    val id: Int,
    val type: String,
    @SerialName("start_at")
    @Serializable(with = DateEpochSerializer::class)
    val startAt: Date? = null,
    @SerialName("finish_at")
    @Serializable(with = DateEpochSerializer::class)
    val finishAt: Date? = null,
    // lane có thêm title và subtitle
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("spot_id")
    val spotId: Int? = null,
) : Parcelable {

    /**
     * Compares only id and type, so two records with different times, titles or spots still match,
     * unlike data-class equals, which compares every field.
     */
    fun isSameIdentity(record: PassRecord): Boolean {
        return id == record.id && type == record.type
    }

    companion object {
        fun fromReservation(data: ReservationIncludedData): PassRecord? {
            // A null id or a null type name drops the whole item and returns null instead of a
            // partial record.
            val id = data.id?.toInt() ?: return null
            val typeName = data.typeName ?: return null
            // Timetable and slot data supply start and finish times, slot and lane data also carry
            // spotId, and any other subtype returns null from the function.
            val passRecord = when (data) {
                is TimetableData -> PassRecord(
                    id,
                    typeName,
                    data.attributes.startAt,
                    data.attributes.finishAt
                )
                is SlotData -> PassRecord(
                    id,
                    typeName,
                    data.attributes.startAt,
                    data.attributes.finishAt,
                    spotId = data.attributes.spotId
                )
                is LaneData -> {
                    PassRecord(
                        id, typeName,
                        title = data.attributes.title,
                        subtitle = data.attributes.subtitle,
                        spotId = data.attributes.spotId
                    )
                }
                else -> return null
            }
            return passRecord
        }
    }
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val PassRecord.Companion.CREATOR: Parcelable.Creator<PassRecord> get() = parcelCreator()
