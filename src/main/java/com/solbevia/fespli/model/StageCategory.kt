/*
 * Describes a category of stages, which can be passed in a parcel like Stage, and builds a nested
 * tree of categories and stages. buildTree takes flat lists and a parent id. It makes a
 * CategoryItem for each child category, whose children come from a recursive call on that
 * category's id. It then adds the stages filed under that id and sorts the whole level. Calling it
 * with null gives the top level: categories with no parent plus stages with no category.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import unnamed.TimetableItem2

@Serializable
data class StageCategory(
    val id: Int,
    @JvmField val priority: Int,
    val name: String,
    @JvmField val colorName: String,
    val parentId: Int? = null,
    @JvmField val united: Boolean? = null,
    @JvmField val logoImage: Image? = null
) : Parcelable {
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + priority
        result = 31 * result + name.hashCode()
        result = 31 * result + colorName.hashCode()
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (united?.hashCode() ?: 0)
        result = 31 * result + (logoImage?.hashCode() ?: 0)
        return result
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeString(name)
        parcel.writeString(colorName)
        if (parentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentId)
        }
        if (united == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the Boolean as 1 for true and 0 for false, after the flag that marks it
            // present.
            parcel.writeInt(if (united) { 1 } else { 0 })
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


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StageCategory> = object : Parcelable.Creator<StageCategory> {
            override fun createFromParcel(source: Parcel): StageCategory = StageCategory(source)
            override fun newArray(size: Int): Array<StageCategory?> = arrayOfNulls(size)
        }

        /**
         * Parent links must form a tree, because each child category recurses on its own id. For
         * example, parentId 5 selects categories whose parentId is 5 and stages whose category id
         * is 5.
         */
        fun buildTree(
            categories: List<StageCategory>,
            stages: List<Stage>,
            parentId: Int?
        ): ArrayList<TimetableItem2> {
            val items = ArrayList<TimetableItem2>()

            items += categories
                .filter { it.parentId == parentId }
                .map {
                    TimetableItem2.CategoryItem(
                        it,
                        buildTree(categories, stages, it.id)
                    )
                }
            items += stages
                .filter { it.category?.id == parentId }
                .map {
                    TimetableItem2.StageItem(it)
                }
            // Categories and stages end up in one list ordered by the id each item reports, for
            // example 3, 7, 5 becomes 7, 5, 3. sortedWith is stable, so items with equal ids keep
            // the order in which they were added.
            return items.sortedWith(StageCategoryComparator()).toCollection(ArrayList())
        }

        // Sorts items by id in descending order.
        class StageCategoryComparator : Comparator<TimetableItem2> {
            override fun compare(o1: TimetableItem2, o2: TimetableItem2): Int {
                return compareValues(o2.id, o1.id)
            }
        }
    }
}
