/*
 * Deserializes a list of user spot resources and exposes them as UserSpot values through
 * ItemSource, rebuilding the list on every read of items.
 */
package com.solbevia.fespli.api

import app.effects.ItemSource
import app.state.UserSpot
import com.solbevia.fespli.model.Location
import kotlinx.serialization.Serializable

@Serializable
data class UserSpotsAPIResponse(
  val data: List<APIResourceData<UserSpotAttributes, Nothing>>,
  val included: Nothing? = null,
  val meta: Nothing? = null,
) : ItemSource<UserSpot> {

  override val items: List<UserSpot>
    get() {
      return data.map {
        // An id that is not numeric becomes 0, userId is turned into a string, and lat and lng are
        // combined into one Location.
        UserSpot(
          it.id.toIntOrNull() ?: 0,
          it.attributes.userId.toString(),
          it.attributes.name,
          it.attributes.title,
          it.attributes.description,
          Location(lat = it.attributes.lat, lng = it.attributes.lng),
          it.attributes.createdAt,
          it.attributes.updatedAt,
          it.attributes.isDeleted,
        )
      }
    }
}
