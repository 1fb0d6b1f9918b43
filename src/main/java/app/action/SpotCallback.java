package app.action;

import com.solbevia.fespli.api.SpotifyToken;
import com.solbevia.fespli.model.Spot;

public final class SpotCallback implements mj.d_2 {

    // 0 = Spotify token received, otherwise a spot was unliked
    public final int id;
    public final al.l_2 dispatch;

    public SpotCallback(al.l_2 function1, int i) {
        this.id = i;
        this.dispatch = function1;
    }

    /**
     * dispatch doubles as the emit target in the default branch.
     */
    @Override
    public final void c(Object obj) {
        switch (this.id) {
            case 0:
                al.l_2 dispatch = this.dispatch;
                SpotifyToken it = (SpotifyToken) obj;
                bl.i_2.f(dispatch, "$dispatch");
                bl.i_2.e(it, "it");
                dispatch.invoke(new AppAction.ReceiveSpotifyToken(it));
                return;
            default:
                al.l_2 emit = this.dispatch;
                Spot likedSpot = (Spot) obj;
                bl.i_2.f(emit, "$emit");
                bl.i_2.e(likedSpot, "it");
                // The emitted spot has liked forced to false, whatever the received spot carried.
                Spot spot = Spot.withLiked(likedSpot, false);
                emit.invoke(new MapEvent.SpotLikeChanged(spot));
                return;
        }
    }
}
