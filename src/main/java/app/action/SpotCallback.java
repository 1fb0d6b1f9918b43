/*
 * Consumer that turns one RxJava result into a store message through the stored function, with id
 * choosing between a Spotify token and a spot result.
 */
package app.action;

import com.solbevia.fespli.api.SpotifyToken;
import com.solbevia.fespli.model.Spot;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class SpotCallback implements Consumer {

    // 0 = Spotify token received, otherwise a spot was unliked
    public final int id;
    public final Function1 dispatch;

    public SpotCallback(Function1 function1, int i) {
        this.id = i;
        this.dispatch = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                Function1 dispatch = this.dispatch;
                SpotifyToken it = (SpotifyToken) obj;
                Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The token is dispatched as ReceiveSpotifyToken with no other processing.
                dispatch.invoke(new AppAction.ReceiveSpotifyToken(it));
                return;
            default:
                Function1 emit = this.dispatch;
                Spot likedSpot = (Spot) obj;
                Intrinsics.checkNotNullParameter(emit, "$emit");
                Intrinsics.checkNotNullExpressionValue(likedSpot, "it");
                // Spot.withLiked(…, false) gives a spot marked as not liked, whatever the received
                // spot's flag says, and that spot goes out in SpotLikeChanged.
                Spot spot = Spot.withLiked(likedSpot, false);
                emit.invoke(new MapEvent.SpotLikeChanged(spot));
                return;
        }
    }
}
