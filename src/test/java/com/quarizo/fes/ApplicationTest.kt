/*
 * Checks what Application.onCreate puts into the store's AppState when every backend base URL
 * points at port 1 on localhost: the test polls until the timetable has sheets, then checks the
 * tenants, strings, colours and timetable that were read.
 */
package com.quarizo.fes

import android.graphics.Color
import android.os.Looper
import app.action.AppState
import com.solbevia.fespli.FespliApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Application.onCreate with no backend to reach: the tenants, the bundled strings and colours and
 * the bundled timetable come from res/raw.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationTest {
    companion object {
        @JvmStatic @BeforeClass
        fun noBackend() {
            // These are set in @BeforeClass, before the test's application is created, so startup
            // already sees these URLs.
            for (key in listOf("fespli.baseUrl", "tixplus.sdkHost", "fespli.soltaraBaseUrl", "fespli.spotifyBaseUrl", "fespli.appleMusicBaseUrl"))
                System.setProperty(key, "http://localhost:1/")
        }
    }

    private fun state() = (RuntimeEnvironment.getApplication() as FespliApplication).store.state as AppState

    @Test
    fun startReadsTheBundledData() {
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper so that results posted there reach the store; after 10
        // seconds the assertions run anyway and report whatever had loaded.
        while (state().timetable.sheets.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val state = state()
        assertEquals(listOf("merryrock2023", "treasure05x2023", "merryrock2022"), state.tenants.map { it.name })
        assertEquals("merryrock2023", state.tenant.name)
        assertEquals("quarizo", state.primaryTenant.name)
        assertEquals("Apply", state.strings.findValue("apply"))
        assertEquals(Color.parseColor("#F2F2F7"), state.colors.findColor("windowBackgroundTint"))
        assertFalse(state.timetable.sheets.isEmpty())
    }
}
