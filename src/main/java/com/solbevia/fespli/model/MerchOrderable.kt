/*
 * Represents an orderable merch item with optional pricing, thumbnail, availability and a list of
 * variations, built from API data and carried between Android components as a Parcelable. The
 * title and subtitle helpers read from variations whenever any exist. writeToParcel and
 * CREATOR.createFromParcel form one format: fields in the same order, with nullable single values
 * behind a 0/1 presence marker, so a change to one needs the same change to the other.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.MerchOrderableData
import com.solbevia.fespli.api.ReservationIncludedData
import dev.drewhamilton.poko.Poko
import kotlinx.serialization.Serializable

@Serializable
@Poko
class MerchOrderable(val id: Int,
                     val name: String,
                     val title: String? = null,
                     val subtitle: String? = null,
                     val price: Int? = null,
                     val thumbnail: Image? = null,
                     val availability: Availability? = null,
                     val variations: List<Variation>
) : Parcelable {
        /**
         * Copies API attributes; each thumbnail is wrapped in Image only when present, and
         * variations keep the API order.
         */
        constructor(data: MerchOrderableData) : this(
            id = data.id.toInt(),
            name = data.attributes.name,
            title = data.attributes.title,
            subtitle = data.attributes.subtitle,
            price = data.attributes.price,
            thumbnail = data.attributes.thumbnail?.let { Image(it) },
            availability = data.attributes.availability,
            variations = data.attributes.variations.map {
                Variation(
                    id = it.id,
                    priority = it.priority,
                    name = it.name,
                    title = it.title,
                    subtitle = it.subtitle,
                    thumbnail = it.thumbnail?.let { Image(it) },
                    theme = it.theme
                )
            }
        )

    /**
     * The item's own subtitle is used only when there are no variations; otherwise the result
     * comes from a variation and is null when none qualifies or its subtitle is null.
     */
    fun subtitleFor(theme: VariationTheme?) = if (variations.isEmpty()) {
        subtitle
    } else if (theme == null) {
        variations.firstOrNull()?.subtitle
    } else {
        variations.firstOrNull() { it.theme.id != theme.id }?.subtitle
    }

    /**
     * Same selection as subtitleFor, applied to titles.
     */
    fun titleFor(theme: VariationTheme?) = if (variations.isEmpty()) {
        title
    } else if (theme == null) {
        variations.firstOrNull()?.title
    } else {
        variations.firstOrNull() { it.theme.id != theme.id }?.title
    }

    companion object {
        /**
         * Keeps only MerchOrderableData entries, in input order; other included types are dropped,
         * so a list without any yields an empty list.
         */
        fun fromIncludedData(arr: List<ReservationIncludedData>) = arr.filterIsInstance<MerchOrderableData>().map {
            MerchOrderable(it)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MerchOrderable> = object : Parcelable.Creator<MerchOrderable> {
            override fun createFromParcel(source: Parcel): MerchOrderable = MerchOrderable(
                id = source.readInt(),
                name = source.readString()!!,
                title = source.readString(),
                subtitle = source.readString(),
                price = if (source.readInt() == 0) {
                    null
                } else {
                    // Marker 1 means the value follows, matching writeToParcel: price 500 is
                    // written as 1 then 500.
                    source.readInt()
                },
                thumbnail = if (source.readInt() == 0) {
                    null
                } else {
                    Image.CREATOR.createFromParcel(source)
                },
                availability = if (source.readInt() == 0) {
                    null
                } else {
                    // Availability travels as its enum name, so valueOf needs the same constant
                    // names on both sides.
                    Availability.valueOf(source.readString()!!)
                },
                // Size first, then each variation without a null marker
                variations = List(source.readInt()) { Variation.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int): Array<MerchOrderable?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(subtitle)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        if (thumbnail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            thumbnail.writeToParcel(dest, flags)
        }
        if (availability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(availability.name)
        }
        // The count lets the reader build exactly this many variations with List(size).
        dest.writeInt(variations.size)
        variations.forEach { it.writeToParcel(dest, flags) }
    }
}
