/*
 * Runs the ticket SDK against a local FestivalServer that serves stub data on a port the system
 * picks. setUp writes a user id and project code into the SDK's preferences before init, so the
 * SDK starts with that user. One test stores a consumption log, sends it to the server, and checks
 * that it is no longer listed. The other checks how a stored last vaccination date is formatted
 * for display.
 */
package jp.soltara.tixpluslib

import jp.soltara.tixpluslib.database.table.VaccineCertificate
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.repository.DelayStampsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.FestivalServer
import java.io.File

/** The ticket SDK's offline stamps: kept in its database, sent to the SDK host, then marked sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DelayStampsTest {
    private lateinit var server: FestivalServer

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port; server.url() later supplies the real address.
        server = FestivalServer.start(File("../stubs/server-data"), 0)
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("EmtgPreferences", 0).edit()
            .putString("emtg_key_user_id", "501").putString("emtg_project_code", "summer").commit()
        // init runs after the preferences are committed, so it sees user 501 and project "summer".
        Application().init(context)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun storedStampLogsAreSentAndThenLeftOut() {
        val logs = Application.database.consumptionTicketDao()
        // One log is stored, with a timestamp string and a single ticket id.
        logs.insert(1, "20250802100000", listOf(9001))
        assertEquals(1, logs.getSelectConsumptionTicketAll()!!.size)

        // A null result is what the test expects from a successful send to the stub server.
        assertNull(DelayStampsRepository().sendStampLogs(server.url(), "summer"))

        // After the send, the stored log no longer appears in the full listing.
        assertEquals(0, logs.getSelectConsumptionTicketAll()!!.size)
    }

    @Test
    fun storedLastVaccinationDateIsShownAsStored() {
        Application.database.vaccineCertificateDao().insertOrUpdateVaccineCertificate(
            VaccineCertificate(501, 2, null, 0L, "2021", "08", "15", "10", "00", 0L))

        // BaseViewModel is used through an empty anonymous subclass, called with user 501 to match
        // the stored certificate.
        val shown = object : BaseViewModel() {}.setLastInoculationDate(501)

        val context = RuntimeEnvironment.getApplication()
        // The expected text is the label, then the date joined with slashes as 2021/08/15, then
        // the day label.
        assertEquals(context.getString(R.string.label_last_inoculation_date) + "2021/08/15" + context.getString(R.string.label_day_tix), shown)
    }
}
