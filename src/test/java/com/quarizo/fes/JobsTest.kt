package com.quarizo.fes

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.action.AppState
import com.solbevia.fespli.FespliApplication
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.FestivalServer
import java.io.File

/**
 * What the job tests share: the backend stand-in for the test, MainActivity launched as a device
 * launches it, the festival chosen in the first-start dialog, and an end that lets the app's
 * background work finish and closes its database before Robolectric clears the test's files (a
 * thread left writing into them took the whole test JVM down in SQLite's native code).
 */
abstract class JobsTest {
    companion object {
        lateinit var server: FestivalServer

        /** The port of the next test's stand-in: the app reads its URLs when it starts, before a test's @Before. */
        private var port = 0

        @JvmStatic @BeforeClass
        fun pointTheAppAtTheStandIn() {
            server = start.Start.startBackend(File("../stubs/server-data"))
            port = java.net.URI(server.url()).port
            server.stop()
        }

        /** Waits until no RxJava or coroutine worker runs a task (each waits in its pool) and no HTTP call is under way (OkHttp
         *  names its thread after the call's URL while it runs) for a while. */
        fun awaitBackground(ms: Long = 15_000) {
            val deadline = System.currentTimeMillis() + ms
            var quiet = 0
            while (quiet < 10 && System.currentTimeMillis() < deadline) {
                val busy = Thread.getAllStackTraces().any { (thread, stack) ->
                    thread.name.startsWith("Rx") && stack.none { it.methodName == "getTask" } ||
                        thread.name.startsWith("DefaultDispatcher-worker") && stack.none { it.methodName == "tryPark" } ||
                        thread.name.startsWith("OkHttp http")
                }
                quiet = if (busy) 0 else quiet + 1
                Thread.sleep(20)
            }
        }
    }

    /** Each test's backend stand-in starts from the sample data (tests that sign up, link, leave or buy change it). */
    @Before
    fun startServer() {
        server = FestivalServer.start(File("../stubs/server-data"), port)
    }

    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val application get() = RuntimeEnvironment.getApplication() as FespliApplication

    /** How long settle waits for its condition (a loaded machine runs the app's background work late). */
    open val patience = 60_000L
    private val nothing: () -> Boolean = { false }

    fun state() = application.store.state as AppState

    /** Builds MainActivity as a launch does; a device creates the manifest's providers first, Robolectric on first use. */
    fun launch() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle(5_000)
    }

    /**
     * Taps the index-th festival in the first start's chooser and waits until its activation has
     * reached the screen: its Reset has replaced the tab's fragment, so no test holds a fragment or
     * view that the Reset drops. The API does not tell: the launch's own festival has set it already.
     */
    fun chooseTenant(index: Int = 0) {
        val rows = ArrayList<View>()
        (activity.supportFragmentManager.findFragmentByTag("AUTO_DIALOG") as DialogFragment).requireDialog().window!!.decorView
            .findViewsWithId(R.id.tenant_list_item_container, rows)
        settle { state().api != null }
        val before = activity.currentFragment
        rows[index].performClick()
        settle { activity.currentFragment.let { it != null && it !== before } }
    }

    /** Runs the main looper until the condition holds or ms pass (by default: patience; without a condition, 5 s). */
    fun settle(ms: Long = -1, until: () -> Boolean = nothing) {
        val deadline = System.currentTimeMillis() + if (ms >= 0) ms else if (until === nothing) 5_000 else patience
        do {
            step()
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < deadline)
    }

    /** One turn of settle's loop: what is due on the main looper runs. */
    open fun step() = shadowOf(Looper.getMainLooper()).idle()

    /** A QR code of the text, as PNG bytes (what a camera frame brings). */
    fun qrPng(text: String): ByteArray {
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300)
        val image = java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The fragments under fm, each before its children. */
    fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    fun View.findViewsWithId(id: Int, out: MutableList<View>) {
        if (this.id == id) out.add(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewsWithId(id, out)
    }

    @After
    fun finish() {
        awaitBackground()
        state().database?.close()
        server.stop()
        // The next test's app and stand-in take another port: what this test's app still sends goes nowhere.
        pointTheAppAtTheStandIn()
    }
}
