/*
 * Holds one timetable stage with its items, optional category and logo image, and converts it
 * between a database entity, kotlinx serialization and Android parcels. A stage built from an
 * entity starts with no items, so they must be added to the list afterwards. The parcel
 * constructor reads fields in the order writeToParcel writes them: a count goes before the items,
 * and a 0/1 flag goes before each optional nested object. copy gives the stage its own item list
 * and category object but shares the items and the logo image.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import entity.StageEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Stage(
    val id: Int,
    @JvmField val priority: Int,
    @SerialName("lineup_priority")
    @JvmField val lineupPriority: Int = 0,
    val name: String,
    @JvmField val colorName: String,
    val group: String? = null,
    val url: String? = null,
    val timetableItems: ArrayList<TimetableItem>,
    val category: StageCategory? = null,
    @JvmField val logoImage: Image? = null
) : Parcelable {
    /**
     * Timetable items are not taken from the entity, so the stage starts with an empty mutable
     * list; the logo is wrapped in an Image only when the entity has one.
     */
    constructor(entity: StageEntity) : this(
        id = entity.id,
        priority = entity.priority,
        lineupPriority = entity.lineupPriority,
        name = entity.name,
        colorName = entity.colorName,
        group = entity.group,
        url = entity.url,
        timetableItems = ArrayList(),
        category = entity.category,
        logoImage = entity.logoImage?.let { Image(it) }
    )

    // Equality ignores group, category and logo image.
    override fun hashCode(): Int {
        // Folds each compared field with the usual multiply-by-31 step, so stages that are equal
        // under equals get the same hash; a null url adds 0.
        var result = id
        result = 31 * result + priority
        result = 31 * result + lineupPriority
        result = 31 * result + name.hashCode()
        result = 31 * result + colorName.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + timetableItems.hashCode()
        return result
    }

    override fun toString(): String =
        "Stage(id=$id, priority=$priority, lineupPriority=$lineupPriority, name=$name, colorName=$colorName, " +
            "group=$group, url=$url, timetableItems=$timetableItems, category=$category, logoImage=$logoImage)"

    /**
     * Changing the new list does not touch the original, but each TimetableItem object is shared.
     * The category is rebuilt field by field, while its logo and the stage logo are the same Image
     * objects.
     */
    fun copy(): Stage = Stage(
        id = id,
        priority = priority,
        lineupPriority = lineupPriority,
        name = name,
        colorName = colorName,
        group = group,
        url = url,
        timetableItems = ArrayList(timetableItems.toList()),
        category = category?.run {
            StageCategory(
                id = id,
                priority = priority,
                name = name,
                colorName = colorName,
                parentId = parentId,
                united = united,
                logoImage = logoImage
            )
        },
        logoImage = logoImage
    )

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<TimetableItem>(size).apply {
                repeat(size) { add(TimetableItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            StageCategory.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() != 0) {
            Image.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeInt(lineupPriority)
        parcel.writeString(name)
        parcel.writeString(colorName)
        parcel.writeString(group)
        parcel.writeString(url)
        // The count must come first so that the reader knows how many items to take before it
        // reaches the category flag.
        parcel.writeInt(timetableItems.size)
        timetableItems.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The flag, and its place after the items, must match the parcel constructor, or every
        // later read is shifted.
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        if (logoImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logoImage.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only objects of exactly the Stage class can be equal. Timetable items are compared as lists,
     * so the same items in a different order make the stages unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Stage

        if (id != other.id) return false
        if (priority != other.priority) return false
        if (lineupPriority != other.lineupPriority) return false
        if (name != other.name) return false
        if (colorName != other.colorName) return false
        if (url != other.url) return false
        if (timetableItems != other.timetableItems) return false

        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stage> = object : Parcelable.Creator<Stage> {
            override fun createFromParcel(source: Parcel): Stage = Stage(source)
            override fun newArray(size: Int): Array<Stage?> = arrayOfNulls(size)
        }
    }
}
