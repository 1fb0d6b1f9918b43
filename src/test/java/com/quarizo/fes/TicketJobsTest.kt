package com.quarizo.fes

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.action.AppState
import app.velsarix.VelsaRixManager
import com.solbevia.fespli.FespliApplication
import com.squareup.picasso.PicassoProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.FestivalServer
import util.ViewUtils
import java.io.File

/**
 * Tickets, photos, rally and QR jobs of the first festival, as the signed-in sample user (the
 * backend stand-in's user 1), from the app links that open them.
 */
@RunWith(RobolectricTestRunner::class)
class TicketJobsTest {
    companion object {
        private lateinit var server: FestivalServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = start.Start.startBackend(File("../stubs/server-data"))
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The sample user's device token in the first festival's preferences (what sign-in leaves there).
        RuntimeEnvironment.getApplication().getSharedPreferences("merryrock2023_fespli", 0).edit().putString("token", "sample-token").commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val rows = ArrayList<View>()
        (activity.supportFragmentManager.findFragmentByTag("AUTO_DIALOG") as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView
            .findViewsWithId(R.id.tenant_list_item_container, rows)
        rows[0].performClick()
        settle { state().api != null }
    }

    private fun settle(until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < deadline)
    }

    private fun View.findViewsWithId(id: Int, out: MutableList<View>) {
        if (this.id == id) out.add(this)
        (this as? ViewGroup)?.let { g -> for (i in 0 until g.childCount) g.getChildAt(i).findViewsWithId(id, out) }
    }

    private fun state() = (RuntimeEnvironment.getApplication() as FespliApplication).store.state as AppState

    private fun link(url: String) = controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    private fun shownText(text: String) = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .filter { it.isShown && (it as TextView).text.toString() == text }

    private fun views(id: Int) = ArrayList<View>().also { activity.window.decorView.findViewsWithId(id, it) }.filter { it.isShown }

    @Test
    fun photosListTheAlbumAndAPhotoGoesIntoTheCart() {
        link("quarizo://photos")
        settle { views(R.id.photo_cell_container).isNotEmpty() }
        assertTrue(shownText("Day 1 photos").isNotEmpty())
        link("quarizo://photos/2")
        settle { views(R.id.photo_detail_cart_button).isNotEmpty() }
        views(R.id.photo_detail_cart_button).first().performClick()
        settle { state().photo.cartPhotoIds.isNotEmpty() }
        assertEquals(listOf(2), state().photo.cartPhotoIds.toList())
    }

    @Test
    fun photoCartAsksTheStoreAndFindsNothingPurchased() {
        // No store app here: the billing client answers unavailable, the cart stays empty.
        VelsaRixManager.INSTANCE.observeCart()
        settle { !VelsaRixManager.refreshRequested }
        assertFalse(VelsaRixManager.refreshRequested)
        assertEquals(0, VelsaRixManager.cartItems.size)
    }
}
