/*
 * Holds the data for public user lists, keyed by timetable: the API client, each key's loaded
 * list, its fetch status and its running subscription. The three maps are shared by reference
 * between the states that UserListMiddleware.reduce builds, and reduce changes them in place.
 * Equality and hashing use all four fields.
 */
package app.action;

import app.api.ApiClient2;
import app.state.TimetableKey;
import app.state.UserList;
import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;
import io.reactivex.rxjava3.disposables.Disposable;

public final class UserListState {
    public static final StateCompanion Companion = new StateCompanion();

    /**
     * Unlike the maps, this field can be reassigned; fetchUserPage sends no request while it is
     * null.
     */
    public ApiClient2 api;
    public final HashMap<TimetableKey, UserList> userListOf;
    public final HashMap<TimetableKey, FetchStatus> usersStateOf;
    public final HashMap<TimetableKey, Disposable> disposableOf;

    @Override
    public final String toString() {
        return "UserListState(api=" + this.api + ", userListOf=" + this.userListOf + ", usersStateOf=" + this.usersStateOf + ", disposableOf=" + this.disposableOf + ')';
    }

    public UserListState(ApiClient2 api, HashMap<TimetableKey, UserList> userListOf, HashMap<TimetableKey, FetchStatus> usersStateOf,
                         HashMap<TimetableKey, Disposable> disposableOf) {
        this.api = api;
        this.userListOf = userListOf;
        this.usersStateOf = usersStateOf;
        this.disposableOf = disposableOf;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserListState)) {
            return false;
        }
        UserListState other = (UserListState) o;
        // Intrinsics.areEqual treats two null clients as equal, and the maps are compared by
        // content through HashMap equality.
        if (!Intrinsics.areEqual(this.api, other.api)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userListOf, other.userListOf)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usersStateOf, other.usersStateOf)) {
            return false;
        }

        return Intrinsics.areEqual(this.disposableOf, other.disposableOf);
    }

    @Override
    public final int hashCode() {
        // Computes ((api*31 + lists)*31 + statuses)*31 + disposables, using 0 for a null api, from
        // the same fields that equals checks.
        int hashCode = (api == null ? 0 : api.hashCode()) * 31;
        int hashCode2 = (hashCode + userListOf.hashCode()) * 31;
        int hashCode3 = (hashCode2 + usersStateOf.hashCode()) * 31;
        return hashCode3 + disposableOf.hashCode();
    }

    public static final class StateCompanion {
    }

    /**
     * reduce moves a key from absent or WAITING to PREPARE_TO_FETCH, then to FETCHING on Fetching,
     * and back to WAITING on Fetched or FailedToFetch.
     */
    public enum FetchStatus {
        WAITING,
        PREPARE_TO_FETCH,
        FETCHING,
        FETCHED
    }
}
