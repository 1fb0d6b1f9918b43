package app.state

import com.solbevia.fespli.model.Area
import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.SpotCategory
import com.solbevia.fespli.model.Tag

/**
 * A spot as the spot detail sheet shows it: the spot's own fields plus its description and
 * images, which only GET v1/spots/{id} returns (SpotDetailAttributes). Until that reply arrives
 * the sheet shows one built from the Spot in hand, with no description and no images.
 */
data class SpotDetail(
    val id: Int,
    val name: String,
    val colorName: String,
    val icon: String,
    val location: Location,
    val areaName: String,
    val thumbnail: Image?,
    val description: String?,
    val images: List<Image>,
    val category: SpotCategory,
    val groundOverlay: GroundOverlay?,
    val area: Area?,
    val tags: List<Tag>?
)
