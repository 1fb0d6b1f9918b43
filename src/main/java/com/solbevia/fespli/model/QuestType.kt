/*
 * Lists the kinds of quest. JSON uses the lowercase SerialName strings such as "qrcode", but the
 * Parcel form stores the constant name such as "QRCODE".
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * クエスト種別
 */
@Serializable
enum class QuestType : Parcelable {
    /** QRコード読み取り */
    @SerialName("qrcode")
    QRCODE,

    /** チェックイン */
    @SerialName("checkin")
    CHECKIN;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestType> = object : Parcelable.Creator<QuestType> {
            // Only exact constant names are accepted: valueOf throws on any other string, and !!
            // throws on null.
            override fun createFromParcel(source: Parcel): QuestType =
                QuestType.valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<QuestType?> = arrayOfNulls(size)
        }
    }
}
