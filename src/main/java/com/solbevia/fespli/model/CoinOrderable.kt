/*
 * Models a coin offer and builds it from API included data, pairing each offer record with its
 * category. fromIncluded first pulls the categories out of the same list. It then keeps only the
 * CoinOrderableData entries whose category relationship id matches one of them. Parceling writes
 * the fields in a fixed order, with the category last, and the creator must read them back in that
 * same order.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinOrderableData
import kotlinx.serialization.Serializable

@Serializable
data class CoinOrderable(
    var id: Int,
    var priority: Int,
    var title: String,
    var subtitle: String,
    var quantity: Int,
    var price: Int?,
    var fee: Int? = null,
    var konbiniPaymentFee: Int? = null,
    var category: CoinOrderableCategory,
) : Parcelable {
    /**
     * The string id is parsed with toInt, which throws on a non-numeric id. A missing title or
     * subtitle becomes an empty string.
     */
    constructor(data: CoinOrderableData, category: CoinOrderableCategory) : this(
        id = data.id.toInt(),
        priority = data.attributes.priority,
        title = data.attributes.title.orEmpty(),
        subtitle = data.attributes.subtitle.orEmpty(),
        quantity = data.attributes.quantity,
        price = data.attributes.price,
        fee = data.attributes.fee,
        konbiniPaymentFee = data.attributes.konbiniPaymentFee,
        category = category
    )
    override fun describeContents() = 0

    class CoinOrderableCreator: Parcelable.Creator<CoinOrderable> {
        /**
         * These reads must mirror writeToParcel exactly. For each nullable field, a flag of 0
         * means null and no value follows; otherwise the next int is the value, so 1 then 500
         * gives price 500.
         */
        override fun createFromParcel(parcel: Parcel) = CoinOrderable(
            id= parcel.readInt(),
            priority = parcel.readInt(),
            title = parcel.readString()!!,
            subtitle = parcel.readString()!!,
            quantity = parcel.readInt(),
            price = if (parcel.readInt() == 0) null else parcel.readInt(),
            fee = if (parcel.readInt() == 0) null else parcel.readInt(),
            konbiniPaymentFee = if (parcel.readInt() == 0) null else parcel.readInt(),
            category = CoinOrderableCategory.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int): Array<CoinOrderable?> = arrayOfNulls(size)
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(priority)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeInt(quantity)
        // Nullable values are written as a presence flag followed by the value
        val price = price
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(price)
        }
        val fee = fee
        if (fee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fee)
        }
        val konbiniPaymentFee = konbiniPaymentFee
        if (konbiniPaymentFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(konbiniPaymentFee)
        }
        // The category goes last so that CoinOrderableCategory.CREATOR reads it after the three
        // nullable fields.
        category.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinOrderable> = CoinOrderableCreator()

        fun fromIncluded(list: List<CoinOrderIncludedData>): List<CoinOrderable> {
            val categories = CoinOrderableCategory.fromIncludedData(list)
            return list.mapNotNull {
                if (it is CoinOrderableData) {
                    // An offer is dropped, not failed, when its category id is missing,
                    // non-numeric or matches no extracted category. If two categories share an id,
                    // find takes the first one.
                    categories.find { category ->
                        category.id == it.relationships.category?.data?.id?.toIntOrNull()
                    }?.let { category ->
                        CoinOrderable(it, category)
                    }
                } else {
                    null
                }
            }
        }
    }
}
