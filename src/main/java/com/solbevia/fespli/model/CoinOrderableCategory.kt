/*
 * Holds one orderable coin category as a mutable value that can be serialized with
 * kotlinx.serialization, passed between Android components as a Parcelable, and compared by value.
 * Instances come from fromIncludedData, which picks the category records out of a mixed list of
 * included API data, or from the nested creator, which rebuilds them from a Parcel. writeToParcel
 * and createFromParcel share one fixed field order, so the two must be changed together. equals
 * and hashCode cover the same twelve properties, which keeps them consistent for use in sets and
 * maps.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import app.api.DateEpochSerializer
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinOrderableCategoryData
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The two acceptance dates use DateEpochSerializer instead of the default serializer. Every
 * property is a var, so changing one after the object is placed in a hash-based set or map changes
 * its hash.
 */
@Serializable
class CoinOrderableCategory(var id: Int, var priority: Int, var title: String?, var subtitle: String?, var orderType: CoinOrderType, var description: String?, var alertMessage: String?, var confirmMessage: String?,
                                                      var completeMessage: String?, @Serializable(with = DateEpochSerializer::class) var acceptanceStartAt: Date?,
                                                      @Serializable(with = DateEpochSerializer::class) var acceptanceFinishAt: Date?,
                                                      var supportKonbiniPayment: Boolean) : Parcelable {

    /**
     * Folds each property into a running value by multiplying by 31 and adding that property's
     * hash, using 0 for null and 1 or 0 for the boolean. Int.hashCode() is the value itself, so id
     * 5 with priority 2 gives 31*5+2 = 157 before the strings are folded in.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + priority
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + orderType.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (alertMessage?.hashCode() ?: 0)
        result = 31 * result + (confirmMessage?.hashCode() ?: 0)
        result = 31 * result + (completeMessage?.hashCode() ?: 0)
        result = 31 * result + (acceptanceStartAt?.hashCode() ?: 0)
        result = 31 * result + (acceptanceFinishAt?.hashCode() ?: 0)
        result = 31 * result + (if (supportKonbiniPayment) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CoinOrderableCategory(id=$id, priority=$priority, title=$title, subtitle=$subtitle," +
                " orderType=$orderType, description=$description, alertMessage=$alertMessage," +
                " confirmMessage=$confirmMessage, completeMessage=$completeMessage, acceptanceStartAt=$acceptanceStartAt," +
                " acceptanceFinishAt=$acceptanceFinishAt, supportKonbiniPayment=$supportKonbiniPayment)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the exact order createFromParcel reads them. The order type delegates to
     * its own writeToParcel, the dates go through writeSerializable so a null date survives the
     * round trip, and the boolean becomes 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(subtitle)
        orderType.writeToParcel(out, flags)
        out.writeString(description)
        out.writeString(alertMessage)
        out.writeString(confirmMessage)
        out.writeString(completeMessage)
        out.writeSerializable(acceptanceStartAt)
        out.writeSerializable(acceptanceFinishAt)
        out.writeInt(if (supportKonbiniPayment) 1 else 0)
    }

    /**
     * Compares the same properties as hashCode and returns at the first difference; nullable
     * strings and dates compare with ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoinOrderableCategory) return false

        if (id != other.id) return false
        if (priority != other.priority) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (orderType != other.orderType) return false
        if (description != other.description) return false
        if (alertMessage != other.alertMessage) return false
        if (confirmMessage != other.confirmMessage) return false
        if (completeMessage != other.completeMessage) return false
        if (acceptanceStartAt != other.acceptanceStartAt) return false
        if (acceptanceFinishAt != other.acceptanceFinishAt) return false
        if (supportKonbiniPayment != other.supportKonbiniPayment) return false

        return true
    }

    class CoinOrderableCategoryCreator : Parcelable.Creator<CoinOrderableCategory> {
        override fun createFromParcel(parcel: Parcel): CoinOrderableCategory {
            // Reads values back in writeToParcel's order. Each read consumes the next slot, so one
            // reordered read would shift every later field. Any nonzero int becomes true.
            return CoinOrderableCategory(parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    CoinOrderType.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CoinOrderableCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CoinOrderableCategory> = CoinOrderableCategoryCreator()

        /**
         * Keeps only entries that are CoinOrderableCategoryData and skips other included types,
         * mapping each kept entry to a category in input order. An empty list, or one with no
         * categories, yields an empty list.
         */
        fun fromIncludedData(data: List<CoinOrderIncludedData>): List<CoinOrderableCategory> {
            val values = ArrayList<CoinOrderableCategory>()
            for (item in data.filterIsInstance<CoinOrderableCategoryData>()) {
                val id = item.id
                val attributes = item.attributes
                val value = CoinOrderableCategory(
                        id = id.toInt(),
                        priority = attributes.priority,
                        title = attributes.title,
                        subtitle = attributes.subtitle,
                        orderType = attributes.orderType,
                        description = attributes.description,
                        alertMessage = attributes.alertMessage,
                        confirmMessage = attributes.confirmMessage,
                        completeMessage = attributes.completeMessage,
                        acceptanceStartAt = attributes.acceptanceStartAt,
                        acceptanceFinishAt = attributes.acceptanceFinishAt,
                        supportKonbiniPayment = attributes.supportKonbiniPayment)
                values += value
            }

            return values
        }
    }
}
