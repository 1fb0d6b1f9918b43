/*
 * Handles and reduces actions for one store slice, chosen by value: 0 means reservation actions
 * over ReservationState, and any other value means Like and Unlike over a Timetable. handle runs
 * side effects. It reads state through getState, feeds follow-up actions back through dispatch and
 * sends one-off events through emit, while reduce returns the next state. A reservation fetch
 * moves the state from 1 to 2 on FetchTicketTypes, to 3 on Refresh, and back to 1 on Fetched or
 * FailedToFetch. The class is also a Compose animation spec that holds its initial value for value
 * milliseconds and then jumps to the target.
 */
package app.action;

import app.api.ApiClient2;
import app.api.ReservationApi;
import app.helpers.Checks;
import app.state.TicketRegistration;
import app.state.Timetable;
import app.state.TimetableIndex;
import app.redux.Reducer;
import reactive.ObservableUtils;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationCategory;
import com.solbevia.fespli.model.TicketType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrderActionHandler implements Reducer, VectorizedDurationBasedAnimationSpec<AnimationVector> {

    // 0 = reservation actions, otherwise like/unlike actions; as an animation spec, the delay in milliseconds
    public final int value;

    public OrderActionHandler(int i) {
        this.value = i;
    }

    /**
     * Casts obj to the action type of the chosen slice, so an action of the other type throws
     * ClassCastException instead of being ignored.
     */
    @Override
    public void handle(Object obj, Function0 getState, Function1 dispatch, Function1 emit) {
        switch (value) {
            case 0:
                handleReservationAction((ReservationAction) obj, getState, dispatch, emit);
                return;
            default:
                handleTicketAction((AppAction) obj, getState, dispatch, emit);
                return;
        }
    }

    /**
     * Routes the same way as handle. obj2 must be a ReservationState when value is 0 and a
     * Timetable otherwise, or the cast throws.
     */
    @Override
    public Object reduce(Object obj, Object obj2) {
        switch (value) {
            case 0:
                return reduceReservationAction((ReservationAction) obj, (ReservationState) obj2);
            default:
                return reduceTicketAction((AppAction) obj, (Timetable) obj2);
        }
    }

    /**
     * Like and Unlike emit the same LikedChanged per matching index, and an Unlike that leaves no
     * item liked emits LikeNone. The selected flag itself changes only in reduceTicketAction.
     */
    public void handleTicketAction(AppAction action, Function0 getState, Function1 dispatch, Function1 emit) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (action instanceof AppAction.Like) {
            // One LikedChanged is emitted for each index that findItemIndices returns for the ids,
            // and an empty result emits nothing.
            for (TimetableIndex index : ((Timetable) getState.invoke()).findItemIndices(((AppAction.Like) action).ids)) {
                Intrinsics.checkNotNullExpressionValue(index, "index");
                emit.invoke(new LikeAction.LikedChanged(index));
            }
        } else if (action instanceof AppAction.Unlike) {
            for (TimetableIndex index2 : ((Timetable) getState.invoke()).findItemIndices(((AppAction.Unlike) action).ids)) {
                Intrinsics.checkNotNullExpressionValue(index2, "index");
                emit.invoke(new LikeAction.LikedChanged(index2));
            }
            // The last like gone: none is liked now (the timetable screen shows its coach mark).
            boolean anyLiked = false;
            // Walks every sheet's date, each stage and each timetable item, ORing isLiked, so a
            // single liked item anywhere keeps LikeNone from being emitted.
            for (app.state.TimetableSheet sheet : ((Timetable) getState.invoke()).sheets) {
                for (com.solbevia.fespli.model.Stage stage : sheet.date.getStages()) {
                    for (com.solbevia.fespli.model.TimetableItem item : stage.getTimetableItems()) anyLiked |= item.isLiked();
                }
            }
            if (!anyLiked) {
                emit.invoke(LikeAction.LikeNone.instance);
            }
        }
    }

    public void handleReservationAction(ReservationAction action, Function0 getState, Function1 dispatch, Function1 emit) {
        Intrinsics.checkNotNullParameter(action, "action");
        ReservationState state = (ReservationState) getState.invoke();
        ApiClient2 api = state.api;
        // Without an API client every reservation action returns here, so nothing is fetched and
        // no event is emitted.
        if (api == null) {
            return;
        }
        if (action instanceof ReservationAction.FetchTicketTypes) {
            // Acts only in state 2, the value reduceReservationAction sets when FetchTicketTypes
            // arrives in state 1. In any other state the fetch is skipped.
            if (state.state == 2) {
                // Refresh reduces the state to 3, and Started tells listeners that a fetch is
                // under way.
                dispatch.invoke(ReservationAction.Refresh.INSTANCE);
                emit.invoke(ReservationEvent.Started.INSTANCE);
                ReservationApi reservationApi = api.reservationAPI;
                Iterable ticketTypes = ((ReservationAction.FetchTicketTypes) action).ticketTypes;
                // Presized to the count of ticket types, or to 10 when the iterable is not a
                // Collection. Only the type ids are sent.
                ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ticketTypes, 10));
                for (TicketType type : (Iterable<TicketType>) ticketTypes) {
                    arrayList.add(Integer.valueOf(type.getTypeId()));
                }
                // Success goes to ResourceActionHandler with id 6. An error goes to ResultCallback
                // with id 3, which dispatches FailedToFetch, so the reducer returns to state 1
                // and, given an API client, this handler emits Failed.
                ObservableUtils.applySchedulers(reservationApi.getReservations(arrayList)).subscribe(new ResourceActionHandler(dispatch, 6), new ResultCallback(dispatch, 3));
            }
        } else if (action instanceof ReservationAction.Fetched) {
            emit.invoke(ReservationEvent.Finished.INSTANCE);
        } else {
            // FailedToFetch, CreateReservationOrders and CancelReservationOrder each map to one
            // event that is emitted below. Any other action not matched earlier, such as Refresh
            // or a ticket registration, ends with no event.
            ReservationEvent event;
            if (action instanceof ReservationAction.FailedToFetch) {
                event = new ReservationEvent.Failed(((ReservationAction.FailedToFetch) action).error);
            } else if (action instanceof ReservationAction.CreateReservationOrders) {
                event = new ReservationEvent.Created(((ReservationAction.CreateReservationOrders) action).orders);
            } else {
                if (!(action instanceof ReservationAction.CancelReservationOrder)) {
                    if (action instanceof ReservationAction.ProceedReservationOrder) {
                        // the form checked here is always null, so this always throws
                        Intrinsics.checkNotNullParameter(null, "form");
                        throw null;
                    }
                    return;
                }
                event = new ReservationEvent.Canceled(((ReservationAction.CancelReservationOrder) action).order);
            }
            emit.invoke(event);
        }
    }

    /**
     * Builds a fresh ReservationState from the old fields and changes only that copy, so the input
     * object is never altered. The items map is shared, not copied, unless FetchTicketTypes or
     * Fetched replaces it. Example: in state 1, FetchTicketTypes gives state 2 with an empty map,
     * Refresh then gives 3, and Fetched gives 1 with the fetched map. FailedToFetch gives 1 and
     * keeps the old map.
     */
    public ReservationState reduceReservationAction(ReservationAction action, ReservationState state2) {
        ReservationState state;
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(state2, "state");
        ApiClient2 api = state2.api;
        HashMap<ReservationCategory, ArrayList<Reservation>> itemsOf = state2.itemsByCategory;
        int stateValue = state2.state;
        TicketRegistration ticketRegistration = state2.ticketRegistration;
        Intrinsics.checkNotNullParameter(itemsOf, "itemsOf");
        Checks.requireState(stateValue, "state");
        ReservationState newState = new ReservationState(api, itemsOf, stateValue, ticketRegistration);
        if (action instanceof ReservationAction.NewTicketRegistration) {
            state = newState;
            state.ticketRegistration = ((ReservationAction.NewTicketRegistration) action).registration;
        } else if (action instanceof ReservationAction.AuthTicketRegistration) {
            state = newState;
            state.ticketRegistration = ((ReservationAction.AuthTicketRegistration) action).registration;
        } else {
            // i defaults to 1, so Fetched and FailedToFetch both fall through to state 1.
            int i = 1;
            if (action instanceof ReservationAction.FetchTicketTypes) {
                // FetchTicketTypes starts only from state 1. In any other state the copy is
                // returned with its items and state unchanged.
                if (state2.state != 1) {
                    return newState;
                }
                newState.itemsByCategory = new HashMap<>();
                i = 2;
            } else if (action instanceof ReservationAction.Refresh) {
                i = 3;
            } else if (action instanceof ReservationAction.Fetched) {
                HashMap<ReservationCategory, ArrayList<Reservation>> items = ((ReservationAction.Fetched) action).items;
                Intrinsics.checkNotNullParameter(items, "<set-?>");
                newState.itemsByCategory = items;
            } else if (!(action instanceof ReservationAction.FailedToFetch)) {
                return newState;
            }
            newState.state = i;
            state = newState;
        }
        return state;
    }

    /**
     * Like and Unlike call setItemsSelected on the given Timetable and return that same instance.
     * Example: Like with ids [5] calls setItemsSelected([5], true). Every other action returns a
     * new Timetable built over the same sheets list.
     */
    public Timetable reduceTicketAction(AppAction action, Timetable state) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(state, "state");
        List<Integer> ids;
        boolean selected;
        if (action instanceof AppAction.Like) {
            ids = ((AppAction.Like) action).ids;
            selected = true;
        } else {
            if (!(action instanceof AppAction.Unlike)) {
                state = new Timetable(state.sheets);
                return state;
            }
            ids = ((AppAction.Unlike) action).ids;
            selected = false;
        }
        state.setItemsSelected(ids, selected);
        return state;
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // Uses the interface default, which is derived from getDelayMillis and getDurationMillis.
        return VectorizedDurationBasedAnimationSpec.DefaultImpls.getDurationNanos(this, initialValue, targetValue, initialVelocity);
    }

    /**
     * The velocity never changes over the run: initialVelocity is returned at every play time.
     */
    @Override
    public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        return initialVelocity;
    }

    @Override
    public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        // A step, not an interpolation. With value 300, play times below 300_000_000 ns return
        // initialValue and later ones return targetValue. The long literal keeps the
        // multiplication from overflowing int.
        return playTimeNanos < this.value * 1000000L ? initialValue : targetValue;
    }

    /**
     * value serves as the duration, while getDelayMillis is fixed at 0.
     */
    @Override
    public int getDurationMillis() {
        return this.value;
    }

    @Override
    public int getDelayMillis() {
        return 0;
    }

    @Override
    public AnimationVector getEndVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // Left to the interface default, which asks getVelocityFromNanos at the end time, so it
        // returns initialVelocity.
        return VectorizedDurationBasedAnimationSpec.DefaultImpls.getEndVelocity(this, initialValue, targetValue, initialVelocity);
    }
}
