/*
 * Adapts RxJava results into store actions; id chooses the result type and the action built from
 * it, and the stored function receives each action. Id 0 and the default case take a Throwable, id
 * 1 takes a Pair of users and id 2 takes a list of user spots. OrderActionHandler uses id 3 for
 * its reservation fetch errors.
 */
package app.action;

import com.solbevia.fespli.model.User;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResultCallback implements Consumer {

    // selects which result this callback handles
    public final int id;
    public final Function1 dispatch;

    public ResultCallback(Function1 function1, int i) {
        this.id = i;
        this.dispatch = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                Function1 emit = this.dispatch;
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(emit, "$emit");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                emit.invoke(new Action.FailedToRetrieveSpotifyToken(it));
                return;
            case 1:
                Function1 dispatch = this.dispatch;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
                User creator = (User) pair.getFirst();
                User modifier = (User) pair.getSecond();
                // Each user in the pair is optional. A non-null first dispatches SignedUp and a
                // non-null second dispatches ModifyUser, so one result can dispatch both (in that
                // order), one or neither.
                if (creator != null) {
                    dispatch.invoke(new AppAction.SignedUp(creator));
                }
                if (modifier != null) {
                    dispatch.invoke(new AppAction.ModifyUser(modifier));
                    return;
                }
                return;
            case 2:
                Function1 dispatch2 = this.dispatch;
                List userSpots = (List) obj;
                Intrinsics.checkNotNullParameter(dispatch2, "$dispatch");
                Intrinsics.checkNotNullExpressionValue(userSpots, "userSpots");
                // The spot list is wrapped twice, first in MapAction.LoadUserSpots and then in
                // AppAction.Map2.
                dispatch2.invoke(new AppAction.Map2(new MapAction.LoadUserSpots(userSpots)));
                return;
            default:
                // Every id other than 0, 1 and 2 lands here and turns the error into a reservation
                // FailedToFetch.
                Function1 dispatch3 = this.dispatch;
                Throwable it2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(dispatch3, "$dispatch");
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                dispatch3.invoke(new ReservationAction.FailedToFetch(it2));
                return;
        }
    }
}
