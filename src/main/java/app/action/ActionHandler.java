/*
 * Reduces actions and runs their side effects for one of two stores, chosen by an integer fixed at
 * construction: the timetable store, holding a LineupState, or the map store, holding a MapState.
 * reduce applies an action to state, and handle runs follow-up work that reads state through
 * getState, reports results through emit and can feed new actions back through dispatch. The two
 * map halves share currentTransition. reduceMap sets it when a selection pushes, replaces or pops
 * the mode stack, and the effect reads it to emit ModeChanged. ModeChanging and Dismiss reset it
 * to null, and until then further selections are ignored. Like, dislike and user-spot actions also
 * persist through RxJava, doing the work on the io scheduler and reporting results on the Android
 * main thread.
 */
package app.action;

import android.content.Context;

import app.image.ImageBindingAdapter;
import app.redux.Reducer;
import app.state.DateComparator;
import app.state.Lineup;
import app.state.LineupFilter;
import app.state.LineupFilterSection;
import app.state.LineupIndex;
import app.state.LineupItem;
import app.state.FestivalDateKind;
import app.state.LineupMaster;
import app.state.LineupSection;
import app.state.LineupState;
import app.state.LineupTimetableItem;
import app.state.MapGroup;
import app.state.MapState;
import app.state.NameEqualsPredicate;
import app.state.Selection2;
import app.state.SpotFilter;
import app.state.SpotListDetail;
import app.state.SpotListItem;
import app.state.TimetableItemPredicate;
import app.state.UserSpot;
import app.state.ViewMode;
import entity.UserSpotEntity;
import app.motion.Logger;
import com.solbevia.fespli.service.MyResourceType;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.GroundOverlay;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.SpotCategory;
import com.solbevia.fespli.model.TimetableItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

/**
 * One Reducer serving two stores. The type field decides, in both reduce and handleEffect, whether
 * actions are applied as timetable actions against a LineupState or as map actions against a
 * MapState.
 */
public final class ActionHandler implements Reducer {
    // 0 runs the timetable reducer, any other value the map reducer
    public final int type;

    /**
     * type never changes after construction, so one instance always handles the same store and
     * always casts its state to the same class.
     */
    public ActionHandler(int type) {
        this.type = type;
    }

    /**
     * Runs side effects for an action and returns nothing. Results leave only through emit, as
     * events, or through dispatch, as follow-up actions. getState must yield a LineupState when
     * type is 0 and a MapState otherwise, or the cast throws. Actions this method does not
     * recognise fall through without any call to emit or dispatch.
     */
    public final void handleEffect(AppAction action, Function0 getState, Function1 dispatch, Function1 emit) {
        switch (type) {
            case 0:
                // Emits one ItemLikeChanged per lineup position that holds each id. findIndices
                // may return several positions for one id, so ids [5] found at two indices gives
                // two events, and an id with no index gives none.
                if (action instanceof AppAction.Like) {
                    LineupState lineupState = (LineupState) getState.invoke();
                    Iterator<Integer> iterator = ((AppAction.Like) action).ids.iterator();
                    while (iterator.hasNext()) {
                        for (LineupIndex index : lineupState.findIndices(iterator.next().intValue())) {
                            LineupItem lineupItem = lineupState.getItem(index);
                            // index.item picks the timetable entry inside the lineup item, so the
                            // event carries both the containing item and the exact entry that
                            // changed.
                            TimetableItem timetableItem = lineupItem.timetableItems.get(index.item).timetableItem;
                            emit.invoke(new TimetableAction.ItemLikeChanged(lineupItem, timetableItem));
                        }
                    }
                } else if (action instanceof AppAction.Unlike) {
                    LineupState lineupState = (LineupState) getState.invoke();
                    Iterator<Integer> iterator = ((AppAction.Unlike) action).ids.iterator();
                    while (iterator.hasNext()) {
                        for (LineupIndex index : lineupState.findIndices(iterator.next().intValue())) {
                            LineupItem lineupItem = lineupState.getItem(index);
                            TimetableItem timetableItem = lineupItem.timetableItems.get(index.item).timetableItem;
                            emit.invoke(new TimetableAction.ItemLikeChanged(lineupItem, timetableItem));
                        }
                    }
                } else {
                    // Each of the three remaining timetable actions maps to one event carrying the
                    // same payload, the filter or the list of timetable items. Any other action
                    // returns before emit is called.
                    TimetableAction result;
                    if (action instanceof AppAction.ApplyLineupFilter) {
                        result = new TimetableAction.LineupFilterUpdated(((AppAction.ApplyLineupFilter) action).filter);
                    } else if (action instanceof AppAction.AddToFavorite) {
                        result = new TimetableAction.AddedToFavorite(((AppAction.AddToFavorite) action).items);
                    } else {
                        if (!(action instanceof AppAction.RemoveFromFavorite)) {
                            return;
                        }
                        result = new TimetableAction.RemovedFromFavorite(((AppAction.RemoveFromFavorite) action).items);
                    }
                    emit.invoke(result);
                }
                return;
            default:
                {
                    // Map effects read the transition that reduceMap left in state, so what is
                    // emitted depends on the reduction of the same action.
                    MapState mapState = (MapState) getState.invoke();
                    ViewMode transition = mapState.currentTransition;
                    if (action instanceof AppAction.Map2) {
                        MapAction mapAction = ((AppAction.Map2) action).mapAction;
                        MapEvent event;
                        // All four selection actions announce the pending transition as
                        // ModeChanged. If no transition is pending, nothing is emitted.
                        if (mapAction instanceof MapAction.SelectLocation
                                || mapAction instanceof MapAction.SelectItem
                                || mapAction instanceof MapAction.SelectList
                                || mapAction instanceof MapAction.SelectSpotMarker) {
                            if (transition == null) {
                                return;
                            }
                            event = new MapEvent.ModeChanged(transition);
                        } else if (mapAction instanceof MapAction.ClearSelection) {
                            if (transition == null) {
                                return;
                            }
                            event = new MapEvent.ModeChanged(transition);
                        } else {
                            // ModeChanging and Dismiss only reset currentTransition in reduceMap
                            // and need no effect.
                            if (mapAction instanceof MapAction.ModeChanging || mapAction instanceof MapAction.Dismiss) {
                                return;
                            }
                            if (!(mapAction instanceof MapAction.SelectGroundOverlay)) {
                                Observable flow;
                                Consumer onSuccess;
                                Consumer onError;
                                // Like and dislike persist through spotFlow. The work runs on the
                                // io scheduler and its result is observed on the main thread. On
                                // success, the Spot the flow delivers is marked and announced as
                                // SpotLikeChanged. On failure, only an error is logged and the
                                // liked copy reduceMap already placed in state.spots stays.
                                if (mapAction instanceof MapAction.LikeSpot) {
                                    flow = spotFlow(mapState, ((MapAction.LikeSpot) mapAction).spot, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                    // The Spot received here is whatever the flow emits. It is
                                    // mutated before being sent, separately from the copy
                                    // reduceMap stored in state.
                                    onSuccess = spot -> { ((Spot) spot).setLiked(true); emit.invoke(new MapEvent.SpotLikeChanged((Spot) spot)); };
                                    onError = error -> Logger.error("Failed to like spot");
                                } else {
                                    if (!(mapAction instanceof MapAction.DislikeSpot)) {
                                        if (mapAction instanceof MapAction.SaveUserSpot) {
                                            // Persisting user spots needs the database held in
                                            // MapState. If it is null, the action is dropped here,
                                            // although reduceMap has already updated userSpots.
                                            AppDatabase database = mapState.database;
                                            if (database == null) {
                                                return;
                                            }
                                            UserSpot userSpot = ((MapAction.SaveUserSpot) mapAction).userSpot;
                                            // The entity is built from the user spot and the
                                            // negation of isActive. The insert runs on the io
                                            // scheduler and completion is observed on the main
                                            // thread.
                                            Completable completable = Completable.fromAction(() -> database.myUserSpotDao().insertAll(new UserSpotEntity(userSpot, !userSpot.isActive()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                            // After a successful insert, the UI gets
                                            // UserSpotChanged, and UpdateMyResource for USER_SPOT
                                            // is dispatched back into the store, starting another
                                            // reduce and handle round.
                                            io.reactivex.rxjava3.functions.Action onComplete = () -> { emit.invoke(new MapEvent.UserSpotChanged(userSpot)); dispatch.invoke(new AppAction.UpdateMyResource(MyResourceType.USER_SPOT)); };
                                            Consumer<Throwable> saveError = error -> Logger.error("Failed to save user spot");
                                            completable.subscribe(new CallbackCompletableObserver(saveError, onComplete));
                                            return;
                                        }
                                        // LoadUserSpots has no effect. Any action that is not
                                        // RemoveUserSpot by this point also ends here.
                                        if (mapAction instanceof MapAction.LoadUserSpots || !(mapAction instanceof MapAction.RemoveUserSpot)) {
                                            return;
                                        }
                                        AppDatabase database = mapState.database;
                                        if (database == null) {
                                            return;
                                        }
                                        UserSpot userSpot = ((MapAction.RemoveUserSpot) mapAction).userSpot;
                                        // Removal mirrors saving: the entity is built the same way
                                        // and passed to delete. On completion it emits only
                                        // UserSpotRemoved and dispatches no follow-up action.
                                        Completable completable = Completable.fromAction(() -> database.myUserSpotDao().delete(new UserSpotEntity(userSpot, !userSpot.isActive()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                        io.reactivex.rxjava3.functions.Action onComplete = () -> emit.invoke(new MapEvent.UserSpotRemoved(userSpot));
                                        Consumer<Throwable> removeError = error -> Logger.error("Failed to remove user spot");
                                        completable.subscribe(new CallbackCompletableObserver(removeError, onComplete));
                                        return;
                                    }
                                    flow = spotFlow(mapState, ((MapAction.DislikeSpot) mapAction).spot, false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                    onSuccess = spot -> { ((Spot) spot).setLiked(false); emit.invoke(new MapEvent.SpotLikeChanged((Spot) spot)); };
                                    onError = error -> Logger.error("Failed to dislike spot");
                                }
                                // Subscribing starts the work. ObservableCreate calls its source
                                // only when subscribed, so without this line SpotLikeSaver would
                                // never run.
                                flow.subscribe(onSuccess, onError);
                                return;
                            }
                            // The overlay becomes the current one for listeners; reduceMap has
                            // already stored it under its group.
                            event = new MapEvent.CurrentGroundOverlayChanged(((MapAction.SelectGroundOverlay) mapAction).groundOverlay);
                        }
                        emit.invoke(event);
                    }
                    return;
                }
        }
    }

    /**
     * Applies a timetable action to LineupState. Only ApplyLineupFilter builds a new state object.
     * Like, Unlike and both favorite actions change state and its lineups in place and return the
     * same instance. Any other action returns state untouched.
     */
    public final LineupState reduceTimetable(AppAction action, LineupState state) {
        LineupState result = state;
        if (action instanceof AppAction.Like) {
            for (Integer id : ((AppAction.Like) action).ids) {
                // setItemsSelected is called once per id with the same flag, so a duplicate id
                // just repeats the same write, and an empty ids list changes nothing.
                state.setItemsSelected(id.intValue(), true);
            }
        } else if (action instanceof AppAction.Unlike) {
            for (Integer id : ((AppAction.Unlike) action).ids) {
                state.setItemsSelected(id.intValue(), false);
            }
        } else if (action instanceof AppAction.ApplyLineupFilter) {
            // The new LineupState reuses the old context, master, lineups and filter sections as
            // the same references; only the filter is new.
            LineupFilter lineupFilter = ((AppAction.ApplyLineupFilter) action).filter;
            Context context = state.context;
            LineupMaster lineupMaster = state.master;
            ArrayList<Lineup> lineups = state.lineups;
            ArrayList<LineupFilterSection> filterSections = state.filterSections;
            result = new LineupState(context, lineupMaster, lineups, filterSections, lineupFilter);
        } else if (action instanceof AppAction.AddToFavorite) {
            // Favorites are edited only in lineups whose kind is AnyDate. These are gathered into
            // a separate list first and then edited one by one.
            ArrayList<Lineup> favoriteLineups = new ArrayList<>();
            for (Lineup lineup : state.lineups) {
                if (lineup.kind instanceof FestivalDateKind.AnyDate) {
                    favoriteLineups.add(lineup);
                }
            }
            for (Lineup lineup : favoriteLineups) {
                for (TimetableItem timetableItem : ((AppAction.AddToFavorite) action).items) {
                    Context context = state.context;
                    // Looks for a section keyed by the empty string and adds one, with an empty
                    // item list, when none exists. The lineup therefore has at least one section
                    // before NameEqualsPredicate is used to pick the target section.
                    LineupSection unnamedSection = null;
                    for (LineupSection section : lineup.sections) {
                        if (Objects.equals(section.key, "")) {
                            unnamedSection = section;
                            break;
                        }
                    }
                    if (unnamedSection == null) {
                        lineup.sections.add(new LineupSection("", new ArrayList<>()));
                    }
                    // A null index means no section matched the predicate. The timetable item is
                    // then skipped for this lineup.
                    Integer sectionIndex = indexOfFirstOrNull(lineup.sections, new NameEqualsPredicate());
                    if (sectionIndex != null) {
                        // If a lineup item matching the timetable item already exists, the entry
                        // is appended to it. The entries are re-sorted with DateComparator only
                        // when there are two or more, because a single entry is already in order.
                        Integer itemIndex = indexOfFirstOrNull(lineup.sections.get(sectionIndex).items, new TimetableItemPredicate(timetableItem));
                        if (itemIndex != null) {
                            lineup.sections.get(sectionIndex).items.get(itemIndex).addTimetableItem(timetableItem, timetableItem.getDate(), timetableItem.stage, context);
                            List timetableItems = lineup.sections.get(sectionIndex).items.get(itemIndex).timetableItems;
                            if (timetableItems.size() > 1) {
                                CollectionsKt.sortWith(timetableItems, new DateComparator<>());
                            }
                            continue;
                        }
                        // Otherwise a new LineupItem for the artist is created with this one entry
                        // and inserted at index 0, so the latest favorite comes first in its
                        // section.
                        LineupItem lineupItem = new LineupItem(timetableItem.artist);
                        lineupItem.addTimetableItem(timetableItem, timetableItem.getDate(), timetableItem.stage, context);
                        lineup.sections.get(sectionIndex).items.add(0, lineupItem);
                    }
                }
            }
        } else if (action instanceof AppAction.RemoveFromFavorite) {
            // Removal looks only at the same AnyDate lineups that adding writes to.
            ArrayList<Lineup> favoriteLineups = new ArrayList<>();
            for (Lineup lineup : state.lineups) {
                if (lineup.kind instanceof FestivalDateKind.AnyDate) {
                    favoriteLineups.add(lineup);
                }
            }
            for (Lineup lineup : favoriteLineups) {
                for (TimetableItem timetableItem : ((AppAction.RemoveFromFavorite) action).items) {
                    // Walk backwards so removals don't shift the indexes still to visit
                    for (int i = lineup.sections.size() - 1; i >= 0; i--) {
                        for (int j = lineup.sections.get(i).items.size() - 1; j >= 0; j--) {
                            for (int k = lineup.sections.get(i).items.get(j).timetableItems.size() - 1; k >= 0; k--) {
                                LineupTimetableItem lineupTimetableItem = (LineupTimetableItem) lineup.sections.get(i).items.get(j).timetableItems.get(k);
                                // Entries are matched by itemId against the timetable item's id.
                                // An item left with no entries is removed, and a section left with
                                // no items is removed as well. Removing the only entry of a
                                // section's only item therefore deletes the entry, the item and
                                // the section in one pass.
                                if (lineupTimetableItem.itemId == timetableItem.getId()) {
                                    lineup.sections.get(i).items.get(j).timetableItems.remove(k);
                                    if (lineup.sections.get(i).items.get(j).timetableItems.isEmpty()) {
                                        lineup.sections.get(i).items.remove(j);
                                        if (lineup.sections.get(i).items.isEmpty()) {
                                            lineup.sections.remove(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Entry point for effects. Both branches forward to handleEffect, which switches on type
     * itself. The action must be an AppAction or the cast throws.
     */
    @Override
    public final void handle(Object action, Function0 getState, Function1 dispatch, Function1 emit) {
        switch (type) {
            case 0:
                handleEffect((AppAction) action, getState, dispatch, emit);
                return;
            default:
                handleEffect((AppAction) action, getState, dispatch, emit);
                return;
        }
    }

    /**
     * Sends the action to the reducer for this instance's store. state must be a LineupState when
     * type is 0 and a MapState otherwise, or the cast throws ClassCastException.
     */
    @Override
    public final Object reduce(Object action, Object state) {
        switch (type) {
            case 0:
                return reduceTimetable((AppAction) action, (LineupState) state);
            default:
                return reduceMap((AppAction) action, (MapState) state);
        }
    }

    /**
     * Updates map state for Map2 actions and returns any other action's state unchanged. Selection
     * and transition actions mutate modeStack, currentTransition and selectedGroundOverlays in
     * place. Like, dislike and user-spot actions return a new state from MapState.copy$default.
     */
    public final MapState reduceMap(AppAction action, MapState state) {
        if (!(action instanceof AppAction.Map2)) {
            return state;
        }
        MapAction mapAction = ((AppAction.Map2) action).mapAction;
        if (mapAction instanceof MapAction.SelectLocation) {
            // While a transition is pending, a selection changes nothing. The stack can therefore
            // change only once per transition, until ModeChanging or Dismiss resets
            // currentTransition to null.
            if (state.currentTransition != null) {
                return state;
            }
            state.currentTransition = ViewMode.Push.INSTANCE;
            // An item or location selection on top is replaced rather than stacked. Stack [List,
            // Item] becomes [List, Location] with Replace, while [List] becomes [List, Location]
            // with Push.
            Selection2 lastSelection = CollectionsKt.lastOrNull(state.modeStack);
            if (lastSelection instanceof Selection2.ItemSelection || lastSelection instanceof Selection2.LocationSelection) {
                CollectionsKt.removeLast(state.modeStack);
                state.currentTransition = ViewMode.Replace.INSTANCE;
            }
            MapAction.SelectLocation selectLocation = (MapAction.SelectLocation) mapAction;
            state.modeStack.add(new Selection2.LocationSelection(selectLocation.location, selectLocation.title));
            return state;
        }
        if (mapAction instanceof MapAction.SelectItem) {
            if (state.currentTransition != null) {
                return state;
            }
            // SelectItem uses the same rule as SelectLocation: an item or location selection on
            // top is replaced, and anything else, including an empty stack, gets a Push.
            Selection2 lastSelection = CollectionsKt.lastOrNull(state.modeStack);
            ViewMode transition;
            if (lastSelection instanceof Selection2.ItemSelection || lastSelection instanceof Selection2.LocationSelection) {
                CollectionsKt.removeLast(state.modeStack);
                transition = ViewMode.Replace.INSTANCE;
            } else {
                transition = ViewMode.Push.INSTANCE;
            }
            state.currentTransition = transition;
            MapAction.SelectItem selectItem = (MapAction.SelectItem) mapAction;
            state.modeStack.add(new Selection2.ItemSelection(selectItem.item));
            // Selecting a spot also makes its ground overlay the selected one for the overlay's
            // group. Items that are not spots, and spots without an overlay or a group, leave
            // selectedGroundOverlays unchanged.
            SpotListItem spotListItem = selectItem.item;
            if (!(spotListItem instanceof SpotListItem.SpotItem)) {
                return state;
            }
            GroundOverlay groundOverlay = ((SpotListItem.SpotItem) spotListItem).spot.groundOverlay;
            String group;
            if (groundOverlay == null) {
                group = null;
            } else {
                group = groundOverlay.group;
            }
            if (group == null) {
                return state;
            }
            state.selectedGroundOverlays.put(group, groundOverlay);
            return state;
        }
        if (mapAction instanceof MapAction.SelectList) {
            if (state.currentTransition != null) {
                return state;
            }
            // SelectList always pushes and never replaces the top of the stack, unlike item and
            // location selections.
            state.currentTransition = ViewMode.Push.INSTANCE;
            MapAction.SelectList selectList = (MapAction.SelectList) mapAction;
            SpotFilter spotFilter = selectList.list;
            SpotListDetail spotListDetail;
            // Category filter. Featured groups are the sorted areas holding at least one spot of
            // the category; groups are the non-empty areas with such spots; spots are all spots of
            // the category in any area. Spots A in area 1 and B in area 2, both of that category,
            // give groups for areas 1 and 2 in both lists.
            if (spotFilter instanceof SpotFilter.CategoryFilter) {
                SpotCategory filterCategory = ((SpotFilter.CategoryFilter) spotFilter).category;
                ArrayList<Area> featuredAreas = new ArrayList<>();
                for (Area area : state.getSortedAreas()) {
                    ArrayList<Spot> areaSpots = new ArrayList<>();
                    for (Spot spot : state.spots) {
                        Area spotArea = spot.area;
                        if (spotArea != null && spotArea.id == area.id && Objects.equals(spot.category, filterCategory)) {
                            areaSpots.add(spot);
                        }
                    }
                    if (!areaSpots.isEmpty()) {
                        featuredAreas.add(area);
                    }
                }
                // collectionSizeOrDefault only presizes the new list from the source collection,
                // falling back to 10 when the size is unknown.
                ArrayList<MapGroup> featuredGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(featuredAreas, 10));
                for (Area area : featuredAreas) {
                    featuredGroups.add(new MapGroup.AreaGroup(area));
                }
                List<Area> nonEmptyAreas = state.getNonEmptyAreas();
                ArrayList<Area> groupAreas = new ArrayList<>();
                for (Area area : nonEmptyAreas) {
                    ArrayList<Spot> areaSpots = new ArrayList<>();
                    for (Spot spot : state.spots) {
                        Area spotArea = spot.area;
                        if (spotArea != null && spotArea.id == area.id && Objects.equals(spot.category, filterCategory)) {
                            areaSpots.add(spot);
                        }
                    }
                    if (!areaSpots.isEmpty()) {
                        groupAreas.add(area);
                    }
                }
                ArrayList<MapGroup> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupAreas, 10));
                for (Area area : groupAreas) {
                    groups.add(new MapGroup.AreaGroup(area));
                }
                ArrayList<Spot> matchingSpots = new ArrayList<>();
                for (Spot spot : state.spots) {
                    if (Objects.equals(spot.category, filterCategory)) {
                        matchingSpots.add(spot);
                    }
                }
                ArrayList<SpotListItem> spotItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingSpots, 10));
                for (Spot spot : matchingSpots) {
                    spotItems.add(new SpotListItem.SpotItem(spot));
                }
                spotListDetail = new SpotListDetail(featuredGroups, groups, spotItems);
            } else if (spotFilter instanceof SpotFilter.AreaFilter) {
                Area filterArea = ((SpotFilter.AreaFilter) spotFilter).area;
                ArrayList<SpotCategory> featuredCategories = new ArrayList<>();
                for (SpotCategory category : state.getSortedCategories()) {
                    ArrayList<Spot> categorySpots = new ArrayList<>();
                    for (Spot spot : state.spots) {
                        Area spotArea = spot.area;
                        if (spotArea != null && spotArea.id == filterArea.id && Objects.equals(spot.category, category)) {
                            categorySpots.add(spot);
                        }
                    }
                    if (!categorySpots.isEmpty()) {
                        featuredCategories.add(category);
                    }
                }
                ArrayList<MapGroup> featuredGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(featuredCategories, 10));
                for (SpotCategory category : featuredCategories) {
                    featuredGroups.add(new MapGroup.CategoryGroup(category));
                }
                List<SpotCategory> nonEmptyCategories = state.getNonEmptyCategories();
                ArrayList<SpotCategory> groupCategories = new ArrayList<>();
                for (SpotCategory category : nonEmptyCategories) {
                    ArrayList<Spot> categorySpots = new ArrayList<>();
                    for (Spot spot : state.spots) {
                        Area spotArea = spot.area;
                        if (spotArea != null && spotArea.id == filterArea.id && Objects.equals(spot.category, category)) {
                            categorySpots.add(spot);
                        }
                    }
                    if (!categorySpots.isEmpty()) {
                        groupCategories.add(category);
                    }
                }
                ArrayList<MapGroup> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupCategories, 10));
                for (SpotCategory category : groupCategories) {
                    groups.add(new MapGroup.CategoryGroup(category));
                }
                ArrayList<Spot> matchingSpots = new ArrayList<>();
                for (Spot spot : state.spots) {
                    Area spotArea = spot.area;
                    if (spotArea != null && spotArea.id == filterArea.id) {
                        matchingSpots.add(spot);
                    }
                }
                ArrayList<SpotListItem> spotItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingSpots, 10));
                for (Spot spot : matchingSpots) {
                    spotItems.add(new SpotListItem.SpotItem(spot));
                }
                spotListDetail = new SpotListDetail(featuredGroups, groups, spotItems);
            } else if (spotFilter instanceof SpotFilter.AreaCategoryFilter) {
                EmptyList emptyList = EmptyList.INSTANCE;
                SpotFilter.AreaCategoryFilter areaCategoryFilter = (SpotFilter.AreaCategoryFilter) spotFilter;
                ArrayList<Spot> matchingSpots = new ArrayList<>();
                for (Spot spot : state.spots) {
                    Area spotArea = spot.area;
                    if (spotArea != null && spotArea.id == areaCategoryFilter.area.id
                            && Objects.equals(spot.category, areaCategoryFilter.category)) {
                        matchingSpots.add(spot);
                    }
                }
                ArrayList<SpotListItem> spotItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingSpots, 10));
                for (Spot spot : matchingSpots) {
                    spotItems.add(new SpotListItem.SpotItem(spot));
                }
                spotListDetail = new SpotListDetail(emptyList, emptyList, spotItems);
            } else if (spotFilter instanceof SpotFilter.CategoryAreaFilter) {
                EmptyList emptyList = EmptyList.INSTANCE;
                SpotFilter.CategoryAreaFilter categoryAreaFilter = (SpotFilter.CategoryAreaFilter) spotFilter;
                ArrayList<Spot> matchingSpots = new ArrayList<>();
                for (Spot spot : state.spots) {
                    Area spotArea = spot.area;
                    if (spotArea != null && spotArea.id == categoryAreaFilter.area.id
                            && Objects.equals(spot.category, categoryAreaFilter.category)) {
                        matchingSpots.add(spot);
                    }
                }
                ArrayList<SpotListItem> spotItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingSpots, 10));
                for (Spot spot : matchingSpots) {
                    spotItems.add(new SpotListItem.SpotItem(spot));
                }
                spotListDetail = new SpotListDetail(emptyList, emptyList, spotItems);
            } else {
                // The All filter yields empty groups and no spots. Any other SpotFilter subtype
                // throws NoWhenBranchMatchedException.
                if (!Objects.equals(spotFilter, SpotFilter.AllFilter.instance)) {
                    throw new NoWhenBranchMatchedException();
                }
                EmptyList emptyList;
                spotListDetail = new SpotListDetail(emptyList = EmptyList.INSTANCE, emptyList, emptyList);
            }
            List allGroups = CollectionsKt.plus(spotListDetail.featuredGroups, spotListDetail.groups);
            // Drop groups that appear in both lists, keyed by kind and id
            HashSet<String> seenKeys = new HashSet<>();
            ArrayList<MapGroup> distinctGroups = new ArrayList<>();
            for (Object element : allGroups) {
                MapGroup mapGroup = (MapGroup) element;
                Integer id;
                String prefix;
                if (mapGroup instanceof MapGroup.CategoryGroup) {
                    id = ((MapGroup.CategoryGroup) mapGroup).category.getId();
                    prefix = "SpotCategory#";
                } else {
                    if (!(mapGroup instanceof MapGroup.AreaGroup)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    id = ((MapGroup.AreaGroup) mapGroup).area.id;
                    prefix = "Area#";
                }
                // The key is the kind prefix plus the id, such as Area#3. The first occurrence
                // wins, so featured groups keep their order ahead of the plain groups.
                if (seenKeys.add(prefix + id)) {
                    distinctGroups.add(mapGroup);
                }
            }
            // With exactly one spot under any filter except All, that spot's item selection is
            // pushed in place of the list selection, along with its overlay. The filter itself is
            // not added to the stack.
            SpotListItem firstSpotItem = CollectionsKt.firstOrNull(spotListDetail.spots);
            MapGroup firstGroup = CollectionsKt.firstOrNull(distinctGroups);
            if (spotListDetail.spots.size() == 1 && !Objects.equals(selectList.list, SpotFilter.AllFilter.instance) && firstSpotItem != null) {
                state.modeStack.add(new Selection2.ItemSelection(firstSpotItem));
                if (!(firstSpotItem instanceof SpotListItem.SpotItem)) {
                    return state;
                }
                GroundOverlay groundOverlay = ((SpotListItem.SpotItem) firstSpotItem).spot.groundOverlay;
                String group;
                if (groundOverlay == null) {
                    group = null;
                } else {
                    group = groundOverlay.group;
                }
                if (group == null) {
                    return state;
                }
                state.selectedGroundOverlays.put(group, groundOverlay);
                return state;
            }
            Selection2 selection;
            // When exactly one distinct group remains, the selection pushed holds the result of
            // applyChange on the filter with that group. Otherwise it holds the original filter.
            if (distinctGroups.size() == 1 && firstGroup != null) {
                selection = new Selection2.ListSelection(selectList.list.applyChange(firstGroup));
            } else {
                selection = new Selection2.ListSelection(selectList.list);
            }
            state.modeStack.add(selection);
            return state;
        }
        if (mapAction instanceof MapAction.ClearSelection) {
            // Pop is set only when no transition is pending, and the top selection is removed if
            // there is one. On an empty stack, Pop is still set without removing anything.
            if (state.currentTransition == null) {
                state.currentTransition = ViewMode.Pop.INSTANCE;
                if (!state.modeStack.isEmpty()) {
                    CollectionsKt.removeLast(state.modeStack);
                    return state;
                }
            }
            return state;
        }
        // Resetting the transition to null lets the guarded selection actions above change the
        // stack again.
        if (mapAction instanceof MapAction.ModeChanging) {
            state.currentTransition = null;
            return state;
        }
        if (mapAction instanceof MapAction.Dismiss) {
            state.currentTransition = null;
            return state;
        }
        if (mapAction instanceof MapAction.SelectGroundOverlay) {
            GroundOverlay groundOverlay = ((MapAction.SelectGroundOverlay) mapAction).groundOverlay;
            // An overlay without a group is not recorded. A later overlay with the same group
            // replaces the earlier one in the map.
            String key = groundOverlay.group;
            if (key != null) {
                state.selectedGroundOverlays.put(key, groundOverlay);
            }
            return state;
        }
        if (mapAction instanceof MapAction.SelectSpotMarker) {
            if (state.currentTransition != null) {
                return state;
            }
            state.currentTransition = ViewMode.Push.INSTANCE;
            // A marker selection replaces only an item selection on top, not a location selection,
            // so a location stays under the new item.
            if (CollectionsKt.lastOrNull(state.modeStack) instanceof Selection2.ItemSelection) {
                CollectionsKt.removeLast(state.modeStack);
                state.currentTransition = ViewMode.Replace.INSTANCE;
            }
            MapAction.SelectSpotMarker selectSpotMarker = (MapAction.SelectSpotMarker) mapAction;
            state.modeStack.add(new Selection2.ItemSelection(new SpotListItem.SpotItem(selectSpotMarker.spot)));
            GroundOverlay groundOverlay = selectSpotMarker.spot.groundOverlay;
            String group;
            if (groundOverlay == null) {
                group = null;
            } else {
                group = groundOverlay.group;
            }
            if (group == null) {
                return state;
            }
            state.selectedGroundOverlays.put(group, groundOverlay);
            return state;
        }
        if (mapAction instanceof MapAction.LikeSpot) {
            // Builds a new spot list in which each spot whose id matches is replaced by Spot.copy
            // with liked set to true. Other spots are added as the same objects, and the result
            // goes into a copied state rather than the old one.
            ArrayList<Spot> spots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(state.spots, 10));
            for (Spot spot : state.spots) {
                if (spot.getId() == ((MapAction.LikeSpot) mapAction).spot.getId()) {
                    spot = Spot.copy(spot, true);
                }
                spots.add(spot);
            }
            return MapState.copy$default(state, null, ImageBindingAdapter.toArrayList(spots), null, null, null, null, 3967);
        }
        if (mapAction instanceof MapAction.DislikeSpot) {
            // Same as liking, with liked set to false in the copies of the matching spots.
            ArrayList<Spot> spots = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(state.spots, 10));
            for (Spot spot : state.spots) {
                if (spot.getId() == ((MapAction.DislikeSpot) mapAction).spot.getId()) {
                    spot = Spot.copy(spot, false);
                }
                spots.add(spot);
            }
            return MapState.copy$default(state, null, ImageBindingAdapter.toArrayList(spots), null, null, null, null, 3967);
        }
        ArrayList userSpots;
        // LoadUserSpots replaces the whole list. SaveUserSpot drops every spot with the saved name
        // and puts the saved one first, so [a, b, c] saving b2 named like b gives [b2, a, c].
        // RemoveUserSpot drops every spot with that name.
        if (mapAction instanceof MapAction.LoadUserSpots) {
            userSpots = ImageBindingAdapter.toArrayList(((MapAction.LoadUserSpots) mapAction).userSpots);
        } else if (mapAction instanceof MapAction.SaveUserSpot) {
            UserSpot savedSpot = ((MapAction.SaveUserSpot) mapAction).userSpot;
            ArrayList<UserSpot> otherSpots = new ArrayList<>();
            for (UserSpot userSpot : state.userSpots) {
                if (!Objects.equals(userSpot.name, savedSpot.name)) {
                    otherSpots.add(userSpot);
                }
            }
            userSpots = ImageBindingAdapter.toArrayList(otherSpots);
            userSpots.add(0, savedSpot);
        } else {
            if (!(mapAction instanceof MapAction.RemoveUserSpot)) {
                return state;
            }
            UserSpot removedSpot = ((MapAction.RemoveUserSpot) mapAction).userSpot;
            ArrayList<UserSpot> otherSpots = new ArrayList<>();
            for (UserSpot userSpot : state.userSpots) {
                if (!Objects.equals(userSpot.name, removedSpot.name)) {
                    otherSpots.add(userSpot);
                }
            }
            userSpots = ImageBindingAdapter.toArrayList(otherSpots);
        }
        // Only the userSpots list is swapped in; everything else comes from state through
        // copy$default.
        return MapState.copy$default(state, null, null, null, null, null, userSpots, 2047);
    }

    /**
     * Wraps a SpotLikeSaver, built from the state, the spot and the wanted flag, as the source of
     * an Observable. Nothing runs until it is subscribed, and the caller chooses the schedulers,
     * as handleEffect does with subscribeOn(io).
     */
    public final Observable spotFlow(MapState mapState, Spot spot, boolean liked) {
        return new ObservableCreate<>(new SpotLikeSaver(mapState, spot, liked));
    }

    /** Index of the first element matching predicate, or null when none does. */
    private static Integer indexOfFirstOrNull(List list, Function1 predicate) {
        int index = CollectionsKt.indexOfFirst(list, predicate);
        // indexOfFirst returns -1 when nothing matches, and that becomes null here, so callers
        // test for null rather than a sign: -1 gives null, while 0 or 2 pass through.
        return index < 0 ? null : index;
    }
}
