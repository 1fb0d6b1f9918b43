/*
 * Records a like or dislike for one spot in the app database when an RxJava subscriber arrives,
 * then reports the spot back through the emitter. It resolves the spot by id in the map state and
 * writes a MySpot row with the liked flag and two current-time dates. It then emits the resolved
 * spot followed by completion. Without a database it signals an error instead and writes nothing.
 */
package app.action;

import entity.MySpot;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import app.state.MapState;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Spot;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class SpotLikeSaver implements ObservableOnSubscribe {
    public final MapState $state;
    public final Spot $this_toSpotLikeChanged;
    public final boolean liked;

    public SpotLikeSaver(MapState mapState, Spot spot, boolean z) {
        this.$state = mapState;
        this.$this_toSpotLikeChanged = spot;
        this.liked = z;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        MapState mapState = this.$state;
        Spot spot = this.$this_toSpotLikeChanged;
        boolean z = this.liked;
        Intrinsics.checkNotNullParameter(mapState, "$state");
        Intrinsics.checkNotNullParameter(spot, "$spot");
        int str = spot.getId();
        // This lookup runs before the database check, so it happens even when an error is emitted.
        Spot findSpotById = mapState.findSpotById(str);
        AppDatabase appDatabase = mapState.database;
        if (appDatabase == null) {
            emitter.onError(new Error("No database"));
        } else {
            appDatabase.mySpotDao().insertAll(new MySpot(str, z, new Date(), new Date()));
            // Prefer the spot already held in the state over the given one.
            Spot result = findSpotById == null ? spot : findSpotById;
            emitter.onNext(result);
            emitter.onComplete();
        }
    }
}
