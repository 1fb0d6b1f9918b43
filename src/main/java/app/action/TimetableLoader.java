/*
 * Sets the favorite flag on timetable rows in the local database when subscribed, then reports the
 * change to the store. For each id it writes isLiked and then joins the row with its artist, stage
 * and festival date to build a TimetableItem. The collected items go out as AddToFavorite or
 * RemoveFromFavorite, depending on favorite. After dispatching, it refreshes the timetable
 * reminders and completes the emitter, and all database work runs on the subscribing thread.
 */
package app.action;

import app.effects.NotificationHelper;
import entity.ArtistEntity;
import entity.FestivalDateEntity;
import entity.StageEntity;
import entity.Timetable;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Artist;
import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Stage;
import com.solbevia.fespli.model.TimetableItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

public final class TimetableLoader implements CompletableOnSubscribe {

    public final List ids;
    public final boolean favorite;
    public final Function1 dispatch;
    public final AppState state;
    public final AppDatabase db;

    public TimetableLoader(List list, boolean z, Function1 function1, AppState appState, AppDatabase appDatabase) {
        this.ids = list;
        this.favorite = z;
        this.dispatch = function1;
        this.state = appState;
        this.db = appDatabase;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        List ids = this.ids;
        boolean favorite = this.favorite;
        Function1 dispatch = this.dispatch;
        AppState state = this.state;
        AppDatabase db = this.db;
        Intrinsics.checkNotNullParameter(ids, "$ids");
        Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
        Intrinsics.checkNotNullParameter(state, "$state");
        Intrinsics.checkNotNullParameter(db, "$db");
        ArrayList<TimetableItem> arrayList = new ArrayList<>();
        // Ids are handled one at a time, each with its own reads and write; they arrive as Numbers
        // and are narrowed with intValue.
        for (Number number : (Iterable<Number>) ids) {
            int intValue = number.intValue();
            Timetable timetable = db.timetableDao().getTimetableById(intValue);
            TimetableItem timetableItem = null;
            if (timetable != null) {
                // The flag is written back before the lookups, so a row whose artist, stage or
                // festival date is missing still changes in the database but is left out of the
                // dispatched list.
                timetable.isLiked = favorite;
                db.timetableDao().insertTimetables(timetable);
                ArtistEntity artist = db.artistDao().getById(timetable.artistId);
                if (artist != null) {
                    StageEntity stage = db.stageDao().getById(timetable.stageId);
                    if (stage != null) {
                        FestivalDateEntity festivalDate = db.festivalDateDao().getById(timetable.festivalDateId);
                        if (festivalDate != null) {
                            timetableItem = new TimetableItem(timetable, new Artist(artist), new Stage(stage), new FestivalDate(festivalDate), state.context);
                        }
                    }
                }
            }
            if (timetableItem != null) {
                arrayList.add(timetableItem);
            }
        }
        // The list holds only fully resolved items and may be empty, for example when no id
        // matched a row. The action is dispatched either way.
        dispatch.invoke(favorite ? new AppAction.AddToFavorite(arrayList) : new AppAction.RemoveFromFavorite(arrayList));
        // Reminders are rebuilt after the dispatch from the state's context and
        // isMyTimetableReminderEnabled, and only then does the emitter complete.
        NotificationHelper.INSTANCE.updateTimetableReminders(state.context, state.isMyTimetableReminderEnabled);
        emitter.onComplete();
    }
}
