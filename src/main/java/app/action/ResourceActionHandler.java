/*
 * Gathers several reactive callbacks into one class that forwards results to a single Function1,
 * with the branch chosen by the integer kind fixed at construction. In accept, kinds 0, 1, 4, 5
 * and 6 wrap a token, an error, map data, a spot or a reservations resource into an action, and
 * every other kind wraps an error as a failed ticket-order fetch. In run, every kind dispatches
 * the same stop action. Kind 6 does the real work: it groups reservations by category before
 * dispatching.
 */
package app.action;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.ReservationCategoryData;
import com.solbevia.fespli.api.ReservationData;
import com.solbevia.fespli.api.ReservationIncludedData;
import com.solbevia.fespli.api.SpotifyToken;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationCategory;
import com.solbevia.fespli.model.Spot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import app.state.MapStateData;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.text.StringsKt;

public final class ResourceActionHandler implements Consumer, Action {
    /**
     * Picks the branch in both accept and run. Each branch casts its input to one fixed type, so
     * the kind must match what the stream delivers, or ClassCastException is thrown.
     */
    public final int kind;
    public final Function1 callback;

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                {
                    Function1 callback = this.callback;
                    SpotifyToken token = (SpotifyToken) o;
                    Intrinsics.checkNotNullParameter(callback, "$dispatch");
                    Intrinsics.checkNotNullExpressionValue(token, "it");
                    callback.invoke(new AppAction.ReceiveSpotifyToken(token));
                    return;
                }
            case 1:
                {
                    Function1 callback = this.callback;
                    Throwable error = (Throwable) o;
                    Intrinsics.checkNotNullParameter(callback, "$emit");
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    callback.invoke(new app.action.Action.RequestFailed(error));
                    return;
                }
            case 4:
                {
                    Function1 callback = this.callback;
                    MapStateData mapData = (MapStateData) o;
                    Intrinsics.checkNotNullParameter(callback, "$dispatch");
                    Intrinsics.checkNotNullExpressionValue(mapData, "data");
                    callback.invoke(new AppAction.LoadMap(mapData));
                    return;
                }
            case 5:
                {
                    Function1 callback = this.callback;
                    Spot spot = (Spot) o;
                    Intrinsics.checkNotNullParameter(callback, "$emit");
                    Intrinsics.checkNotNullExpressionValue(spot, "it");
                    Spot likedSpot = Spot.copy(spot, true);
                    callback.invoke(new MapEvent.SpotLikeChanged(likedSpot));
                    return;
                }
            case 6:
                {
                    Function1 callback = this.callback;
                    APIResource resource = (APIResource) o;
                    Intrinsics.checkNotNullParameter(callback, "$dispatch");
                    Reservation.Companion companion = Reservation.Companion;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    Objects.requireNonNull(companion);
                    // Reservations grouped by the category they belong to
                    HashMap<ReservationCategory, ArrayList<Reservation>> map = new HashMap<>();
                    // Categories are collected first from the included side data. Only entries of
                    // the category data type that fromIncluded turns into a non-null category are
                    // kept, and a missing included list becomes an empty list.
                    Iterable included = (List) resource.included;
                    Iterable categories;
                    if (included == null) {
                        categories = null;
                    } else {
                        ArrayList collected = new ArrayList<>();
                        categories = collected;
                        for (ReservationIncludedData data : (Iterable<ReservationIncludedData>) included) {
                            ReservationCategory category;
                            if (data instanceof ReservationCategoryData) {
                                category = ReservationCategory.Companion.fromIncluded(data);
                            } else {
                                category = null;
                            }
                            if (category != null) {
                                collected.add(category);
                            }
                        }
                    }
                    if (categories == null) {
                        categories = EmptyList.INSTANCE;
                    }
                    reservations:
                    for (ReservationData data : (List<ReservationData>) resource.data) {
                        // Included data is read again for each reservation and defaults to an
                        // empty list, so fromData never receives null.
                        List includedList = (List) resource.included;
                        if (includedList == null) {
                            includedList = EmptyList.INSTANCE;
                        }
                        Reservation reservation = companion.fromData(data, includedList);
                        // Reservations that fromData rejects, or that lack a category relationship
                        // id, are dropped without any error.
                        if (reservation == null) {
                            continue;
                        }
                        PartialResourceData categoryData = data.getRelationships().getCategory().data;
                        String categoryId;
                        if (categoryData == null) {
                            categoryId = null;
                        } else {
                            categoryId = categoryData.id;
                        }
                        if (categoryId == null) {
                            continue;
                        }
                        for (ReservationCategory category : (Iterable<ReservationCategory>) categories) {
                            int id = category.getId();
                            // The relationship id is a string while category ids are ints, so it
                            // is parsed for each category tried; an id that is not numeric matches
                            // no category.
                            Integer parsedId = StringsKt.toIntOrNull(categoryId);
                            if (parsedId != null && id == parsedId.intValue()) {
                                // The first matching category gets its list created on demand. The
                                // labeled continue then moves to the next reservation, so a
                                // reservation joins at most one category even if category ids
                                // repeat. For example, categories 3 and 5 with reservations
                                // pointing at "5", "5" and "3" give 5 -> two reservations and 3 ->
                                // one.
                                if (!map.containsKey(category)) {
                                    map.put(category, new ArrayList<>());
                                }
                                ArrayList<Reservation> list = map.get(category);
                                if (list == null) {
                                    continue reservations;
                                }
                                list.add(reservation);
                                continue reservations;
                            }
                        }
                        // Reached when a reservation's category id matches no collected category,
                        // including a non-numeric id or an empty category list. The whole
                        // conversion then throws, and nothing is dispatched.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    callback.invoke(new ReservationAction.Fetched(map));
                    return;
                }
            default:
                {
                    Function1 callback = this.callback;
                    Throwable error = (Throwable) o;
                    Intrinsics.checkNotNullParameter(callback, "$dispatch");
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    callback.invoke(new TicketOrderFetchResult.Failed(error));
                    return;
                }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                {
                    Function1 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$dispatch");
                    callback.invoke(AppAction.Stop.INSTANCE);
                    return;
                }
            default:
                {
                    Function1 callback = this.callback;
                    Intrinsics.checkNotNullParameter(callback, "$dispatch");
                    callback.invoke(AppAction.Stop.INSTANCE);
                    return;
                }
        }
    }

    public ResourceActionHandler(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
