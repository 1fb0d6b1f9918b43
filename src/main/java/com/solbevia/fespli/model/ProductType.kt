/*
 * Product kinds, named "consumable" and "non_consumable" in serialized form. A parcel stores only
 * the constant's Kotlin name, which `CREATOR` turns back into the enum.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * @property CONSUMABLE 消費型
 *
 * @property NON_CONSUMABLE 非消費型
 */
@Serializable
enum class ProductType : Parcelable {
    @SerialName("consumable")
    CONSUMABLE,

    @SerialName("non_consumable")
    NON_CONSUMABLE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductType> = object : Parcelable.Creator<ProductType> {
            override fun createFromParcel(parcel: Parcel): ProductType {
                // `valueOf` throws on a name that matches no constant, and `!!` throws if the
                // string read is null.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
