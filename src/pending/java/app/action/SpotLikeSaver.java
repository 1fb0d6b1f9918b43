package app.action;

import app.entity.MySpot;
import app.reactive.ItemEmitter;
import app.reactive.OnSubscribe;
import app.reactive.internal.CreatedSource;
import app.state.MapState;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Spot;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * When subscribed, stores a like or an unlike for one spot, then emits a spot once.
 */
public final class SpotLikeSaver implements OnSubscribe {
    public final MapState $state;
    public final Spot $this_toSpotLikeChanged;
    public final boolean liked;

    public SpotLikeSaver(MapState mapState, Spot spot, boolean z) {
        this.$state = mapState;
        this.$this_toSpotLikeChanged = spot;
        this.liked = z;
    }

    @Override
    public final void subscribe(ItemEmitter emitter) {
        MapState mapState = this.$state;
        Spot spot = this.$this_toSpotLikeChanged;
        boolean z = this.liked;
        Intrinsics.checkNotNullParameter(mapState, "$state");
        Intrinsics.checkNotNullParameter(spot, "$spot");
        String str = spot.id;
        // The lookup runs before the database check, so it happens even when nothing is written.
        Spot findSpotById = mapState.findSpotById(str);
        AppDatabase appDatabase = mapState.database;
        // Without a database nothing is stored. Only onError fires, never onComplete.
        if (appDatabase == null) {
            ((CreatedSource.SpotEmitter) emitter).onError(new Error("No database"));
        } else {
            appDatabase.mySpotDao().insert(new MySpot(str, z, new Date(), new Date()));
            // Prefer the spot already held in the state over the given one.
            Spot result = findSpotById == null ? spot : findSpotById;
            // The emitter must be a CreatedSource.SpotEmitter. Any other type fails with a
            // ClassCastException.
            CreatedSource.SpotEmitter spotEmitter = (CreatedSource.SpotEmitter) emitter;
            spotEmitter.onSuccess(result);
            spotEmitter.onComplete();
        }
    }
}
