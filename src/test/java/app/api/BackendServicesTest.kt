/*
 * Runs the app's Retrofit services end to end against a FestivalServer that the companion starts
 * once per class, passing 0 as the port and putting the server's URL in the fespli.baseUrl system
 * property. Each test instance builds its client after that, so the property is already set when
 * the client exists. Calls run synchronously with blockingFirst, or with test().await() where an
 * error is the expected outcome. signIn runs the two-step verification: it requests a
 * verification, then confirms it with the code the server gives for the same identifier.
 */
package app.api

import app.action.AppStore
import app.store.UserStore
import com.quarizo.fes.R
import com.solbevia.fespli.api.MySpotAttributes
import com.solbevia.fespli.api.MySpotParams
import com.solbevia.fespli.api.SignUpParams
import com.solbevia.fespli.api.TicketOrderParam
import com.solbevia.fespli.api.TicketOrderParamItem
import com.solbevia.fespli.api.TimetableArtistData
import com.solbevia.fespli.api.UserVerificationConfirmParams
import com.solbevia.fespli.api.UserVerificationParams
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.model.User
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.FestivalServer
import java.io.File
import java.util.Date

/** The app's Retrofit services against the backend stand-in, for a tenant loaded from res/raw. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendServicesTest {
    companion object {
        private lateinit var server: FestivalServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = FestivalServer.start(File("../stubs/server-data"), 0)
            System.setProperty("fespli.baseUrl", server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // System properties are JVM-wide, so the property is cleared before the server stops,
            // which keeps later test classes in the same JVM from seeing this URL.
            System.clearProperty("fespli.baseUrl")
            server.stop()
        }
    }

    // As Application.loadTenant reads a tenant, then Tenant.createClient as the app does.
    private val client: ApiClient2 = RuntimeEnvironment.getApplication().let { app ->
        val json = app.resources.openRawResource(R.raw.merryrock2023_development).bufferedReader().use { it.readText() }
        IncludedSchemas.createRegistry().decodeFromString(Tenant.serializer(), json).createClient(app)
    }

    private fun signIn(identifier: String) {
        val verification = client.userVerificationAPI
            .requestVerification("signin_verifications", UserVerificationParams(identifier)).blockingFirst()
        // The confirm call takes the verification id as an int, so the id from the request's reply
        // goes through toInt, and the code is asked of the server for the same identifier.
        client.userVerificationAPI.confirmVerification("signin_verifications", verification.data.id.toInt(),
            UserVerificationConfirmParams(server.verificationCode(identifier))).blockingFirst()
    }

    @Test
    fun timetableListJoinsItsArtists() {
        val timetable = client.timetableAPI.getTimetable().blockingFirst()
        // The !! on included fails the test when the response carries no included resources;
        // associateBy keys the included artists by id so each entry's relationship can be looked
        // up.
        val artists = timetable.included!!.filterIsInstance<TimetableArtistData>().associateBy { it.id }
        assertTrue(timetable.data.isNotEmpty())
        // Every entry's artist id must be among the included artists; an empty data list would
        // pass this loop without checking anything, which is why the non-empty assertion comes
        // first.
        timetable.data.forEach { assertTrue(artists.containsKey(it.relationships.artist.data.id)) }
    }

    @Test
    fun signInCodeBindsTheDeviceTokenToTheAccount() {
        signIn("fan@example.com")
        // Later calls carry the same device token (AuthInterceptor), so the server knows the user.
        assertEquals("fan@example.com", client.userAPI.fetchUser().blockingFirst().data.attributes.email)
    }

    @Test
    fun signUpWithTheTenantsCredentialsCreatesTheAccount() {
        val app = RuntimeEnvironment.getApplication()
        // The sign-up carries the device token that UserStore keeps for the app (created if
        // absent), an empty User, null and AppStore's device description, and it is authorised
        // with the tenant's basicAuth.
        val params = SignUpParams(UserStore.Companion.getOrCreateToken(app), User(), null, AppStore.device(app))
        val user = client.userAPI.createUser(params, client.basicAuth).blockingFirst()
        assertEquals(user.data.id, client.userAPI.fetchUser().blockingFirst().data.id)
    }

    @Test
    fun errorAnswersReachTheCallerAsApiErrorException() {
        // test().await() waits for the call to end and records an error instead of throwing it, so
        // the signed-out fetch can be checked for a 401 ApiErrorException.
        val signedOut = client.userAPI.fetchUser().test().await()
        signedOut.assertError { it is ApiErrorException && it.error.data.attributes.code == 401 }
        val verification = client.userVerificationAPI
            .requestVerification("signin_verifications", UserVerificationParams("fan@example.com")).blockingFirst()
        client.userVerificationAPI.confirmVerification("signin_verifications", verification.data.id.toInt(),
            UserVerificationConfirmParams("wrong")).test().await()
            .assertError { it is ApiErrorException && it.message == "the code is not valid" }
    }

    @Test
    fun ticketOrderIsSeenInTheOrderList() {
        signIn("friend@example.com")
        val order = client.ticketOrderAPI.order(TicketOrderParam(1, listOf(TicketOrderParamItem(1)), PaymentMethodType.CARD)).blockingFirst()
        assertTrue(client.ticketOrderAPI.list().blockingFirst().data.any { it.id == order.data.id })
    }

    @Test
    fun likedSpotIsSeenInMySpots() {
        signIn("friend@example.com")
        client.mySpotAPI.updateMySpots(MySpotParams(listOf(MySpotAttributes(2, false, Date())))).blockingFirst()
        val mine = client.mySpotAPI.listMySpots(null).blockingFirst().items
        assertTrue(mine.any { it.spotId == 2 && !it.isDeleted })
    }
}
