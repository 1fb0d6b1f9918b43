/*
 * Writes to and reads from two Room databases through their DAOs. One is AppDatabase after it
 * imports its bundled timetables; the other is the ticket SDK's database, reached through that
 * SDK's Application object once init has run. The timetable test runs on a worker thread and
 * checks that a timetable row links to existing artist, stage and festival-date rows. It then
 * checks the MySpot updated-since query around a millisecond boundary.
 */
package com.solbevia.fespli.data

import entity.MySpot
import jp.soltara.tixpluslib.database.table.Users
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.Executors

/** Both Room databases, written and read through their DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabasesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bundledTimetablesAreImportedAndReadBack() = offMainThread {
        val db = AppDatabase.getInstance(context, "quarizo_fespli")
        db.importTimetables(context)

        val rows = db.timetableDao().getAllTimetables()
        // The count matches the bundled data, so editing that data changes this number.
        assertEquals(8, rows.size)
        val row = db.timetableDao().getTimetableById(101)
        assertEquals(1, row.festivalDateId)
        assertTrue(db.artistDao().getById(row.artistId).name.isNotEmpty())
        assertEquals(row.stageId, db.stageDao().getById(row.stageId).id)
        assertEquals(1, db.festivalDateDao().getById(1).id)

        // The spot's time that the query compares is 5000 ms, so asking since 4000 returns id 4
        // and asking since 6000 returns nothing.
        db.mySpotDao().insertAll(MySpot(4, true, Date(1000L), Date(5000L)))
        // MySpotsUpdater asks with Date.time (milliseconds).
        assertEquals(listOf(4), db.mySpotDao().getUpdatedSince(4000).map { it.id })
        assertEquals(0, db.mySpotDao().getUpdatedSince(6000).size)
    }

    // Room refuses the main thread here (no allowMainThreadQueries), as the app's readers run off it.
    private fun offMainThread(block: () -> Unit) { Executors.newSingleThreadExecutor().submit(block).get() }

    @Test
    fun ticketSdkUsersAreWrittenAndRead() {
        // init(context) must run before Application.database is read.
        jp.soltara.tixpluslib.Application().init(context)
        val users = jp.soltara.tixpluslib.Application.database.usersDao()
        users.insertUsers(Users(501, null, null, "t501", null, null, "Yamada", "Hana", "hana", null, null))
        assertEquals("hana", users.getUserName(501)?.nickname)
    }
}
