/*
 * Holds the map screen's state: preferences, database, current location, a stack of selections,
 * the chosen ground overlay per group, and the loaded spots, categories, overlays, areas and user
 * spots. The last entry of modeStack is the current selection, and currentArea derives an area
 * from it, or from the list entry below an item selection. That area decides which overlays
 * groupGroundOverlaysByGroup and getVisibleGroundOverlays consider. selectDefaultOverlays fills in
 * a choice for each group still unset, and getVisibleGroundOverlays then hides grouped overlays
 * that were not chosen. observeUserSpots resolves database rows against the spots list, so spots
 * must be loaded before it runs.
 */
package app.state;

import android.content.SharedPreferences;

import app.backgrounds.BackgroundBindingAdapter;
import entity.MySpot;
import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.GroundOverlay;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.Map;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.SpotCategory;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import unnamed.StringBuilders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.core.Observable;

public final class MapState {
    public static final Companion Companion = new Companion();
    public SharedPreferences sharedPreferences;
    public AppDatabase database;
    public Location currentLocation;
    /**
     * A stack whose last element is the current selection; when it is empty, currentState reports
     * NoSelection.
     */
    public final ArrayList<Selection2> modeStack;
    public ViewMode currentTransition;
    /**
     * Maps an overlay group name to the overlay chosen for that group; at most one choice per
     * group.
     */
    public final HashMap<String, GroundOverlay> selectedGroundOverlays;
    public final Map map;
    public final ArrayList<Spot> spots;
    public final ArrayList<SpotCategory> categories;
    public final ArrayList<GroundOverlay> groundOverlays;
    public final ArrayList<Area> areas;
    public final ArrayList<UserSpot> userSpots;

    /**
     * Every field takes part, and each comparison is null-safe, so two states with null databases
     * or locations can still be equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MapState)) return false;
        MapState mapState = (MapState) o;
        if (!Intrinsics.areEqual(this.sharedPreferences, mapState.sharedPreferences)) return false;
        if (!Intrinsics.areEqual(this.database, mapState.database)) return false;
        if (!Intrinsics.areEqual(this.currentLocation, mapState.currentLocation)) return false;
        if (!Intrinsics.areEqual(this.modeStack, mapState.modeStack)) return false;
        if (!Intrinsics.areEqual(this.currentTransition, mapState.currentTransition)) return false;
        if (!Intrinsics.areEqual(this.selectedGroundOverlays, mapState.selectedGroundOverlays)) return false;
        if (!Intrinsics.areEqual(this.map, mapState.map)) return false;
        if (!Intrinsics.areEqual(this.spots, mapState.spots)) return false;
        if (!Intrinsics.areEqual(this.categories, mapState.categories)) return false;
        if (!Intrinsics.areEqual(this.groundOverlays, mapState.groundOverlays)) return false;
        if (!Intrinsics.areEqual(this.areas, mapState.areas)) return false;
        if (!Intrinsics.areEqual(this.userSpots, mapState.userSpots)) return false;
        return true;
    }

    /**
     * The running value is multiplied by 31 between fields, so field order changes the result;
     * null fields add 0, but sharedPreferences is dereferenced and must not be null.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.sharedPreferences.hashCode() * 31;
        AppDatabase appDatabase = this.database;
        int hashCode2 = (hashCode + (appDatabase == null ? 0 : appDatabase.hashCode())) * 31;
        Location location = this.currentLocation;
        int hashCode3 = (hashCode2 + (location == null ? 0 : location.hashCode())) * 31;
        int hashCollection = StringBuilders.combineHash(this.modeStack, hashCode3, 31);
        ViewMode viewMode = this.currentTransition;
        int hashCode4 = (hashCollection + (viewMode == null ? 0 : viewMode.hashCode())) * 31;
        int hashCode5 = (hashCode4 + this.selectedGroundOverlays.hashCode()) * 31;
        Map map = this.map;
        int hashCode6 = (hashCode5 + (map == null ? 0 : map.hashCode())) * 31;
        int hashCollection2 = StringBuilders.combineHash(this.spots, hashCode6, 31);
        int hashCollection3 = StringBuilders.combineHash(this.categories, hashCollection2, 31);
        int hashCollection4 = StringBuilders.combineHash(this.groundOverlays, hashCollection3, 31);
        int hashCollection5 = StringBuilders.combineHash(this.areas, hashCollection4, 31);
        // userSpots is added last without the usual multiply by 31.
        return this.userSpots.hashCode() + hashCollection5;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(StringBuilders.newBuilder("MapState(sharedPreferences=")
                .append(this.sharedPreferences).append(", database=").append(this.database)
                .append(", currentLocation=").append(this.currentLocation).append(", modeStack=")
                .append(this.modeStack).append(", currentTransition=").append(this.currentTransition)
                .append(", selectedGroundOverlays=").append(this.selectedGroundOverlays).append(", map=")
                .append(this.map).append(", spots=").append(this.spots).append(", categories=")
                .append(this.categories).append(", groundOverlays=").append(this.groundOverlays)
                .append(", areas=").append(this.areas).append(", userSpots="), this.userSpots, ')');
    }

    /**
     * The lists and the map are stored as given, not copied, so anyone holding them sees changes
     * made through this state and the reverse.
     */
    public MapState(SharedPreferences sharedPreferences, AppDatabase appDatabase, Location location, ArrayList<Selection2> modeStack, ViewMode viewMode, HashMap<String, GroundOverlay> selectedGroundOverlays, Map map, ArrayList<Spot> spots, ArrayList<SpotCategory> categories, ArrayList<GroundOverlay> groundOverlays, ArrayList<Area> areas, ArrayList<UserSpot> userSpots) {
        this.sharedPreferences = sharedPreferences;
        this.database = appDatabase;
        this.currentLocation = location;
        this.modeStack = modeStack;
        this.currentTransition = viewMode;
        this.selectedGroundOverlays = selectedGroundOverlays;
        this.map = map;
        this.spots = spots;
        this.categories = categories;
        this.groundOverlays = groundOverlays;
        this.areas = areas;
        this.userSpots = userSpots;
    }

    /**
     * Each bit of i picks a field: a set bit keeps mapState's value, and a clear bit takes the
     * argument (bits 64 to 2048) or null (bits 1 to 32). For example, i = 127 keeps the first
     * seven fields and takes spots, categories, groundOverlays, areas and userSpots from the
     * arguments.
     */
    public static MapState copy$default(MapState mapState, Map map, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5, int i) {
        SharedPreferences sharedPreferences = (i & 1) != 0 ? mapState.sharedPreferences : null;
        AppDatabase appDatabase = (i & 2) != 0 ? mapState.database : null;
        Location location = (i & 4) != 0 ? mapState.currentLocation : null;
        ArrayList arrayList6 = (i & 8) != 0 ? mapState.modeStack : null;
        ViewMode viewMode = (i & 16) != 0 ? mapState.currentTransition : null;
        HashMap selectedGroundOverlays = (i & 32) != 0 ? mapState.selectedGroundOverlays : null;
        Map map2 = (i & 64) != 0 ? mapState.map : map;
        ArrayList arrayList7 = (i & 128) != 0 ? mapState.spots : arrayList;
        ArrayList arrayList8 = (i & 256) != 0 ? mapState.categories : arrayList2;
        ArrayList arrayList9 = (i & 512) != 0 ? mapState.groundOverlays : arrayList3;
        ArrayList arrayList10 = (i & 1024) != 0 ? mapState.areas : arrayList4;
        ArrayList arrayList11 = (i & 2048) != 0 ? mapState.userSpots : arrayList5;
        Objects.requireNonNull(mapState);
        // A clear bit 1, 8 or 32 leaves a required field null, and these checks then throw, so
        // callers must set those bits.
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(arrayList6, "modeStack");
        Intrinsics.checkNotNullParameter(selectedGroundOverlays, "selectedGroundOverlays");
        Intrinsics.checkNotNullParameter(arrayList7, "spots");
        Intrinsics.checkNotNullParameter(arrayList8, "categories");
        Intrinsics.checkNotNullParameter(arrayList9, "groundOverlays");
        Intrinsics.checkNotNullParameter(arrayList10, "areas");
        Intrinsics.checkNotNullParameter(arrayList11, "userSpots");
        return new MapState(sharedPreferences, appDatabase, location, arrayList6, viewMode, selectedGroundOverlays, map2, arrayList7, arrayList8, arrayList9, arrayList10, arrayList11);
    }

    /**
     * Peeks the top of the stack without popping it.
     */
    public final Selection2 currentState() {
        Selection2 selection2 = (Selection2) CollectionsKt.lastOrNull(this.modeStack);
        return selection2 == null ? Selection2.NoSelection.INSTANCE : selection2;
    }

    /**
     * Returns the entry just below the top. With a stack of [A, B, C] it gives B, and with fewer
     * than two entries the index is -1 or -2, which getOrNull maps to NoSelection.
     */
    public final Selection2 previousState() {
        ArrayList<Selection2> arrayList = this.modeStack;
        Selection2 selection2 = (Selection2) CollectionsKt.getOrNull(arrayList, arrayList.size() - 2);
        return selection2 == null ? Selection2.NoSelection.INSTANCE : selection2;
    }

    /**
     * Linear search that returns the first spot whose id matches, so duplicates resolve to the
     * earliest one; an unknown id gives null.
     */
    public final Spot findSpotById(int itemId) {
        Object spot;
        Iterator<Spot> it = this.spots.iterator();
        while (true) {
            if (!it.hasNext()) {
                spot = null;
                break;
            }
            spot = it.next();
            if (((Spot) spot).getId() == itemId) {
                break;
            }
        }
        return (Spot) spot;
    }

    /**
     * Only the three area-carrying filter kinds yield an area. Any other selection, filter or
     * previous state gives null.
     */
    public final Area currentArea() {
        Selection2 currentMode = currentState();
        Area area = null;
        if (currentMode instanceof Selection2.ListSelection) {
            SpotFilter spotFilter2 = ((Selection2.ListSelection) currentMode).list;
            if (spotFilter2 instanceof SpotFilter.AreaFilter) {
                area = ((SpotFilter.AreaFilter) spotFilter2).area;
            } else if (spotFilter2 instanceof SpotFilter.CategoryAreaFilter) {
                area = ((SpotFilter.CategoryAreaFilter) spotFilter2).area;
            } else if (spotFilter2 instanceof SpotFilter.AreaCategoryFilter) {
                area = ((SpotFilter.AreaCategoryFilter) spotFilter2).area;
            }
        } else if (currentMode instanceof Selection2.ItemSelection) {
            // An item opened from a list keeps the area of that list
            Selection2 previousMode = previousState();
            if (previousMode instanceof Selection2.ListSelection) {
                SpotFilter spotFilter = ((Selection2.ListSelection) previousMode).list;
                if (spotFilter instanceof SpotFilter.AreaFilter) {
                    area = ((SpotFilter.AreaFilter) spotFilter).area;
                } else if (spotFilter instanceof SpotFilter.CategoryAreaFilter) {
                    area = ((SpotFilter.CategoryAreaFilter) spotFilter).area;
                } else if (spotFilter instanceof SpotFilter.AreaCategoryFilter) {
                    area = ((SpotFilter.AreaCategoryFilter) spotFilter).area;
                }
            }
        }
        return area;
    }

    /**
     * Keeps areas whose featuredPriority is above zero (null counts as not featured), highest
     * first. For example, priorities 3, null, 0 and 5 give [5, 3].
     */
    public final List<Area> getSortedAreas() {
        ArrayList arrayList = this.areas;
        Collection featuredAreas = new ArrayList();
        for (Object area : arrayList) {
            Integer num = ((Area) area).featuredPriority;
            if (num != null ? num.intValue() > 0 : false) {
                featuredAreas.add(area);
            }
        }
        return CollectionsKt.sortedWith(featuredAreas, new AreaCountComparator<>());
    }

    /**
     * Keeps areas with priority above zero, in their stored order, unsorted.
     */
    public final List<Area> getNonEmptyAreas() {
        ArrayList arrayList = this.areas;
        Collection nonEmptyAreas = new ArrayList();
        for (Object area : arrayList) {
            if (((Area) area).priority > 0) {
                nonEmptyAreas.add(area);
            }
        }
        return (List) nonEmptyAreas;
    }

    /**
     * Same rule as getSortedAreas, applied to categories: a featuredPriority above zero is
     * required, and the highest comes first.
     */
    public final List<SpotCategory> getSortedCategories() {
        ArrayList arrayList = this.categories;
        Collection featuredCategories = new ArrayList();
        for (Object category : arrayList) {
            Integer num = ((SpotCategory) category).featuredPriority;
            if (num != null ? num.intValue() > 0 : false) {
                featuredCategories.add(category);
            }
        }
        return CollectionsKt.sortedWith(featuredCategories, new CategoryCountComparator<>());
    }

    /**
     * Keeps categories with priority above zero, in stored order.
     */
    public final List<SpotCategory> getNonEmptyCategories() {
        ArrayList arrayList = this.categories;
        Collection nonEmptyCategories = new ArrayList();
        for (Object category : arrayList) {
            if (((SpotCategory) category).priority > 0) {
                nonEmptyCategories.add(category);
            }
        }
        return (List) nonEmptyCategories;
    }

    /**
     * Ungrouped overlays are left out. A grouped overlay is included if it is global or its area
     * equals the current one. When no area is current, the area check matches overlays whose own
     * area is null.
     */
    public final HashMap<String, ArrayList<GroundOverlay>> groupGroundOverlaysByGroup() {
        Area currentArea = currentArea();
        HashMap<String, ArrayList<GroundOverlay>> hashMap = new HashMap<>();
        for (GroundOverlay groundOverlay : this.groundOverlays) {
            String group = groundOverlay.group;
            if (group != null && (Intrinsics.areEqual(groundOverlay.area, currentArea) || groundOverlay.getGlobal())) {
                // A group's list is created the first time the group is seen, so no group ends up
                // with an empty list, and each list keeps the order of groundOverlays.
                if (hashMap.get(group) == null) {
                    hashMap.put(group, new ArrayList<>());
                }
                ArrayList<GroundOverlay> groupOverlays = hashMap.get(group);
                if (groupOverlays != null) {
                    groupOverlays.add(groundOverlay);
                }
            }
        }
        return hashMap;
    }

    /**
     * Runs in two passes: the first drops grouped overlays that are not selected, and the second
     * keeps those in the current area or marked global. Ungrouped overlays pass the first filter
     * and only face the area check.
     */
    public final List<GroundOverlay> getVisibleGroundOverlays() {
        Area currentArea = currentArea();
        ArrayList arrayList = this.groundOverlays;
        Collection shownOverlays = new ArrayList();
        Iterator it = arrayList.iterator();
        while (true) {
            boolean isShown = true;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            GroundOverlay groundOverlay = (GroundOverlay) next;
            // Grouped overlays are shown only while selected in their group
            if (groundOverlay.group != null) {
                Collection<GroundOverlay> values = this.selectedGroundOverlays.values();
                Intrinsics.checkNotNullExpressionValue(values, "selectedGroundOverlays.values");
                boolean selected = false;
                if (!values.isEmpty()) {
                    Iterator it2 = values.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Object next2 = it2.next();
                        GroundOverlay selectedOverlay = (GroundOverlay) next2;
                        // Matching is by id, not by reference, and against the selections of every
                        // group, so a stored selection still matches a reloaded overlay with the
                        // same id.
                        int i = groundOverlay.id;
                        if (i == selectedOverlay.id) {
                            selected = true;
                            break;
                        }
                    }
                }
                if (!selected) {
                    isShown = false;
                }
            }
            if (isShown) {
                shownOverlays.add(next);
            }
        }
        ArrayList visibleOverlays = new ArrayList();
        Iterator it3 = ((Iterable) shownOverlays).iterator();
        while (true) {
            boolean isInArea = true;
            if (!it3.hasNext()) {
                break;
            }
            Object next3 = it3.next();
            GroundOverlay shownOverlay = (GroundOverlay) next3;
            // With no current area, only global overlays and overlays whose area is null remain.
            if (!Intrinsics.areEqual(shownOverlay.area, currentArea) && !shownOverlay.getGlobal()) {
                isInArea = false;
            }
            if (isInArea) {
                visibleOverlays.add(next3);
            }
        }
        return (List) visibleOverlays;
    }

    public final Observable<List<Spot>> observeUserSpots() {
        Observable create;
        String str;
        AppDatabase appDatabase = this.database;
        // A missing database yields an observable that signals the error to subscribers, not an
        // exception from this call.
        if (appDatabase == null) {
            create = BackgroundBindingAdapter.error("database not found");
            str = "error(Exception(\"database not found\"))";
        } else {
            // The liked rows of my_spots, newest first, as the spots they name; unknown ids are dropped.
            create = Observable.create(emitter -> {
                // The DAO query runs on the subscribing thread each time the observable is
                // subscribed, and emits a single list before completing.
                emitter.onNext(appDatabase.mySpotDao().getAll());
                emitter.onComplete();
            }).map(entities -> {
                ArrayList<Spot> liked = new ArrayList<>();
                for (Object entity : CollectionsKt.sortedWith((List<MySpot>) entities, new GroupOrderComparator<>())) {
                    // Rows that are not liked are skipped without a lookup.
                    Spot spot = ((MySpot) entity).isLiked ? findSpotById(((MySpot) entity).id) : null;
                    if (spot != null) liked.add(spot);
                }
                return liked;
            });
            str = "create<List<MySpotEntity\u2026 it.updatedAt }\n        }";
        }
        Intrinsics.checkNotNullExpressionValue(create, str);
        return create;
    }

    /**
     * Needs the current selection in place first, since grouping depends on currentArea. Existing
     * choices are kept, even for groups outside the current area.
     */
    public final void selectDefaultOverlays() {
        for (java.util.Map.Entry<String, ArrayList<GroundOverlay>> entry : groupGroundOverlaysByGroup().entrySet()) {
            Intrinsics.checkNotNullExpressionValue(entry, "groundOverlaysByGroup.entries");
            String key = entry.getKey();
            ArrayList<GroundOverlay> value = entry.getValue();
            if (this.selectedGroundOverlays.get(key) == null) {
                Intrinsics.checkNotNullExpressionValue(value, "overlays");
                Object obj;
                Iterator<GroundOverlay> it = value.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    // The first overlay flagged isDefault wins. For example, [A, B(default)]
                    // selects B, and [A, C] with no default falls back to A.
                    if (((GroundOverlay) obj).isDefault) {
                        break;
                    }
                }
                GroundOverlay groundOverlay = (GroundOverlay) obj;
                if (groundOverlay == null) {
                    groundOverlay = (GroundOverlay) CollectionsKt.firstOrNull((List) value);
                }
                if (groundOverlay != null) {
                    HashMap<String, GroundOverlay> hashMap = this.selectedGroundOverlays;
                    Intrinsics.checkNotNullExpressionValue(key, "group");
                    hashMap.put(key, groundOverlay);
                }
            }
        }
    }

    public static final class Companion {
    }

    /**
     * Sorts by featuredPriority, highest first; because the arguments are swapped, a null priority
     * sorts last.
     */
    public static final class AreaCountComparator<T> implements Comparator {
        @Override // java.util.Comparator
        public final int compare(Object t, Object t2) {
            return ComparisonsKt.compareValues(((Area) t2).featuredPriority, ((Area) t).featuredPriority);
        }
    }

    /**
     * Sorts by featuredPriority, highest first, with nulls last, as for areas.
     */
    public static final class CategoryCountComparator<T> implements Comparator {
        @Override // java.util.Comparator
        public final int compare(Object t, Object t2) {
            return ComparisonsKt.compareValues(((SpotCategory) t2).featuredPriority, ((SpotCategory) t).featuredPriority);
        }
    }
}
