/*
 * Holds one shop entry: it is decoded from JSON with kotlinx.serialization, where the "id" key
 * fills shopId, or it is built from API ShopData records. The companion object turns a list
 * response or a reservation's included records into Shop lists. writeToParcel and CREATOR must
 * read and write the fields in the same order. A nullable field goes into the parcel as a 0/1
 * presence flag, and when the flag is 1 its value follows. equals and hashCode both cover all
 * eleven constructor fields, so two shops are equal only when every field matches.
 */
package com.solbevia.fespli.model

import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Shop(@SerialName("id") val shopId: Int,
           val priority: Int,
           val title: String?,
           val subtitle: String?,
           val description: String?,
           val passType: ShopPassType,
           val spotId: Int?,
           val thumbnail: Image?,
           val tags: List<Tag>?,
           val duration: Int?,
           val durationMin: Int?) : Parcelable {
    /**
     * Builds a Shop from the id and attributes of one API record. The thumbnail is wrapped in
     * Image only when it is present, and each tag is converted with toTag.
     */
    constructor(data: ShopData) : this(data.id.toInt(), data.attributes.priority,
            data.attributes.title, data.attributes.subtitle, data.attributes.description, data.attributes.passType,
            data.attributes.spotId, data.attributes.thumbnail?.let(::Image),
            data.attributes.tags?.map { it.toTag() }, data.attributes.duration, data.attributes.durationMin)

    companion object {
        // Keeps the order of response.data, so the shops come out in the order the API returned
        // them.
        fun fromApiResponse(response: APIResource<List<ShopData>, Nothing, MerchMeta>): List<Shop> {
            return response.data.map(::Shop)
        }

        // Keeps only the ShopData entries, in their original order, and silently drops every other
        // kind of included record. An empty or shop-free list gives an empty result.
        fun fromReservationData(includes: List<ReservationIncludedData>): List<Shop> {
            return mutableListOf<Shop>().apply {
                includes.forEach { data ->
                    val shop = when (data) {
                        is ShopData -> Shop(data)
                        else -> null
                    }
                    if (null != shop) {
                        this@apply.add(shop)
                    }
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Shop> = object : Parcelable.Creator<Shop> {
            override fun createFromParcel(source: Parcel): Shop {
                // Reads back exactly what writeToParcel wrote. passType is restored by name with
                // valueOf, which throws if the stored name is missing or matches no ShopPassType
                // constant. For each nullable field the flag is read first, and the value is read
                // only when the flag is nonzero.
                return Shop(source.readInt(), source.readInt(), source.readString(),
                        source.readString(), source.readString(), ShopPassType.valueOf(source.readString()!!),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else {
                            // Tags are written as a count followed by each tag's own parcel data
                            val size = source.readInt()
                            // Sets the capacity to the stored count so the list never grows while
                            // the tags are read.
                            ArrayList<Tag>(size).apply {
                                repeat(size) { add(Tag.CREATOR.createFromParcel(source)) }
                            }
                        },
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt())
            }

            override fun newArray(size: Int): Array<Shop?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each nullable field costs one flag int. For example, spotId = 7 writes 1 and then 7, and a
     * null spotId writes only 0. Adding or reordering a write here needs the same change in
     * createFromParcel, or every later field will be read misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(this@Shop.shopId)
            writeInt(this@Shop.priority)
            writeString(this@Shop.title)
            writeString(this@Shop.subtitle)
            writeString(this@Shop.description)
            writeString(this@Shop.passType.name)
            when (this@Shop.spotId) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // The smart cast to Int works because spotId is a val, so it cannot change
                    // after the null check.
                    writeInt(this@Shop.spotId)
                }
            }
            when (this@Shop.thumbnail) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    this@Shop.thumbnail.writeToParcel(this, flags)
                }
            }
            when (this@Shop.tags) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // The count goes before the tags so the reader knows how many Tag parcels
                    // follow.
                    writeInt(this@Shop.tags.size)
                    for (tag in this@Shop.tags) {
                        tag.writeToParcel(this, flags)
                    }
                }
            }
            when (this@Shop.duration) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(this@Shop.duration)
                }
            }
            when (this@Shop.durationMin) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(this@Shop.durationMin)
                }
            }
        }
    }

    /**
     * Returns 0, so this parcel is not marked as holding file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "Shop(id=$shopId, priority=$priority, title=$title," +
            " subtitle=$subtitle, description=$description, passType=$passType, spotId=$spotId," +
            " thumbnail=$thumbnail, tags=$tags, duration=$duration, durationMin=$durationMin)"

    /**
     * Folds the fields in the same order equals checks them, multiplying by 31 after each one, and
     * a null field adds 0. For example, shopId = 1 and priority = 2 give (1·31 + 2)·31 = 1023
     * before title is added.
     */
    override fun hashCode(): Int {
        var result = shopId.hashCode() * 31
        result = (priority.hashCode() + result) * 31
        result = (result + (title?.hashCode() ?: 0)) * 31
        result = (result + (subtitle?.hashCode() ?: 0)) * 31
        result = (result + (description?.hashCode() ?: 0)) * 31
        result = (passType.hashCode() + result) * 31
        result = (result + (spotId?.hashCode() ?: 0)) * 31
        result = (result + (thumbnail?.hashCode() ?: 0)) * 31
        result = (result + (tags?.hashCode() ?: 0)) * 31
        result = (result + (duration?.hashCode() ?: 0)) * 31
        return result + (durationMin?.hashCode() ?: 0)
    }

    /**
     * Starts with an identity check, then compares field by field. tags is compared with list
     * equality, so the same tags in a different order make the shops unequal.
     */
    override fun equals(other: Any?): Boolean = this === other || when (other) {
        is Shop -> this@Shop.shopId == other.shopId
                && this@Shop.priority == other.priority
                && this@Shop.title == other.title
                && this@Shop.subtitle == other.subtitle
                && this@Shop.description == other.description
                && this@Shop.passType == other.passType
                && this@Shop.spotId == other.spotId
                && this@Shop.thumbnail == other.thumbnail
                && this@Shop.tags == other.tags
                && this@Shop.duration == other.duration
                && this@Shop.durationMin == other.durationMin
        else -> false
    }
}
