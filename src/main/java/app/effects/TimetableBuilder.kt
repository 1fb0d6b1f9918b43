package app.effects

import android.content.Context
import app.action.AppState
import app.state.FestivalDateKind
import app.state.Lineup
import app.state.LineupFilterChoice
import app.state.LineupFilterSection
import app.state.LineupItem
import app.state.LineupMaster
import app.state.LineupValue
import app.state.Timetable
import app.state.TimetableSheet
import com.quarizo.fes.R
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.LineupSectionedBy
import com.solbevia.fespli.model.Stage
import com.solbevia.fespli.model.StageCategory
import com.solbevia.fespli.model.TimetableItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Function
import unnamed.TimetableHeader

/**
 * Builds the lineup and the timetable from the stored festival data. As an ObservableOnSubscribe
 * (TimetableUpdater.loadTimetable) it emits one pair and completes; as a Function it runs the same
 * build after a new timetable has been stored. Without a database the lineup and timetable are
 * empty.
 */
class TimetableBuilder(
    private val state: AppState?,
    private val context: Context?,
    private val sectionedBy: LineupSectionedBy
) : ObservableOnSubscribe<Pair<LineupValue, Timetable>>, Function<Any, Observable<Pair<LineupValue, Timetable>>> {

    constructor(state: AppState?, sectionedBy: LineupSectionedBy, context: Context?) : this(state, context, sectionedBy)

    override fun apply(stored: Any): Observable<Pair<LineupValue, Timetable>> = Observable.create(this)

    override fun subscribe(emitter: ObservableEmitter<Pair<LineupValue, Timetable>>) {
        val context = context ?: state?.context
        if (context == null) {
            emitter.onError(Exception("context isn't available"))
            return
        }
        val dates = loadDates(context)
        val categories = loadCategories()
        val sheets = ArrayList(dates.map { date ->
            TimetableSheet(TimetableHeader(StageCategory.buildTree(categories, date.stages, null)), date)
        })
        emitter.onNext(Pair(buildLineup(dates, context), Timetable(sheets)))
        emitter.onComplete()
    }

    /** The stored dates, each with its own copy of every stage and the slots placed on them. */
    private fun loadDates(context: Context): List<FestivalDate> {
        val database = state?.database ?: return emptyList()
        val stages = database.stageDao().getAll().map { Stage(it) }
        val artists = database.artistDao().getAll().map { Artist(it) }.associateBy { it.id }
        val dates = database.festivalDateDao().getAll().map { FestivalDate(it) }
        dates.forEach { date -> date.stages.addAll(stages.map { it.copy() }) }
        // A slot whose artist, date or stage is not stored is left out.
        database.timetableDao().getAllTimetables().forEach { row ->
            val artist = artists[row.artistId] ?: return@forEach
            val date = dates.firstOrNull { it.id == row.festivalDateId } ?: return@forEach
            val stage = date.stages.firstOrNull { it.id == row.stageId } ?: return@forEach
            // The slot names its stage and date without their slots (as the entities give them), so
            // hashing a date, its stages and their slots ends.
            val plainStage = stages.first { it.id == row.stageId }
            stage.timetableItems.add(TimetableItem(row, artist, plainStage, FestivalDate(date.id, date.title, date.subtitle, date.startAt, date.finishAt, arrayListOf()), context))
        }
        dates.forEach { date -> date.stages.forEach { stage -> stage.timetableItems.sortBy { it.startAt } } }
        return dates
    }

    private fun loadCategories(): List<StageCategory> =
        state?.database?.stageCategoryDao()?.getAll()?.map {
            StageCategory(it.id, it.priority, it.name, it.colorName, it.parentId, it.united, it.image?.let { image -> Image(image) })
        } ?: emptyList()

    /**
     * One lineup per date (after an all-days one), sectioned by stage name or by the initial letter of the sort name; the
     * master holds every artist with all of its slots, keyed by artist id. Filter sections: the
     * stages (when the tenant asks for a stage filter), then one per tag section.
     */
    private fun buildLineup(dates: List<FestivalDate>, context: Context): LineupValue {
        val master = LineupMaster()
        val lineups = ArrayList<Lineup>()
        for (date in dates) {
            val lineup = Lineup(FestivalDateKind.SpecificDate(date), date.title, date.subtitle, ArrayList())
            for (stage in date.stages) {
                for (item in stage.timetableItems) {
                    lineup.addItem(item, date, stage, sectionKey(item, stage), context)
                    master.items.getOrPut(item.artist.id) { LineupItem(item.artist) }.addTimetableItem(item, date, stage, context)
                }
            }
            lineup.sortBy(sectionedBy, date.stages)
            lineups.add(lineup)
        }
        // All days first (NoDate): every artist with all of its slots; its page shows the
        // recommended artists (LineupPagerAdapter).
        if (dates.isNotEmpty()) {
            val all = Lineup(FestivalDateKind.NoDate.INSTANCE, context.getString(R.string.lineup_all_days), "", ArrayList())
            dates.forEach { date -> date.stages.forEach { stage -> stage.timetableItems.forEach { all.addItem(it, date, stage, sectionKey(it, stage), context) } } }
            all.sortBy(sectionedBy, dates.first().stages)
            lineups.add(0, all)
        }
        val filterSections = ArrayList<LineupFilterSection>()
        if (state?.tenant?.lineupNeedsStageFilter == true) {
            val suffix = context.getString(R.string.lineup_stage_suffix)
            val stageNames = dates.flatMap { it.stages }.sortedByDescending { it.lineupPriority }.map { it.name + suffix }.distinct()
            filterSections.add(LineupFilterSection("stage", ArrayList(stageNames.map { LineupFilterChoice(it, it) })))
        }
        val tags = master.items.values.flatMap { item ->
            (item.tags ?: emptyList()) + item.timetableItems.flatMap { it.timetableItem.tags ?: emptyList() }
        }
        tags.filter { it.section != null }.sortedBy { it.priority }.groupBy { it.section!! }.forEach { (section, sectionTags) ->
            val titles = sectionTags.map { it.getLocalizedTitle(context) }.distinct()
            filterSections.add(LineupFilterSection(section, ArrayList(titles.map { LineupFilterChoice(it, it) })))
        }
        return LineupValue(master, lineups, filterSections)
    }

    private fun sectionKey(item: TimetableItem, stage: Stage): String = when (sectionedBy) {
        LineupSectionedBy.STAGE -> stage.name
        LineupSectionedBy.INITIAL_LETTER -> (item.artist.phoneticName ?: item.artist.name).take(1).uppercase()
    }
}
