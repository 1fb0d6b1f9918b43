package com.quarizo.fes

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.velsarix.VelsaRixManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Tickets, photos, rally and QR jobs of the first festival, as the signed-in sample user (the
 * backend stand-in's user 1), from the app links that open them.
 */
@RunWith(RobolectricTestRunner::class)
class TicketJobsTest : JobsTest() {

    @Before
    fun start() {
        // The sample user's device token in the first festival's preferences (what sign-in leaves there).
        RuntimeEnvironment.getApplication().getSharedPreferences("merryrock2023_fespli", 0).edit().putString("token", "sample-token").commit()
        launch()
        chooseTenant()
    }

    /** Time passes while it waits (the screens here run timed animations). */
    override fun settle(ms: Long, until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < deadline)
    }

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
        var error: Throwable? = null
        io.reactivex.rxjava3.core.Observable.create<Any> { app.effects.BillingManager.connectBillingClient(it) }.subscribe({}, { error = it })
        settle { error != null }
        assertTrue(error!!.message!!.startsWith("billing unavailable"))
        VelsaRixManager.INSTANCE.observeCart()
        settle { !VelsaRixManager.refreshRequested }
        assertFalse(VelsaRixManager.refreshRequested)
        assertEquals(0, VelsaRixManager.cartItems.size)
    }

    @Test
    fun rallyQuestStampedByItsLinkCompletesTheRallyAndItsRewardOpens() {
        link("quarizo://rallies/1")
        settle { shownText("Visit Sun Stage").isNotEmpty() }
        assertEquals(1, shownText("1/2").size)
        // The quest's QR link stamps it (kept offline first, then POST v1/my/achievements); the
        // rally is complete, and its reward is created and listed.
        link("quarizo://quests/q1sun?code=SUN-QR-1")
        settle(15_000) { state().rewards.isNotEmpty() }
        link("quarizo://rewards")
        settle { shownText("Rally badge").isNotEmpty() }
        assertEquals(1, shownText("Rally badge").size)
        // The reward opens its detail sheet, with its message and the slider that uses it.
        views(R.id.reward_list_item_background).first().performClick()
        val sheet = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView }
        settle { sheet()?.findViewById<View>(R.id.pass_slider_seekbar) != null }
        val message = ArrayList<View>().also { sheet()!!.findViewsWithText(it, "Show this at the info tent.", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, message.size)
    }

    /** A QR code of the text, as PNG bytes (what a camera frame brings). */
    private fun qrPng(text: String): ByteArray {
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300)
        val image = java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    @Test
    fun rallyScannerStampsTheQuestFromACameraFrame() {
        link("quarizo://rallies/1")
        settle { views(R.id.rally_qrcode_button).isNotEmpty() }
        views(R.id.rally_qrcode_button).first().performClick()
        settle { views(R.id.qr_scanner_preview_view).isNotEmpty() }
        // The frame reaches BarcodeAnalyzer; BarcodeResultHandler hands the code to the rally.
        androidx.camera.core.CameraFrames.offer(qrPng("quarizo://quests/q1sun?code=SUN-QR-1"), 0)
        settle(15_000) { shownText("Get your reward").isNotEmpty() }
        assertEquals(1, shownText("Get your reward").size)
    }

    @Test
    fun sdkHostOpensTheTicketListAndTheSentTicketIsReceivedIntoIt() {
        // The example host (start command sdk) opens the SDK's ticket list; its first load asks the
        // SDK host (the stand-in) and finds the sample user's unopened ticket.
        val host = start.SdkHost.open()
        settle { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val tabs = ArrayList<View>().also { host.window.decorView.findViewsWithText(it, "Upcoming", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, tabs.size)
        val message = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(jp.soltara.tixpluslib.R.id.dialog_message_text)
        assertEquals("A ticket was sent to you. Receive it now?", message.text.toString())
        // Received, it is opened at the SDK host and listed among the upcoming tickets.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(jp.soltara.tixpluslib.R.id.positive_button).performClick()
        val listed = { ArrayList<View>().also { host.window.decorView.findViewsWithText(it, "Summer Sound 2025", View.FIND_VIEWS_WITH_TEXT) } }
        settle { listed().isNotEmpty() }
        assertEquals(1, listed().size)
    }

    /** The first shown view with the id in any open dialog (the sheets). */
    private fun inDialogs(id: Int) = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.window?.decorView?.findViewById<View>(id) }.firstOrNull { it.isShown }

    @Test
    fun ticketLinkingSendsTheCodeThenListsTheTicketsToAdd() {
        link("quarizo://ticket_registration")
        settle { inDialogs(R.id.ticket_registration_send_button) != null }
        (inDialogs(R.id.ticket_registration_phone_number_edit_text) as TextView).text = "09000000002"
        (inDialogs(R.id.ticket_registration_reference_number_edit_text) as TextView).text = "1000000002"
        inDialogs(R.id.ticket_registration_send_button)!!.performClick()
        // The registration waits for the code sent to the phone, on its own screen.
        settle { inDialogs(R.id.ticket_registration_auth_code_edit_text_3) != null }
        val code = server.lastVerificationCode()
        listOf(R.id.ticket_registration_auth_code_edit_text_0, R.id.ticket_registration_auth_code_edit_text_1,
            R.id.ticket_registration_auth_code_edit_text_2, R.id.ticket_registration_auth_code_edit_text_3)
            .forEachIndexed { i, id -> (inDialogs(id) as TextView).text = code[i].toString() }
        inDialogs(R.id.ticket_registration_auth_send_button)!!.performClick()
        settle { inDialogs(R.id.id_ticket_id_value) != null }
        assertEquals("#2", (inDialogs(R.id.id_ticket_id_value) as TextView).text.toString())
    }
}
