/*
 * Loads public user lists page by page for each timetable key, acting both as the side-effect
 * handler and the reducer for PublicUserFetch actions. handleAction starts requests, reports
 * progress through a second RetrieveState dispatcher and chains follow-up pages, while reduce
 * updates each key's status, list and paging. The two share UserListState: reduce must mark a key
 * PREPARE_TO_FETCH before fetchUserPage will send a request. Each result comes back as a Fetched
 * or FailedToFetch action, which both methods handle again, and statuses go from WAITING to
 * PREPARE_TO_FETCH, then FETCHING, then back to WAITING.
 */
package app.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.api.ApiClient2;
import app.state.TimetableKey;
import app.state.UserList;
import app.state.UserListKind;
import app.redux.Reducer;
import reactive.ObservableUtils;
import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.Paging;
import com.solbevia.fespli.api.PublicUserAttributes;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.PublicUser;
import io.reactivex.rxjava3.core.Observable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

public final class UserListMiddleware implements Reducer {
    /**
     * Reads the state once on entry and branches on the action subtype; an action matching none of
     * the branches does nothing.
     */
    public final void handleAction(PublicUserFetch action,
                             Function0<UserListState> getState,
                             Function1<? super PublicUserFetch, Unit> dispatch,
                             Function1<? super RetrieveState, Unit> dispatchRetrieve) {
        Intrinsics.checkNotNullParameter(action, "action");
        UserListState state = getState.invoke();

        if (action instanceof PublicUserFetch.Fetch) {
            // Only fetch when the list has a next page
            TimetableKey key = ((PublicUserFetch.Fetch) action).id;
            UserList current = state.userListOf.get(key);
            // The pair holds the list kind, which selects the family of endpoints, and the page
            // number passed to the API.
            Pair<UserListKind, Integer> k = current != null ? current.nextPage() : null;
            if (k == null) { return; }

            fetchUserPage(getState, dispatch, dispatchRetrieve, key, k);

        } else if (action instanceof PublicUserFetch.FetchNext) {
            // Without a next page, report the last paging as fetched
            TimetableKey key = ((PublicUserFetch.FetchNext) action).id;
            UserList current = state.userListOf.get(key);
            Pair<UserListKind, Integer> k = current != null ? current.nextPage() : null;
            if (k == null) {
                UserList list = state.userListOf.get(key);
                // usersPaging is preferred over followeesPaging. If both are null, an empty
                // Fetched without paging is dispatched so the reducer resets the key to WAITING.
                Paging paging = null;
                if (list != null) {
                    paging = list.usersPaging;
                    if (paging == null) paging = list.followeesPaging;
                }
                if (paging == null) {
                    dispatch.invoke(new PublicUserFetch.Fetched(key, new ArrayList<PublicUser>(), UserListKind.USERS, null));
                    return;
                }
                // The page is empty, so no list contents change; reduce sets the key back to
                // WAITING and stores this paging in the field chosen by the USERS ordinal, even
                // when it came from followeesPaging.
                dispatch.invoke(new PublicUserFetch.Fetched(key, new ArrayList<PublicUser>(), UserListKind.USERS, paging));
                return;
            }

            fetchUserPage(getState, dispatch, dispatchRetrieve, key, k);

        } else if (action instanceof PublicUserFetch.Fetching) {
            // nothing to do while a fetch is running
        } else if (action instanceof PublicUserFetch.Fetched) {
            // The retrieve side is told first, so it sees the page as done before any follow-up
            // FetchNext is dispatched.
            dispatchRetrieve.invoke(new RetrieveState.Fetched(((PublicUserFetch.Fetched) action).id));
            // kick fetch next
            PublicUserFetch.Fetched fetched = (PublicUserFetch.Fetched) action;
            // Only the kind with ordinal 0, which fetchUserPage sends to the followee endpoints,
            // chains more pages. With fewer than 10 followees held, for example 4 or no list at
            // all, a FetchNext is dispatched; with 10 or more, for example 12, it stops.
            if (fetched.userType.ordinal() == 0) {
                int numberOfUsers = 0;

                UserList list = state.userListOf.get(fetched.id);
                if (list != null) {
                    ArrayList<PublicUser> users = list.followees;
                    if (users != null) {
                        numberOfUsers = users.size();
                    }
                }

                if (numberOfUsers < 10) {
                    dispatch.invoke(new PublicUserFetch.FetchNext(fetched.id));
                }
            }
        } else if (action instanceof PublicUserFetch.FailedToFetch) {
            PublicUserFetch.FailedToFetch failedToFetch = (PublicUserFetch.FailedToFetch) action;
            // Only the retrieve side is told here; reduce sets the key back to WAITING, so a later
            // Fetch or FetchNext can try again.
            dispatchRetrieve.invoke(new RetrieveState.FailedToFetch(failedToFetch.id, failedToFetch.error));
        }
    }

    /**
     * Sends one page request for the key. It reads the state again instead of using the caller's
     * copy, and returns without doing anything when there is no API client or the key's status is
     * not PREPARE_TO_FETCH, which only reduce sets, on Fetch or FetchNext. Once Fetching has been
     * reduced to FETCHING, more calls for the key send nothing until a result sets it back to
     * WAITING.
     */
    public final void fetchUserPage(Function0<UserListState> getState,
                               Function1<? super PublicUserFetch, Unit> dispatch,
                               Function1<? super RetrieveState, Unit> dispatchRetrieve,
                               TimetableKey key,
                               Pair<? extends UserListKind, Integer> k) {
        UserListState state = getState.invoke();

        ApiClient2 api = state.api;
        if (api == null) {
            return;
        }

        UserListState.FetchStatus userFetchState = state.usersStateOf.get(key);
        if (userFetchState != UserListState.FetchStatus.PREPARE_TO_FETCH) {
            return;
        }

        // Dispatched before subscribing: through reduce this marks the key FETCHING, and it tells
        // the retrieve side that a request is running.
        dispatch.invoke(new PublicUserFetch.Fetching(key));
        dispatchRetrieve.invoke(new RetrieveState.Fetching(key));


        // This is the map held in the state itself, so an entry stored here is seen by every state
        // object that wraps it.
        final Map<TimetableKey, Disposable> disposables = state.disposableOf;

        Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing>>, List<Nothing>, APIResourceMeta>> observable;
        // The kind chooses followee endpoints (ordinal 0) or all-user endpoints (ordinal 1), the
        // key type chooses all, one timetable or one event, and the second value is the page
        // number. For example, an EventTimetable key with kind ordinal 1 and page 3 calls
        // getEventUsers(id, 3). Any other key type or kind throws NoWhenBranchMatchedException
        // after Fetching has already been dispatched.
        switch (k.getFirst().ordinal()) {
            case 1:
                if (key instanceof TimetableKey.AllTimetable) {
                    observable = api.publicUserAPI.getUsers(((Number) k.getSecond()).intValue());
                } else if (key instanceof TimetableKey.Timetable) {
                    observable = api.publicUserAPI.getTimetableUsers(((TimetableKey.Timetable) key).id, ((Number) k.getSecond()).intValue());
                } else if (key instanceof TimetableKey.EventTimetable) {
                    observable = api.publicUserAPI.getEventUsers(((TimetableKey.EventTimetable) key).id, ((Number) k.getSecond()).intValue());
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                break;
            case 0:
                if (key instanceof TimetableKey.AllTimetable) {
                    observable = api.publicUserAPI.getFollowees(((Number) k.getSecond()).intValue());
                } else if (key instanceof TimetableKey.Timetable) {
                    observable = api.publicUserAPI.getTimetableFollowees(((TimetableKey.Timetable) key).id, ((Number) k.getSecond()).intValue());
                } else if (key instanceof TimetableKey.EventTimetable) {
                    observable = api.publicUserAPI.getEventFollowees(((TimetableKey.EventTimetable) key).id, ((Number) k.getSecond()).intValue());
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The subscription is stored under the key and replaces any entry already there; a page
        // arrives as Fetched through onPage, and an error arrives as FailedToFetch carrying the
        // throwable.
        disposables.put(key,
                ObservableUtils.prepare(observable)
                        .subscribe(resource -> onPage(dispatch, key, k, (APIResource) resource),
                                error -> dispatch.invoke(new PublicUserFetch.FailedToFetch(key, (Throwable) error)))

        );
    }

    /**
     * One fetched page: each user is built from its data (an absent image attribute leaves the
     * image null), and the page's paging comes from the meta, null without one.
     */
    private static void onPage(Function1 dispatch, TimetableKey key, Pair<? extends UserListKind, Integer> k, APIResource resource) {
        ArrayList<PublicUser> list = new ArrayList<>();
        for (Object data : (Iterable) resource.data) {
            APIResourceData publicUser = (APIResourceData) data;
            PublicUserAttributes attributes = (PublicUserAttributes) publicUser.attributes;
            Image image = attributes.getImage() == null ? null : new Image(attributes.getImage());
            list.add(new PublicUser(publicUser.id, attributes.getDisplayName(), attributes.getStatusText(), image,
                    attributes.getIdentities(), attributes.getProfiles()));
        }
        APIResourceMeta meta = (APIResourceMeta) resource.meta;
        // The kind from the request pair travels in the action, so reduce adds the page to the
        // list that was requested.
        dispatch.invoke(new PublicUserFetch.Fetched(key, list, k.getFirst(), meta != null ? meta.getPaging() : null));
    }

    /**
     * Applies an action by changing the state's maps in place and returning a new UserListState
     * that wraps the same api and the same three maps. Nothing is copied, so the input state also
     * sees every change, and the result always equals the input.
     */
    public final UserListState reduce(PublicUserFetch action, UserListState state) {
        UserListState.FetchStatus waiting = UserListState.FetchStatus.WAITING;
        HashMap<TimetableKey, UserList> userListOf = state.userListOf;
        HashMap<TimetableKey, UserListState.FetchStatus> usersStateOf = state.usersStateOf;
        UserListState newState = new UserListState(state.api, userListOf, usersStateOf, state.disposableOf);

        if (action instanceof PublicUserFetch.Fetch) {
            TimetableKey key = ((PublicUserFetch.Fetch) action).id;
            // A key that is absent or WAITING may start. PREPARE_TO_FETCH, FETCHING or FETCHED
            // leaves the state unchanged, so a repeated Fetch while a request is pending is
            // ignored.
            if (usersStateOf.get(key) != null && usersStateOf.get(key) != waiting) {
                return newState;
            }
            usersStateOf.put(key, UserListState.FetchStatus.PREPARE_TO_FETCH);
            // Fetch restarts the key from a new UserList built from two empty lists and drops any
            // users loaded before; FetchNext keeps them.
            userListOf.put(key, new UserList(new ArrayList<>(), new ArrayList<>()));
        } else if (action instanceof PublicUserFetch.FetchNext) {
            TimetableKey key = ((PublicUserFetch.FetchNext) action).id;
            if (usersStateOf.get(key) != null && usersStateOf.get(key) != waiting) {
                return newState;
            }
            usersStateOf.put(key, UserListState.FetchStatus.PREPARE_TO_FETCH);
        } else if (action instanceof PublicUserFetch.Fetching) {
            usersStateOf.put(((PublicUserFetch.Fetching) action).id, UserListState.FetchStatus.FETCHING);
        } else if (action instanceof PublicUserFetch.Fetched) {
            PublicUserFetch.Fetched fetched = (PublicUserFetch.Fetched) action;
            // Each result sets the key back to WAITING before the list is checked, so a Fetched
            // for a key with no list still lets later fetches start.
            usersStateOf.put(fetched.id, waiting);
            UserList list = userListOf.get(fetched.id);
            if (list == null) {
                return newState;
            }
            ArrayList<PublicUser> items = fetched.users;
            Paging paging = fetched.paging;
            int ordinal = fetched.userType.ordinal();
            // Followee pages are appended with no duplicate check, and their paging replaces the
            // stored followeesPaging.
            if (ordinal == 0) {
                list.followees.addAll(items);
                list.followeesPaging = paging;
            } else if (ordinal == 1) {
                // Skip users that are already listed as followees
                ArrayList<PublicUser> newUsers = new ArrayList<>();
                // Each incoming id is compared with every followee id using Intrinsics.areEqual,
                // so n users against m followees takes n times m comparisons. For example, with
                // followees a and b and a page of b and c, only c is appended. Ids already in
                // users are not checked.
                for (PublicUser user : items) {
                    boolean known = false;
                    for (PublicUser followee : list.followees) {
                        if (Intrinsics.areEqual(followee.getId(), user.getId())) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        newUsers.add(user);
                    }
                }
                list.users.addAll(newUsers);
                list.usersPaging = paging;
            }
        } else if (action instanceof PublicUserFetch.FailedToFetch) {
            // A failure only resets the status; lists and paging stay as they were.
            usersStateOf.put(((PublicUserFetch.FailedToFetch) action).id, waiting);
        }
        return newState;
    }

    @Override
    public final void handle(Object action, Function0 getState, Function1 dispatch, Function1 dispatchRetrieve) {
        // Entry point for the untyped Reducer interface; an action that is not a PublicUserFetch
        // throws ClassCastException at this cast.
        handleAction((PublicUserFetch) action, getState, dispatch, dispatchRetrieve);
    }

    @Override
    public final Object reduce(Object action, Object state) {
        // Casts and forwards to the typed reduce; a state that is not a UserListState throws
        // ClassCastException.
        return reduce((PublicUserFetch) action, (UserListState) state);
    }
}
