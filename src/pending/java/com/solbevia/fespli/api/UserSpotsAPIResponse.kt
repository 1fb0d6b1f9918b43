package com.solbevia.fespli.api

import app.effects.ItemSource
import app.state.UserSpot
import com.solbevia.fespli.model.Location
import kotlinx.serialization.Serializable

/**
 * Typing included and meta as Nothing? means they decode only when null or absent.
 */
@Serializable
data class UserSpotsAPIResponse(
  val data: List<APIResourceData<UserSpotAttributes, Nothing>>,
  val included: Nothing? = null,
  val meta: Nothing? = null,
) : ItemSource<UserSpot> {

  override val items: List<UserSpot>
    get() {
      // A resource id that isn't numeric becomes 0, so several spots can share id 0.
      return data.map {
        UserSpot(
          id = it.id.toIntOrNull() ?: 0,
          spotId = it.attributes.spotId.toString(),
          label = it.attributes.label,
          name = it.attributes.name,
          address = it.attributes.address,
          location = Location(lat = it.attributes.lat, lng = it.attributes.lng),
          typeName = it.attributes.typeName,
          tagline = it.attributes.tagline,
          indoorSpot = it.attributes.indoorSpot,
        )
      }
    }
}
