/*
 * Describes an image that is either a local drawable looked up by name or a resource fetched from
 * a URL, plus optional size, content type, key, scale and rendering mode. Instances are built from
 * an API attribute or a category entity, and can be serialized as JSON or sent through Parcels.
 * For named images, the size and content type are filled in from the resolved drawable, and
 * ensureDimensions uses that to reject images whose size is still unknown. loadBitmap turns either
 * kind into an Observable that carries an optional Bitmap.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import com.google.android.gms.maps.model.BitmapDescriptor as ImageCacheEntry
import com.solbevia.fespli.api.ImageAttribute
import app.analytics.events.OptionalValue
import entity.CategoryImage
import graphics.DrawableUtils
import io.reactivex.rxjava3.core.Observable
import kotlinx.serialization.Serializable
import android.graphics.BitmapFactory
import java.net.URL
import util.ViewUtils

@Serializable
data class Image(val type: ImageType, val value: String, var width: Int? = null, var height: Int? = null, var contentType: String? = null, val key: String? = null, val scale: Int? = null, val renderingMode: RenderingMode? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = ImageCreator()

        var imageCache = HashMap<String, ImageCacheEntry>()
    }

    /**
     * Always yields a WEB image whose value is the attribute's URL. Width and height are copied
     * from the attribute after construction.
     */
    constructor(imageAttribute: ImageAttribute) : this(ImageType.WEB, imageAttribute.url, contentType = imageAttribute.contentType, key = imageAttribute.key, scale = imageAttribute.scale, renderingMode = imageAttribute.renderingMode) {
        width = imageAttribute.width
        height = imageAttribute.height
    }

    // Named images are resolved from local drawables; web images are loaded asynchronously.
    fun loadBitmap(context: Context): Observable<OptionalValue<Bitmap>> {
        when (type) {
            ImageType.NAMED -> {
                // A missing drawable yields an empty OptionalValue rather than an error.
                val bitmap = ViewUtils.findDrawable(context, value)?.let { DrawableUtils.toBitmap(it) }
                return if (bitmap != null) Observable.just(OptionalValue(bitmap)) else Observable.just(OptionalValue<Bitmap>())
            }
            ImageType.WEB -> {
                // The URL is opened only on subscription, on the subscribing thread unless a
                // scheduler is applied. An I/O failure reaches the subscriber as onError, and use
                // closes the stream after decoding.
                return Observable.fromCallable { URL(value).openStream().use { BitmapFactory.decodeStream(it) } }.map { OptionalValue(it) }
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        out.writeString(value)

        // Each nullable Int is written as a presence flag (0 absent, 1 present), followed by the
        // value only when present. For example, width null writes just 0, while width 300 writes 1
        // and then 300.
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(width!!)
        }

        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(height!!)
        }

        // Strings need no flag because Parcel.writeString records null itself.
        out.writeString(contentType)
        out.writeString(key)

        if (scale == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scale!!)
        }

        if (renderingMode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(renderingMode!!.name)
        }
    }

    override fun describeContents(): Int = 0

    class ImageCreator : Parcelable.Creator<Image> {
        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): Image {
            // Arguments are evaluated left to right, so the reads follow writeToParcel's order
            // exactly: type, value, width, height, contentType, key, scale, renderingMode, each
            // nullable Int or enum preceded by its flag.
            return Image(ImageType.CREATOR.createFromParcel(parcel), parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else RenderingMode.valueOf(parcel.readString()!!))
        }
    }

    /**
     * Missing dimensions become 0, so an image with only width 300 reports Size(300, 0).
     */
    val size: Size get() = Size(width ?: 0, height ?: 0)

    /**
     * Only NAMED images are changed, and the same instance is returned mutated. If the drawable
     * isn't found, width, height and contentType are all overwritten with null.
     */
    fun readDrawableInfo(context: Context): Image {
        if (type == ImageType.NAMED) {
            val drawable = ViewUtils.findDrawable(context, value)
            width = drawable?.intrinsicWidth
            height = drawable?.intrinsicHeight
            contentType = when (drawable) {
                is VectorDrawable -> {
                    "drawable/vector"
                }
                is BitmapDrawable -> {
                    "drawable/bitmap"
                }
                else -> {
                    // Any other drawable class, such as a shape drawable, gets a null content
                    // type.
                    null
                }
            }
        }
        return this
    }

    /**
     * A named image that can't be resolved has both sizes cleared, so this returns null. A WEB
     * image passes only if its width and height were already set.
     */
    fun ensureDimensions(context: Context): Image? {
        readDrawableInfo(context)
        return if (width == null || height == null) {
            null
        } else {
            this
        }
    }

    /**
     * The category's type must match a constant name exactly, such as "WEB", not the serial name
     * "web". A null type or value throws.
     */
    constructor(categoryImage: CategoryImage) : this(ImageType.valueOf(categoryImage.type!!), categoryImage.value!!) {
        width = categoryImage.width
        height = categoryImage.height
    }
}
