/*
 * Holds one quest and lets it travel both as kotlinx.serialization data and through an Android
 * Parcel. resolveStatus works out a QuestStatus by looking up this quest's id in three achievement
 * lists. The Parcel constructor reads fields in exactly the order writeToParcel writes them, and
 * CREATOR calls that constructor to rebuild a Quest from a Parcel.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.SpotAttribute
import kotlinx.serialization.Serializable

/**
 * クエスト 1件のエンティティ
 */
@Serializable
data class Quest(
    val id: Int,
    val hashid: String,
    val priority: Int,
    val group: String?,
    val title: String?,
    val subtitle: String?,
    val distance: Int?,
    val description: String?,
    val questType: QuestType,
    val image: Image?,
    val spot: SpotAttribute?,
    val canAchieveOffline: Boolean
) : Parcelable {

    /**
     * 各クエストの達成ステータスを解決
     *
     * @param achievements   達成済みのクエスト
     * @param offlineAchievements   オフライン達成済みのクエスト
     * @param failedAchievements   オフライン達成失敗しているクエスト
     * @return ステータス
     */
    fun resolveStatus(
        achievements: List<Achievement>,
        offlineAchievements: List<Achievement>,
        failedAchievements: List<Achievement>
    ): QuestStatus {
        // The order of the branches sets precedence: a match in achievements wins over everything,
        // and failed wins over offline; e.g. id 7 found in both failedAchievements and
        // offlineAchievements gives FAILED.
        return when {
            achievements.any { it.questId == id } -> QuestStatus.ACHIEVED
            failedAchievements.any { it.questId == id } -> QuestStatus.FAILED
            offlineAchievements.any { it.questId == id } -> QuestStatus.ACHIEVED_OFFLINE
            else -> QuestStatus.NOT_ACHIEVED
        }
    }

    /**
     * Reads must follow writeToParcel field by field; hashid uses !!, so a null string there
     * throws, while the nullable strings are read as-is and may come back null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        source.readString(),
        QuestType.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else SpotAttribute.CREATOR.createFromParcel(source),
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(hashid)
        writeInt(priority)
        writeString(group)
        writeString(title)
        writeString(subtitle)
        // A 0 marker stands for null; a 1 marker is followed by the value, so the reader knows
        // whether another int follows.
        if (distance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(distance)
        }
        writeString(description)
        questType.writeToParcel(this, flags)
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            image.writeToParcel(this, flags)
        }
        if (spot == null) {
            writeInt(0)
        } else {
            writeInt(1)
            spot.writeToParcel(this, flags)
        }
        // Stored as 1 or 0; the constructor treats any nonzero value as true.
        writeInt(if (canAchieveOffline) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quest> = object : Parcelable.Creator<Quest> {
            override fun createFromParcel(source: Parcel): Quest = Quest(source)
            override fun newArray(size: Int): Array<Quest?> = arrayOfNulls(size)
        }
    }
}
