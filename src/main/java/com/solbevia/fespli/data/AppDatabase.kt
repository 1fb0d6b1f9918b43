/*
 * Defines a Room database over seven entity tables, opens it with its migrations, and fills it
 * from a timetable JSON file bundled as a raw resource. importTimetables reads and decodes that
 * file and passes it to the Timetable parser, which returns festival dates and stage categories.
 * insertTimetable then turns those model objects into entity rows inside one transaction. Rows are
 * written in this order: stages, then each date with its artists and timetable items, then stage
 * categories.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.api.TimetableMeta
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.StageCategory
import com.quarizo.fes.R
import app.db.dao.ArtistDao
import app.db.dao.ArtistDao2
import app.db.dao.FestivalDateDao
import app.db.dao.MySpotDao
import app.db.dao.StageCategoryDao
import app.db.dao.StageDao
import app.db.dao.TimetableDao
import entity.ArtistEntity
import entity.ArtistImage
import entity.CategoryImage
import entity.FestivalDateEntity
import entity.StageEntity
import entity.StageCategoryEntity
import entity.MySpot
import entity.UserSpotEntity
import entity.Timetable as TimetableRow
import kotlinx.serialization.decodeFromString
import migration.Migrations
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import serialization.appJson
import app.state.Timetable

/**
 * Schema 16. No annotation processor runs in this build: AppDatabase_Impl and the DAO
 * implementations in app/db/dao are kept by hand and must agree with these entities.
 */
@Database(
    entities = [ArtistEntity::class, StageEntity::class, StageCategoryEntity::class, FestivalDateEntity::class, TimetableRow::class, MySpot::class, UserSpotEntity::class],
    version = 16
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * insertTimetable writes through five of these accessors: stage, festival date, artist,
     * timetable and stage category; myUserSpotDao and mySpotDao are not called in this file.
     */
    abstract fun festivalDateDao(): FestivalDateDao
    abstract fun stageDao(): StageDao
    abstract fun artistDao(): ArtistDao
    abstract fun myUserSpotDao(): ArtistDao2
    abstract fun timetableDao(): TimetableDao
    abstract fun stageCategoryDao(): StageCategoryDao
    abstract fun mySpotDao(): MySpotDao

    companion object {
        /**
         * Each call builds a new database object, and nothing here keeps or reuses it.
         */
        fun getInstance(context: Context, name: String): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, name).apply {
                // Fifteen migrations are registered, and Room chains the ones needed to bring a
                // stored file up to version 16. Without destructive fallback, opening a file with
                // no matching migration path throws instead of wiping the data.
                addMigrations(
                    Migrations.MIGRATION_1,
                    Migrations.MIGRATION_2,
                    Migrations.MIGRATION_3,
                    Migrations.MIGRATION_4,
                    Migrations.MIGRATION_5,
                    Migrations.MIGRATION_6,
                    Migrations.MIGRATION_7,
                    Migrations.MIGRATION_8,
                    Migrations.MIGRATION_9,
                    Migrations.MIGRATION_10,
                    Migrations.MIGRATION_11,
                    Migrations.MIGRATION_12,
                    Migrations.MIGRATION_13,
                    Migrations.MIGRATION_14,
                    Migrations.MIGRATION_15
                )
            }.allowMainThreadQueries().build() // as Tenant.openDatabase: reminders are rebuilt on the calling thread
        }
    }

    fun importTimetables(context: Context) {
        // Reads the whole resource as UTF-8 text; use closes the reader even if reading throws.
        val json = context.resources.openRawResource(R.raw.timetables).bufferedReader(Charsets.UTF_8).use { it.readText() }
        // Decoding errors are not caught here, so a malformed file throws before anything is
        // written.
        val api = appJson().decodeFromString<APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>>(json)
        val (dates, stageCategories) = Timetable.Companion().parseTimetable(api, emptyList(), context)
        // Runs every insert below as one transaction, so a failure partway through rolls back all
        // rows from this import.
        runInTransaction {
            insertTimetable(dates, stageCategories)
        }
    }

    /**
     * Stores the stages of the first date, every date with its artists and timetable items, and the stage categories.
     *
     * @param dates The festival dates to store
     * @param stageCategories The stage categories to store
     */
    fun insertTimetable(dates: ArrayList<FestivalDate>, stageCategories: ArrayList<StageCategory>) {
        // With no dates the method returns at once, so stage categories are also skipped, even
        // when that list is not empty.
        if (dates.isEmpty()) return
        // Stage rows come only from the first date. The embedded category copies id, priority,
        // name and colorName, and sets united, parentId and logoImage to null; the full category
        // rows are written later by the loop over stageCategories.
        val dbStages = dates.first().stages.map { stage ->
            StageEntity(
                id = stage.id,
                priority = stage.priority,
                lineupPriority = stage.lineupPriority,
                name = stage.name,
                colorName = stage.colorName,
                group = stage.group,
                url = stage.url,
                category = stage.category?.let { category ->
                    StageCategory(
                        id = category.id,
                        priority = category.priority,
                        name = category.name,
                        colorName = category.colorName,
                        united = null,
                        parentId = null,
                        logoImage = null
                    )
                },
                logoImage = stage.logoImage?.let { image ->
                    CategoryImage(
                        image.type.name,
                        image.value,
                        image.size.width,
                        image.size.height
                    )
                }
            )
        }
        // Spreads the list into the vararg insert, so all stages are written in one call.
        stageDao().insertAll(*dbStages.toTypedArray())
        // Maps artist id to the entity already built. It lives only for this call, so an artist is
        // deduplicated within one import but not across imports.
        val userArtistsMap = HashMap<Int, ArtistEntity>()
        dates.forEach { date ->
            val dbDate = FestivalDateEntity(
                id = date.id,
                title = date.title,
                subtitle = date.subtitle,
                startAt = date.startAt,
                finishAt = date.finishAt
            )
            // One date row per date, inserted before that date's timetable items, which refer to
            // it by festivalDateId.
            festivalDateDao().insertAll(dbDate)

            // Stages are matched by id against the first date's stages. A stage that appears on a
            // later date but not on the first is skipped along with all its items. Example: the
            // first date has stages 1 and 2, the second has stage 3; no item of stage 3 is stored.
            date.stages.forEach { stage ->
                val dbStage = dbStages.firstOrNull { it.id == stage.id } ?: return@forEach

                stage.timetableItems.forEach { timetable ->
                    // Artist, stored once per id
                    if (userArtistsMap.containsKey(timetable.artist.id).not()) {
                        // Builds the artist entity; null tags become an empty list and the
                        // thumbnail is converted to ArtistImage.
                        timetable.artist.let { artist ->
                            val dbArtist = ArtistEntity(
                                id = artist.id,
                                name = artist.name,
                                phoneticName = artist.phoneticName,
                                summary = artist.summary,
                                thumbnail = artist.thumbnail?.let { image ->
                                    ArtistImage(
                                        image.type.name,
                                        image.value,
                                        image.size.width,
                                        image.size.height
                                    )
                                },
                                tags = artist.tags ?: ArrayList()
                            )
                            // Recorded before the insert. Later items with the same artist id
                            // reuse this first entity, even if their artist data differs.
                            userArtistsMap[timetable.artist.id] = dbArtist
                            artistDao().insertAll(dbArtist)
                        }
                    }
                    // Timetable item
                    userArtistsMap[timetable.artist.id]?.let { artist ->
                        timetableDao().insertTimetables(
                            TimetableRow(
                                id = timetable.id,
                                startAt = timetable.startAt,
                                finishAt = timetable.finishAt,
                                artistId = artist.id,
                                stageId = dbStage.id,
                                festivalDateId = dbDate.id,
                                likedAt = timetable.likedAt,
                                isLiked = timetable.isLiked,
                                tags = timetable.tags ?: ArrayList()
                            )
                        )
                    }
                }
            }
        }
        // Categories are written last, keeping united, parentId and the logo image that the
        // embedded stage copies drop.
        stageCategories.forEach { stageCategory ->
            val dbStageCategory = StageCategoryEntity(
                id = stageCategory.id,
                priority = stageCategory.priority,
                name = stageCategory.name,
                colorName = stageCategory.colorName,
                united = stageCategory.united,
                parentId = stageCategory.parentId,
                image = stageCategory.logoImage?.let { image ->
                    CategoryImage(
                        image.type.name,
                        image.value,
                        image.size.width,
                        image.size.height
                    )
                }
            )
            // One insert call per category, in the order of the input list.
            stageCategoryDao().insertAll(dbStageCategory)
        }
    }
}
