package app.spots

import app.state.SpotDetail
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.AreaData
import com.solbevia.fespli.api.GroundOverlayData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.SpotCategoryData
import com.solbevia.fespli.api.SpotDetailAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships
import com.solbevia.fespli.model.Area
import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.SpotCategory
import com.solbevia.fespli.model.Tag

typealias SpotDetailResponse = APIResource<APIResourceData<SpotDetailAttributes, SpotRelationships>, List<SpotIncludedData>, Nothing>

/** The spot detail reply (GET v1/spots/{id}) as the detail sheet binds it. */
object SpotDetailParser {
    fun parse(resource: SpotDetailResponse): SpotDetail? {
        val included = resource.included
        val categories = included?.filterIsInstance<SpotCategoryData>()?.map { SpotCategory(it) } ?: emptyList()
        val areas = included?.filterIsInstance<AreaData>()?.map { Area(it) } ?: emptyList()
        // Overlays are read in a second pass over included because each overlay is linked to an
        // Area, and every area must already be in areas before any overlay looks one up.
        val overlays = included?.filterIsInstance<GroundOverlayData>()?.map { data ->
            val areaId = data.relationships.area.data?.id?.toInt()
            GroundOverlay(data, areas.firstOrNull { areaId != null && it.id == areaId })
        } ?: emptyList()
        val data = resource.data
        val relationships = data.relationships
        // A SpotDetail is built only when the spot's category reference matches an included
        // SpotCategory. The overlay and area may each be null; only the category is required.
        val category = categories.firstOrNull { it.id == relationships?.category?.data?.id?.toInt() } ?: return null
        val overlay = overlays.firstOrNull { it.id == relationships?.groundOverlay?.data?.id?.toInt() }
        val area = areas.firstOrNull { it.id == relationships?.area?.data?.id?.toInt() }
        val attributes = data.attributes
        return SpotDetail(
            data.id.toInt(), attributes.name, attributes.colorName, attributes.icon,
            Location(attributes.lat, attributes.lng), attributes.area, attributes.thumbnail?.let { Image(it) },
            attributes.description, ArrayList(attributes.images.map { Image(it) }), category, overlay, area,
            attributes.tags?.map { Tag(it) }
        )
    }
}
