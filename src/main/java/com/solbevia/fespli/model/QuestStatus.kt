/*
 * Lists the achievement states that Quest.resolveStatus can return. In JSON each constant appears
 * as its SerialName string, while in a Parcel it is written as its Kotlin constant name and read
 * back with valueOf.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * クエストの達成ステータス
 */
@Serializable
enum class QuestStatus : Parcelable {
    /** 未達成 */
    @SerialName("not_achieved")
    NOT_ACHIEVED,

    /** 達成済み */
    @SerialName("achieved")
    ACHIEVED,

    /** オフライン達成済み */
    @SerialName("achieved_offline")
    ACHIEVED_OFFLINE,

    /** 達成失敗 */
    @SerialName("failed")
    FAILED;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestStatus> = object : Parcelable.Creator<QuestStatus> {
            // valueOf throws if the string matches no constant name, and !! throws if the string
            // is null.
            override fun createFromParcel(source: Parcel): QuestStatus =
                QuestStatus.valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<QuestStatus?> = arrayOfNulls(size)
        }
    }
}
