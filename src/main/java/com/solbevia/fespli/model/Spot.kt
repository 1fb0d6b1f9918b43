/*
 * Spot is a map spot that carries its category, location and optional thumbnail, overlay, area and
 * tags, and it can be both serialized and parcelled. writeToParcel writes the fields in a fixed
 * order and puts an int flag before each nullable part. SpotCreator reads them back in exactly
 * that order, so the two must always change together. The companion holds mutable bitmap fields
 * and caches that every Spot instance shares. It also builds copies whose like state differs.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Spot(val id: Int,
                val priority: Int,
                val name: String,
                val colorName: String,
                val icon: String,
                val location: Location,
                val areaName: String,
                val thumbnail: Image?,
                @JvmField val category: SpotCategory,
                @JvmField val groundOverlay: GroundOverlay?,
                @JvmField val area: Area?,
                var isLiked: Boolean,
                var tags: List<Tag>? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Spot> = SpotCreator()

        /**
         * This field, markerContent, iconCache and thumbnailCache live on the companion, so they
         * are shared process-wide and are neither parcelled nor serialized with a spot.
         */
        @JvmField
        var markerFrame: Bitmap? = null
        @JvmField
        var markerContent: Bitmap? = null
        @JvmField
        var iconCache = HashMap<String, Bitmap?>()

        /** A copy of spot with isLiked set to liked (the map's like and dislike results). */
        @JvmStatic
        fun withLiked(spot: Spot, liked: Boolean): Spot = spot.copy(isLiked = liked)

        /** The same as withLiked, under the name the map handlers call. */
        @JvmStatic
        fun copy(spot: Spot, liked: Boolean): Spot = withLiked(spot, liked)
        /**
         * Values are nullable, so a key can be present and still map to null.
         */
        @JvmField
        var thumbnailCache = HashMap<String, Bitmap?>()
    }

    /**
     * Walking time is only computed when a context is given; if it is missing or formatWalkingTime
     * yields null, the label is the area name alone, otherwise for example "North" and "5 min"
     * give "North・5 min".
     */
    fun buildAreaLabel(currentLocation: Location?, currentZoom: Float?, context: Context?): String {
        val walkingTime = context?.let { location.formatWalkingTime(currentLocation, currentZoom, it) }
        val walkingTimeLabel = walkingTime?.let { "・${walkingTime}" } ?: ""
        return "${areaName}${walkingTimeLabel}"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable parts are preceded by an int that is 1 when present and 0 when absent, and the
     * nested object is written only after a 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(priority)
        parcel.writeString(name)
        parcel.writeString(colorName)
        parcel.writeString(icon)
        location.writeToParcel(parcel, flags)
        parcel.writeString(areaName)
        parcel.writeInt(if (thumbnail != null) 0x01 else 0x00)
        thumbnail?.writeToParcel(parcel, flags)
        category.writeToParcel(parcel, flags)
        parcel.writeInt(if (groundOverlay != null) 0x01 else 0x00)
        groundOverlay?.writeToParcel(parcel, flags)
        parcel.writeInt(if (area != null) 0x01 else 0x00)
        area?.writeToParcel(parcel, flags)
        parcel.writeInt(if (isLiked) 0x01 else 0x00)
        // Tags are written as a flag, then a count, then each tag; an empty list writes 1 then 0,
        // so it comes back as an empty list rather than null.
        parcel.writeInt(if (tags != null) 0x01 else 0x00)
        tags?.let {
            parcel.writeInt(it.size)
            it.forEach { tag ->
                tag.writeToParcel(parcel, flags)
            }
        }
    }

    class SpotCreator : Parcelable.Creator<Spot> {
        /**
         * Reads must follow writeToParcel's order exactly; any nonzero flag counts as present, and
         * the string fields are non-null when written, hence the !! on each read.
         */
        override fun createFromParcel(parcel: Parcel): Spot {
            return Spot(
                id = parcel.readInt(),
                priority = parcel.readInt(),
                name = parcel.readString()!!,
                colorName = parcel.readString()!!,
                icon = parcel.readString()!!,
                location = Location.CREATOR.createFromParcel(parcel),
                areaName = parcel.readString()!!,
                thumbnail = if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null,
                category = SpotCategory.CREATOR.createFromParcel(parcel),
                groundOverlay = if (parcel.readInt() != 0) GroundOverlay.CREATOR.createFromParcel(parcel) else null,
                area = if (parcel.readInt() != 0) Area.CREATOR.createFromParcel(parcel) else null,
                isLiked = parcel.readInt() != 0,
                tags = if (parcel.readInt() != 0) {
                    // Element count precedes the parcelled tags
                    val size = parcel.readInt()
                    val list = ArrayList<Tag>(size)
                    for (i in 0 until size) {
                        list.add(Tag.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else null
            )
        }

        override fun newArray(size: Int): Array<Spot?> {
            return arrayOfNulls(size)
        }
    }
}
