/*
 * Models a questionnaire that can be built from an API response, decoded through
 * kotlinx.serialization (dates as epoch values), or passed between Android components as a
 * Parcelable. Instances come from fromResponse, from CREATOR reading a parcel, or from EMPTY.
 * writeToParcel and createFromParcel share one fixed field order and must change together. Other
 * helpers check the start/finish window against the current time, group items into sections
 * without the "agreement" section, and look up resources whose names are built from the group and
 * a key.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.api.DateEpochSerializer
import app.state.QuestionnaireSection
import util.imageNamed
import util.stringNamed
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.api.QuestionnaireAttributes
import com.solbevia.fespli.api.QuestionnaireRelationships
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Optional fields default to null so a serialized payload may omit them.
 */
@Serializable
data class Questionnaire(
        @JvmField val id: Int,
        @JvmField val priority: Int,
        @JvmField val questionnaireType: QuestionnaireType,
        val title: String?,
        val subtitle: String?,
        val group: String? = null,
        val description: String? = null,
        val message: String?,
        val completeMessage: String? = null,
        @Serializable(DateEpochSerializer::class) val startAt: Date?,
        @Serializable(DateEpochSerializer::class) val finishAt: Date?,
        val items: ArrayList<QuestionnaireItem>,
        @JvmField val festivalDateId: Int? = null,
        val isEditable: Boolean? = null,
        val isRequired: Boolean? = null
) : Parcelable {
    fun groupItemsExceptAgreement(): ArrayList<QuestionnaireSection> {
        // groupBy keeps sections in the order each first appears among items, and keeps item order
        // within each section.
        val list = items.groupBy { it.section }.map { QuestionnaireSection(it.key, ArrayList(it.value)) }
        // Only a section whose name equals "agreement" exactly is dropped, and only after
        // grouping.
        return list.filter { it.name != "agreement" }.toCollection(arrayListOf())
    }

    companion object {

        /**
         * Has no startAt or finishAt, so isAvailable returns true for it.
         */
        @JvmField
        val EMPTY = Questionnaire(0, 0, QuestionnaireType.SURVEY, null, null, message = null, startAt = null, finishAt = null, items = arrayListOf())

        /**
         * Maps each data entry to one Questionnaire. The id is parsed with toInt and throws on
         * non-numeric text. festivalDateId uses toIntOrNull, so it becomes null when
         * relationships, the festival date, its data or its id is missing or non-numeric.
         */
        fun fromResponse(response: APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>): List<Questionnaire> {
            return response.data.map {
                Questionnaire(
                        it.id.toInt(),
                        it.attributes.priority,
                        it.attributes.questionnaireType,
                        it.attributes.title,
                        it.attributes.subtitle,
                        it.attributes.group,
                        it.attributes.description,
                        it.attributes.message,
                        it.attributes.completeMessage,
                        it.attributes.startAt,
                        it.attributes.finishAt,
                        it.attributes.items,
                        it.relationships?.festivalDate?.data?.id?.toIntOrNull(),
                        it.attributes.isEditable,
                        it.attributes.isRequired
                )
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Questionnaire> = object : Parcelable.Creator<Questionnaire> {
            override fun createFromParcel(parcel: Parcel): Questionnaire {
                // Reads must follow writeToParcel's order exactly, because a Parcel has no field
                // names and a shift garbles every later value.
                return Questionnaire(
                        parcel.readInt(),
                        parcel.readInt(),
                        QuestionnaireType.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        // Item count followed by each item
                        parcel.readInt().let { size ->
                            ArrayList<QuestionnaireItem>(size).apply {
                                // The count is read before the loop, so writing 2 items produces 2
                                // and then each item in turn.
                                repeat(size) { add(QuestionnaireItem.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        // Nullable values are preceded by a presence flag
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Returns an array of nulls for the platform to fill.
            override fun newArray(size: Int): Array<Questionnaire?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A missing bound leaves that side open. Strict comparisons make both ends inclusive. For
     * example, startAt null and finishAt yesterday returns false.
     */
    fun isAvailable(): Boolean {
        val now = Date()
        if (startAt != null && finishAt != null) {
            if (startAt > now || now > finishAt) {
                return false
            }
        } else if (startAt != null) {
            if (startAt > now) {
                return false
            }
        } else if (finishAt != null) {
            if (now > finishAt) {
                return false
            }
        }
        return true
    }

    fun getImage(key: String, context: Context): Image? {
        // Unlike getString there is no ungrouped fallback: group "vip" with key "header" looks
        // only for "questionnaire_vip_header".
        return context.imageNamed(if (group != null) "questionnaire_${group}_$key" else "questionnaire_$key")
    }

    fun getString(key: String, context: Context): String? {
        // With a group, the ungrouped name is tried when the grouped lookup returns null.
        return if (group != null) context.stringNamed("questionnaire_${group}_$key") ?: context.stringNamed("questionnaire_$key")
        else context.stringNamed("questionnaire_$key")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        // Delegated so that QuestionnaireType.CREATOR reads the type back at the same position.
        questionnaireType.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(group)
        parcel.writeString(description)
        parcel.writeString(message)
        parcel.writeString(completeMessage)
        // Dates go through Serializable, so null is written too and is cast back to Date? on read.
        parcel.writeSerializable(startAt)
        parcel.writeSerializable(finishAt)
        // A count prefix lets the reader know how many items follow.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // Nullable values get a presence flag: festivalDateId 7 writes 1 then 7, while null writes
        // only 0.
        if (festivalDateId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(festivalDateId)
        }
        if (isEditable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as 1 or 0 after the presence flag, and read back as value != 0.
            parcel.writeInt(if (isEditable) 1 else 0)
        }
        if (isRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRequired) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
