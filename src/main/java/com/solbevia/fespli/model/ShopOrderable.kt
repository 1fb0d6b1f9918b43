/*
 * Models a shop item that can be serialized with kotlinx.serialization and passed between Android
 * components as a Parcelable. The secondary constructor flattens API data (its id plus its
 * attributes) into this model. It converts the id with toInt() and wraps any thumbnail in Image.
 * The companion then narrows mixed reservation data down to these items.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderableData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ShopOrderable(
    val id: Int,
    val priority: Int,
    val name: String,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val price: Int?,
    val availability: Availability?,
    val thumbnail: Image?,
    val coinQuantity: Int? = null
) : Parcelable {

  constructor(data: ShopOrderableData) : this(
    data.id.toInt(),
    data.attributes.priority,
    data.attributes.name,
    data.attributes.title,
    data.attributes.subtitle,
    data.attributes.description,
    data.attributes.price,
    data.attributes.availability,
    data.attributes.thumbnail?.let { Image(it) },
    data.attributes.coinQuantity
  )

  companion object {
    // Entries that are not ShopOrderableData are dropped and the order of the rest is kept, so
    // [other, shopA, shopB] yields [A, B].
    fun fromReservationIncluded(list: List<ReservationIncludedData>): List<ShopOrderable> =
        list.mapNotNull { if (it is ShopOrderableData) ShopOrderable(it) else null }
  }
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val ShopOrderable.Companion.CREATOR: Parcelable.Creator<ShopOrderable> get() = parcelCreator()
