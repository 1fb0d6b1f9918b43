package app.action;

import com.solbevia.fespli.model.User;
import java.util.List;

public final class ResultCallback implements mj.d_2 {

    // selects which result this callback handles
    public final int id;
    public final al.l_2 dispatch;

    public ResultCallback(al.l_2 function1, int i) {
        this.id = i;
        this.dispatch = function1;
    }

    @Override
    public final void c(Object obj) {
        switch (this.id) {
            case 0:
                al.l_2 emit = this.dispatch;
                Throwable it = (Throwable) obj;
                bl.i_2.f(emit, "$emit");
                bl.i_2.e(it, "it");
                // id 0 reports a failed Spotify token fetch through emit rather than the reducer.
                emit.invoke(new Action.FailedToRetrieveSpotifyToken(it));
                return;
            case 1:
                al.l_2 dispatch = this.dispatch;
                pk.j_2 pair = (pk.j_2) obj;
                bl.i_2.f(dispatch, "$dispatch");
                User creator = (User) pair.c;
                User modifier = (User) pair.d;
                // Either user may be null. Each present one dispatches its own action, SignedUp
                // before ModifyUser.
                if (creator != null) {
                    dispatch.invoke(new AppAction.SignedUp(creator));
                }
                if (modifier != null) {
                    dispatch.invoke(new AppAction.ModifyUser(modifier));
                    return;
                }
                return;
            case 2:
                al.l_2 dispatch2 = this.dispatch;
                List userSpots = (List) obj;
                bl.i_2.f(dispatch2, "$dispatch");
                bl.i_2.e(userSpots, "userSpots");
                dispatch2.invoke(new AppAction.Map2(new MapAction.LoadUserSpots(userSpots)));
                return;
            // Every id other than 0 to 2 lands here; the reservation fetch uses id 3.
            default:
                al.l_2 dispatch3 = this.dispatch;
                Throwable it2 = (Throwable) obj;
                bl.i_2.f(dispatch3, "$dispatch");
                bl.i_2.e(it2, "it");
                dispatch3.invoke(new ReservationAction.FailedToFetch(it2));
                return;
        }
    }
}
