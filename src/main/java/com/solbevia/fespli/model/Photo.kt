/*
 * Holds one photo record that kotlinx.serialization can read from JSON, Android can pass between
 * components as a Parcelable, or the secondary constructor can build from an API PhotoData.
 * fromResource converts a whole API response into photos.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.AlbumData
import com.solbevia.fespli.api.PhotoData
import com.solbevia.fespli.api.PhotoMeta
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import util.ViewUtils
import java.util.Date

@Serializable
@Parcelize
data class Photo(
    @JvmField val id: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,

    @SerialName("created_at")
    // Date doesn't have serializer
    @Serializable(with = DateEpochSerializer::class)
    val createdAt: Date,
    val thumbnail: Image? = null,
    val image: Image?,
    @JvmField val purchased: Boolean,
    @JvmField val albumId: Int? = null,
) : Parcelable {

    /**
     * The id is parsed with toInt, which throws NumberFormatException on non-numeric text, while
     * the album id uses toIntOrNull, so a non-numeric album id becomes a null albumId.
     */
    constructor(data: PhotoData) : this(
        id = data.id.toInt(),
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        description = data.attributes.description,
        createdAt = data.attributes.createdAt,
        thumbnail = data.attributes.thumbnail?.let { Image(it) },
        image = data.attributes.image?.let { Image(it) },
        purchased = data.attributes.purchased,
        albumId = data.relationships.album.data.id.toIntOrNull(),
    )

    /**
     * Builds "<app_name>_photo_<id>.png", looking up the app name by resource name; for id 42 that
     * ends in "_photo_42.png".
     */
    fun fileName(context: Context): String {
        val sb = StringBuilder()
        sb.append(ViewUtils.getStringByName(context, "app_name"))
        sb.append("_photo_")
        sb.append(id)
        sb.append(".png")
        return sb.toString()
    }

    companion object {

        fun fromResource(res: APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>): List<Photo> {
            // Only res.data is read, keeping its order.
            return res.data.map { Photo(it) }
        }
    }
}
