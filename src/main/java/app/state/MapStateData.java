/*
 * Turns an API spots response into map state: an optional map, spots, spot categories, ground
 * overlays and areas. The factory builds areas first, then overlays that link to them by id, then
 * categories from the included resources. It sorts those three lists by descending priority and
 * last builds spots, which look up their category, overlay and area by id in the sorted lists. The
 * result holds lists that are never null, while map is null when the response carries no map data.
 * equals, hashCode and toString cover all five fields.
 */
package app.state;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.AreaData;
import com.solbevia.fespli.api.GroundOverlayData;
import com.solbevia.fespli.api.GroundOverlayRelationships;
import com.solbevia.fespli.api.ImageAttribute;
import com.solbevia.fespli.api.MapAttributes;
import com.solbevia.fespli.api.MapMeta;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.SpotAttributes;
import com.solbevia.fespli.api.SpotCategoryData;
import com.solbevia.fespli.api.SpotIncludedData;
import com.solbevia.fespli.api.SpotRelationships;
import com.solbevia.fespli.api.TagAttribute;
import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.GroundOverlay;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.Map;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.SpotCategory;
import com.solbevia.fespli.model.Tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MapStateData {

    /**
     * Stateless factory reached as MapStateData.Companion, with fromResponse as its entry point.
     */
    public static final MapStateFactory Companion = new MapStateFactory();
    public final Map map;
    public final List<Spot> spots;
    public final List<SpotCategory> categories;
    public final List<GroundOverlay> groundOverlays;
    public final List<Area> areas;

    /**
     * map may be null, but the four lists are checked and throw when null, so readers can iterate
     * them without guards.
     */
    public MapStateData(Map map, List<Spot> spots, List<SpotCategory> categories,
                        List<GroundOverlay> groundOverlays, List<Area> areas) {
        Intrinsics.checkNotNullParameter(spots, "spots");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(groundOverlays, "groundOverlays");
        Intrinsics.checkNotNullParameter(areas, "areas");

        this.map = map;
        this.spots = spots;
        this.categories = categories;
        this.groundOverlays = groundOverlays;
        // The lists are stored as passed, without copying, and the factory hands over its own
        // fresh ArrayLists.
        this.areas = areas;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31 and counts a null map as 0,
        // matching the five fields that equals compares.
        int result = map == null ? 0 : map.hashCode();
        result = (spots.hashCode() + result * 31) * 31;
        result = (categories.hashCode() + result) * 31;
        result = (groundOverlays.hashCode() + result) * 31;
        return result + areas.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MapStateData(map=");
        sb.append(map);
        sb.append(", spots=");
        sb.append(spots);
        sb.append(", categories=");
        sb.append(categories);
        sb.append(", groundOverlays=");
        sb.append(groundOverlays);
        sb.append(", areas=");
        sb.append(areas);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // isEqual never changes. Every mismatch returns false early, so reaching the end means all five
        // fields matched.
        boolean isEqual = true;
        if (this != obj) {
            if (!(obj instanceof MapStateData)) {
                return false;
            }
            MapStateData o = (MapStateData) obj;
            if (!Intrinsics.areEqual(map, o.map)) {
                return false;
            } else if (!Intrinsics.areEqual(spots, o.spots)) {
                return false;
            } else if (!Intrinsics.areEqual(categories, o.categories)) {
                return false;
            } else if (!Intrinsics.areEqual(groundOverlays, o.groundOverlays)) {
                return false;
            } else if (!Intrinsics.areEqual(areas, o.areas)) {
                return false;
            }
        }
        return isEqual;
    }

    public static final class MapStateFactory {

        /**
         * The order of the steps below matters, because later lookups read lists that were built
         * and sorted earlier.
         */
        public final MapStateData fromResponse(
                APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta> response) {
            Intrinsics.checkNotNullParameter(response, "response");

            MapMeta apiMap = response.meta;
            Map map;
            APIResource mapResource;
            APIResourceData mapResponse;
            // The map is built only when meta, meta.map and its data are all present; otherwise
            // the state has no map.
            if (apiMap != null && (mapResource = apiMap.map) != null
                    && (mapResponse = (APIResourceData) mapResource.data) != null) {
                // parseInt throws NumberFormatException for a non-numeric id, which aborts the
                // whole conversion.
                int intValue = Integer.parseInt(mapResponse.id);
                MapAttributes attributes = (MapAttributes) mapResponse.attributes;
                float scale = attributes.zoom;
                float minScale = attributes.minZoom;
                float maxScale = attributes.maxZoom;
                double directionAngle = attributes.bearing;
                Object locationCompanion = Location.Companion;
                // lat and lng become one Location, while zoom, minZoom, maxZoom and bearing pass
                // through unchanged.
                Location position = new Location(attributes.lat, attributes.lng);
                float walkingSpeed = attributes.walkingSpeed;
                boolean needsGpsPermissionOnMap = attributes.needsGps;
                map = new Map(intValue, scale, minScale, maxScale, directionAngle, position, walkingSpeed,
                        needsGpsPermissionOnMap);
            } else {
                map = null;
            }

            Iterable includedListResponse = (List<SpotIncludedData>) response.included;

            // A missing included list is treated as empty, which leaves categories empty and so
            // drops every spot below.
            if (includedListResponse == null) {
                includedListResponse = EmptyList.INSTANCE;
            }
            ArrayList<SpotCategory> categories = new ArrayList<>();

            MapMeta areaMeta = response.meta;
            ArrayList<Area> areas;
            APIResource areaResource;
            Iterable areaItems;
            // Areas must exist before overlays are built, because each overlay resolves its area
            // from this list.
            if (areaMeta != null && (areaResource = areaMeta.areas) != null
                    && (areaItems = (List) areaResource.data) != null) {
                Collection<Area> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(areaItems, 10));
                // Each AreaData is wrapped in an Area and kept in response order until the sort
                // further down.
                for (AreaData data : (Iterable<AreaData>) areaItems) {
                    collection.add(new Area(data));
                }
                areas = new ArrayList<>(collection);
            } else {
                areas = null;
            }
            // A missing level anywhere in meta.areas yields an empty list rather than null.
            if (areas == null) {
                areas = new ArrayList<>();
            }

            MapMeta overlayMeta = response.meta;
            ArrayList<GroundOverlay> groundOverlays;
            APIResource overlayResource;
            Iterable overlayItems;
            if (overlayMeta != null && (overlayResource = overlayMeta.groundOverlays) != null
                    && (overlayItems = (List) overlayResource.data) != null) {
                Collection<GroundOverlay> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(overlayItems, 10));
                for (GroundOverlayData data : (Iterable<GroundOverlayData>) overlayItems) {
                    GroundOverlayRelationships relationships = data.relationships;
                    APIResource areaReference = relationships == null ? null : relationships.area;
                    PartialResourceData areaData = areaReference == null
                            ? null : (PartialResourceData) areaReference.data;
                    Integer areaId;
                    String areaIdString;
                    // toIntOrNull turns a non-numeric area id into null, so the overlay simply
                    // gets no area, unlike the spot ids below, which throw.
                    if (areaData != null && (areaIdString = areaData.id) != null) {
                        areaId = StringsKt.toIntOrNull(areaIdString);
                    } else {
                        areaId = null;
                    }
                    Area area = null;
                    // This runs before areas are sorted, so with duplicate ids the first area in
                    // response order wins, and no match leaves area null.
                    for (Area candidate : areas) {
                        if (areaId != null && candidate.id == areaId.intValue()) {
                            area = candidate;
                            break;
                        }
                    }
                    // Each overlay is built even when its area reference is missing or unmatched,
                    // with null in its place.
                    collection.add(new GroundOverlay(data, area));
                }
                groundOverlays = new ArrayList<>(collection);
            } else {
                groundOverlays = null;
            }
            // As with areas, a missing overlay list becomes empty, so the sort and the spot
            // lookups never see null.
            if (groundOverlays == null) {
                groundOverlays = new ArrayList<>();
            }

            ArrayList<Spot> spots = new ArrayList<>();
            for (SpotIncludedData data : (Iterable<SpotIncludedData>) includedListResponse) {
                // Only SpotCategoryData entries become categories; any other included type is
                // ignored here.
                if (data instanceof SpotCategoryData) {
                    categories.add(new SpotCategory((SpotCategoryData) data));
                }
            }
            // Sorting happens after overlays have linked their areas and before spots do their
            // lookups; each comparator puts higher priority first, so priorities [1, 5, 3] end as
            // [5, 3, 1].
            if (categories.size() > 1) {
                CollectionsKt.sortWith(categories, new SpotCategoryComparator<>());
            }
            if (groundOverlays.size() > 1) {
                CollectionsKt.sortWith(groundOverlays, new GroundOverlayComparator<>());
            }
            if (areas.size() > 1) {
                CollectionsKt.sortWith(areas, new AreaComparator<>());
            }

            // Each spot resolves three optional references to int ids, and a present but
            // non-numeric id makes parseInt throw and ends the conversion.
            for (APIResourceData data : (Iterable<APIResourceData<SpotAttributes, SpotRelationships>>) response.data) {
                SpotRelationships relationships = (SpotRelationships) data.relationships;

                Integer categoryId;
                APIResource categoryResource;
                PartialResourceData categoryData;
                String categoryIdString;
                if (relationships != null && (categoryResource = relationships.category) != null
                        && (categoryData = (PartialResourceData) categoryResource.data) != null
                        && (categoryIdString = categoryData.id) != null) {
                    categoryId = Integer.parseInt(categoryIdString);
                } else {
                    categoryId = null;
                }

                Integer overlayId;
                APIResource overlayReference;
                PartialResourceData overlayData;
                String overlayIdString;
                if (relationships != null && (overlayReference = relationships.groundOverlay) != null
                        && (overlayData = (PartialResourceData) overlayReference.data) != null
                        && (overlayIdString = overlayData.id) != null) {
                    overlayId = Integer.parseInt(overlayIdString);
                } else {
                    overlayId = null;
                }

                Integer areaId;
                APIResource areaReference;
                PartialResourceData areaData;
                String areaIdString;
                if (relationships != null && (areaReference = relationships.area) != null
                        && (areaData = (PartialResourceData) areaReference.data) != null
                        && (areaIdString = areaData.id) != null) {
                    areaId = Integer.parseInt(areaIdString);
                } else {
                    areaId = null;
                }

                SpotCategory category = null;
                // The search is linear over the sorted list, so when ids repeat the
                // higher-priority entry is taken; the same holds for overlays and areas below.
                for (SpotCategory candidate : categories) {
                    if (categoryId != null && candidate.getId() == categoryId.intValue()) {
                        category = candidate;
                        break;
                    }
                }
                GroundOverlay overlay = null;
                for (GroundOverlay candidate : groundOverlays) {
                    if (overlayId != null && candidate.id == overlayId.intValue()) {
                        overlay = candidate;
                        break;
                    }
                }
                Area area = null;
                for (Area candidate : areas) {
                    if (areaId != null && candidate.id == areaId.intValue()) {
                        area = candidate;
                        break;
                    }
                }

                // Spots without a known category are skipped
                if (category != null) {
                    Object spotCompanion = Spot.Companion;
                    // Spot ids also go through parseInt, so a non-numeric id throws here even
                    // after the category has matched.
                    int spotId = Integer.parseInt(data.id);
                    SpotAttributes attributes = (SpotAttributes) data.attributes;
                    Object locationCompanion = Location.Companion;
                    Location location = new Location(attributes.lat, attributes.lng);
                    ImageAttribute imageAttribute = attributes.thumbnail;
                    // An absent thumbnail leaves the spot without an image.
                    Image image = imageAttribute == null ? null : new Image(imageAttribute);
                    Iterable tagAttributes = attributes.tags;
                    ArrayList<Tag> tags;
                    // A missing tag list stays null on the spot rather than becoming empty.
                    if (tagAttributes == null) {
                        tags = null;
                    } else {
                        tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tagAttributes, 10));
                        for (TagAttribute attribute : (Iterable<TagAttribute>) tagAttributes) {
                            tags.add(new Tag(attribute));
                        }
                    }
                    // overlay and area stay null when their id is absent or matches nothing; only
                    // the category has to resolve.
                    spots.add(new Spot(spotId, attributes.priority, attributes.name, attributes.colorName,
                            attributes.icon, location, attributes.area, image, category, overlay, area,
                            false, tags));
                }
            }
            // The lists passed here are the same ones sorted above, so categories, overlays and
            // areas keep descending priority order.
            return new MapStateData(map, spots, categories, groundOverlays, areas);
        }
    }
}
