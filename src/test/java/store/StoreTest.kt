/*
 * Runs the app's store under Robolectric against a local FestivalServer that is started once for
 * the class from ../stubs/server-data. Before each test a fresh FespliStore is built over a copy
 * of the application's state. A subscriber collects the events into a shared list, the store is
 * activated on its current tenant, and the test waits until the API exists and the timetable has
 * loaded, then empties the list. Tests dispatch AppActions and check state fields and the exact
 * event sequence. After each test, background jobs are awaited and the database is closed.
 */
package store

import android.os.Looper
import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.action.LikeAction
import app.action.LoadResult
import app.action.ReservationAction
import app.action.ReservationEvent
import app.action.TicketOrderFetchResult
import app.action.TimetableAction
import app.dialog.FespliStore
import app.effects.LoadState
import app.soltara.SoltaraActionHandler
import app.state.MainTab
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.DeliveryMethod
import com.solbevia.fespli.model.Notification
import com.solbevia.fespli.model.TicketType
import com.solbevia.fespli.model.User
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.service.TimetableUpdater
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.quarizo.fes.JobsTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.FestivalServer
import java.io.File
import java.util.Date

/**
 * The store as Application.onCreate joins it (FespliStore over the AppState it builds, with
 * SoltaraActionHandler), activated on the sample tenant of the backend stand-in: each family of
 * actions changes the state and its events reach a subscriber.
 */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    /**
     * The server is shared by all tests of the class, started before the first and stopped after
     * the last.
     */
    companion object {
        private lateinit var server: FestivalServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // startBackend also sets the base-URL system properties to this server's url. The path
            // is relative, so it resolves against the working directory.
            server = start.Start.startBackend(File("../stubs/server-data"))
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private lateinit var store: FespliStore
    /**
     * The subscriber may run on threads other than the test's, so every read and write of this
     * list takes its lock.
     */
    private val events = mutableListOf<Action>()
    /**
     * Kept so a test can cancel the subscription and check that events stop.
     */
    private lateinit var subscription: StateStore.StoreSubscription

    @Before
    fun activate() {
        // A store of its own over the state onCreate built: the running app's store keeps its updaters.
        val built = (RuntimeEnvironment.getApplication() as FespliApplication).store.state
        // The copy gets a new HashMap of resource states, so the RETRIEVING/WAITING changes this
        // store makes land in a map of its own.
        store = FespliStore(AppState.copy(built).apply { remoteResourceStates = HashMap(remoteResourceStates) }, SoltaraActionHandler())
        subscription = store.subscribe { event, _ -> synchronized(events) { events.add(event) } }
        store.dispatch(AppAction.Activate(store.state.tenant, null))
        // Activation loads the stores and then the timetable into the state: wait for the last.
        settle { store.state.api != null && seen().any { it is Action.TimetableLoaded } }
        // Clearing drops activation's events, so names() starts at the test's first dispatch;
        // loadedResourceGoesBackToWaiting, for example, expects exactly five names.
        synchronized(events) { events.clear() }
    }

    /**
     * Polls done every 20 ms and idles the main looper on each pass, so work posted there actually
     * runs. It returns at once if done is already true, and after 10 s it gives up without
     * failing, so a missed condition shows up in the assertions that follow.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun finish() {
        // Background jobs finish before the database closes. The database can be null, hence the
        // safe call.
        JobsTest.awaitBackground()
        store.state.database?.close()
    }

    /**
     * Copies under the lock, so callers can iterate without holding it.
     */
    private fun seen() = synchronized(events) { events.toList() }

    /**
     * Simple class names such as "HomeChanged", which make the expected sequences readable.
     */
    private fun names() = seen().map { it.javaClass.simpleName }

    @Test
    fun navigationSelectsTheMenuUntilUnsubscribed() {
        store.dispatch(AppAction.NavigationMenuSelected(MainTab.MapTab.INSTANCE, null, MainTab.HomeTab.INSTANCE))
        assertEquals(MainTab.MapTab.INSTANCE, store.state.menu)
        // single() fails unless exactly one event arrived: NavigationMenuChanged carrying MapTab.
        assertEquals(MainTab.MapTab.INSTANCE, (seen().single() as Action.NavigationMenuChanged).menu)

        // Cancelling the handle stops the events; the state still changes.
        subscription.cancel()
        store.dispatch(AppAction.NavigationMenuSelected(MainTab.HomeTab.INSTANCE, null, MainTab.MapTab.INSTANCE))
        assertEquals(MainTab.HomeTab.INSTANCE, store.state.menu)
        // Still one event: the second selection changed the menu but reached no subscriber.
        assertEquals(1, seen().size)
    }

    @Test
    fun loadedResourceGoesBackToWaiting() {
        store.dispatch(AppAction.RetrieveRemoteResource(RemoteResourceType.HOME))
        // Requesting a resource marks it RETRIEVING before any data arrives.
        assertEquals(LoadState.RETRIEVING, store.state.remoteResourceStates[RemoteResourceType.HOME])
        store.dispatch(AppAction.LoadHome(arrayListOf()))
        store.dispatch(AppAction.RetrievedRemoteResource(RemoteResourceType.HOME))
        // Once the data is loaded and marked retrieved, the entry returns to WAITING, and the
        // empty list becomes the home items.
        assertEquals(LoadState.WAITING, store.state.remoteResourceStates[RemoteResourceType.HOME])
        assertEquals(emptyList<Any>(), store.state.home.items)
        assertEquals(listOf("RetrieveRemoteResource", "HomeChanged", "RetrievedRemoteResource", "ResourceChanged", "ResourceUpdated"), names())
    }

    @Test
    fun signInIsKeptForTheTenantAndSignOutEndsTheSession() {
        // Captured before sign-in to show that signing in leaves it unchanged.
        val primary = store.state.primaryUser
        val user = User(id = "1", email = "fan@example.com")
        store.dispatch(AppAction.SignedIn(user))
        assertEquals(user, store.state.user)
        // The sample tenant is not the primary one, whose user stays.
        assertEquals(primary, store.state.primaryUser)
        // Signing in also writes the user to the preference store.
        assertEquals(user, store.state.stores.preferenceStore.loadCurrentUser())
        store.dispatch(AppAction.SignedOut(User()))
        assertTrue(store.state.user.isGuest)
        // Only the first five names are checked, so events that follow do not fail the test.
        assertEquals(listOf("SignedIn", "Login", "UserUpdated", "SignedOut", "SessionEnded"), names().take(5))
    }

    @Test
    fun tenantSwitchBringsThatTenantsUser() {
        val first = store.state.tenant
        // Any tenant named differently from the current one; first throws if there is none.
        val other = store.state.tenants.first { it.name != first.name }
        store.dispatch(AppAction.SignedIn(User(id = "1", email = "fan@example.com")))
        store.dispatch(AppAction.Activate(other, null))
        // Identity comparison: the state must hold this very tenant object before the checks run.
        settle { store.state.tenant === other }
        assertTrue(store.state.user.isGuest)
        store.dispatch(AppAction.Activate(first, null))
        settle { store.state.tenant === first }
        // Returning to the first tenant restores the user signed in there, with id "1".
        assertEquals("1", store.state.user.id)
        assertTrue(names().containsAll(listOf("Activate", "Activated", "ActivatedCompletely")))
    }

    @Test
    fun likeMarksTheLoadedTimetable() {
        // The timetable as the updater loads it from the backend.
        val resource = store.state.api!!.timetableAPI.getTimetable().blockingFirst()
        val running = TimetableUpdater.store
        // saveObservable writes through TimetableUpdater.store, so this store is swapped in for
        // the save, and the finally block restores the running app's store even if the save
        // throws.
        TimetableUpdater.store = store
        try {
            // The save runs on the io scheduler, and blockingSubscribe holds the test until it
            // completes.
            Observable.defer { TimetableUpdater.saveObservable(resource) }.subscribeOn(Schedulers.io()).blockingSubscribe()
        } finally {
            TimetableUpdater.store = running
        }
        // The item with id 1 must map to exactly one index, which the like checks below use.
        val index = store.state.timetable.findItemIndices(listOf(1)).single()
        // Drops the events the save produced, so the checks see only the like's.
        synchronized(events) { events.clear() }

        store.dispatch(AppAction.Like(listOf(1)))
        assertTrue(store.state.timetable.getItem(index).isLiked)
        assertTrue(seen().any { it is Action.Lineup && it.lineup is TimetableAction.ItemLikeChanged })
        // The cast assumes each Timetable event here is a LikedChanged.
        assertTrue(seen().any { it is Action.Timetable && (it.timetable as LikeAction.LikedChanged).index == index })
        store.dispatch(AppAction.Unlike(listOf(1)))
        assertTrue(!store.state.timetable.getItem(index).isLiked)
    }

    @Test
    fun cartReplacesTheOneWithItsIdAndAddsOthers() {
        val cart = Cart(id = 1, deliveryMethod = DeliveryMethod.PICKUP, supportKonbiniPayment = false, items = emptyList(), pickupDate = null)
        store.dispatch(AppAction.CartUpdated(cart))
        store.dispatch(AppAction.CartUpdated(cart.copy(fee = 200)))
        store.dispatch(AppAction.CartUpdated(cart.copy(id = 2)))
        // The second update shares id 1, so it replaces the first cart; id 2 is appended, leaving
        // two carts in order.
        assertEquals(listOf(cart.copy(fee = 200), cart.copy(id = 2)), store.state.carts)
        // Three events, one per dispatch, carrying ids 1, 1 and 2.
        assertEquals(listOf(1, 1, 2), seen().map { (it as Action.CartUpdated).cart.id })
    }

    @Test
    fun ticketOrderablesAreFetched() {
        store.dispatch(AppAction.TicketOrderAction(TicketOrderFetchResult.Started.INSTANCE))
        // Waits for any TicketOrder event past Started, which signals that the fetch has ended.
        settle { seen().any { it is Action.TicketOrder && it.ticketOrder !is LoadResult.Started } }
        assertTrue(store.state.ticketOrder.items.isNotEmpty())
        // Exactly two TicketOrder events, Started then Finished.
        assertEquals(listOf(LoadResult.Started::class.java, LoadResult.Finished::class.java), seen().filterIsInstance<Action.TicketOrder>().map { it.ticketOrder.javaClass })
    }

    @Test
    fun reservationsAreFetchedForTheTicketTypes() {
        val type = TicketType(typeId = 1, priority = 0, title = "Day pass", subtitle = null, category = null, festivalDates = arrayListOf(), numberOfPeople = 1)
        store.dispatch(AppAction.Reservation2(ReservationAction.FetchTicketTypes(listOf(type))))
        // A second request while the first runs starts nothing.
        store.dispatch(AppAction.Reservation2(ReservationAction.FetchTicketTypes(listOf(type))))
        settle { store.state.reservation.state == 1 }
        assertTrue(store.state.reservation.itemsByCategory.values.flatten().isNotEmpty())
        // Exactly one Started and one Finished event: the second request added no pair of its own.
        assertEquals(listOf(ReservationEvent.Started::class.java, ReservationEvent.Finished::class.java), seen().filterIsInstance<Action.Reservation>().map { it.reservation.javaClass })
        // The screens that list them hear of it.
        assertTrue(names().contains("ReservationsUpdated"))
    }

    @Test
    fun notificationComesFirstAndCountsAsUnread() {
        val before = store.state.unreadNotificationCount
        val old = store.state.notifications
        val notification = Notification(1, "Gates open", null, Date(), null, null)
        store.dispatch(AppAction.ReceiveNotification(notification))
        // The new notification is put in front, for example [a, b] becomes [n, a, b].
        assertEquals(listOf(notification) + old, store.state.notifications)
        assertEquals(before + 1, store.state.unreadNotificationCount)
        // Receiving a notification produces a single event and nothing else.
        assertEquals(listOf("UnreadCountChanged"), names())
    }
}
