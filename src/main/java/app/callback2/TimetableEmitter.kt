package app.callback2

import app.action.AppState
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.StageCategory
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Replaces the stored timetable with a freshly parsed one: the old dates, stages, artists, slots
 * and stage categories are deleted and the new ones inserted in one transaction, then the database
 * is emitted so the lineup and timetable can be rebuilt from it. Favourite flags travel in the
 * parsed items (parseTimetable is given the ids liked before).
 */
class TimetableEmitter(
    private val state: AppState,
    private val dates: ArrayList<FestivalDate>,
    private val categories: ArrayList<StageCategory>
) : ObservableOnSubscribe<AppDatabase> {

    override fun subscribe(emitter: ObservableEmitter<AppDatabase>) {
        val database = state.database
        if (database == null) {
            emitter.onError(Exception("database isn't initialized"))
            return
        }
        database.runInTransaction {
            // Slots go first: they reference artists, stages and dates.
            database.timetableDao().deleteAllTimetables()
            database.artistDao().deleteAll()
            database.stageDao().deleteAll()
            database.festivalDateDao().deleteAll()
            database.stageCategoryDao().deleteAll()
            database.insertTimetable(dates, categories)
        }
        emitter.onNext(database)
        emitter.onComplete()
    }
}
