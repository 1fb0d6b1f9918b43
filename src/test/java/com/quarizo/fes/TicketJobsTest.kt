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
import server.FestivalServer
import java.io.File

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
        // Links that need the account open sign-in until the token's user has loaded.
        settle { !state().user.isEmpty() && !state().user.isGuest }
    }

    /** Time passes while it waits (the screens here run timed animations). */
    override fun step() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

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
        // "Go to cart" opens the photo cart: the photo and the cart's summary.
        val added = { activity.supportFragmentManager.findFragmentByTag("overlay")!!.childFragmentManager.findFragmentByTag("CART_MESSAGE") as app.ui.SlideUpDialogFragment? }
        settle { added()?.isResumed == true }
        added()!!.primaryButton.performClick()
        settle { shownText("Check the photos in your cart, then go to checkout.").isNotEmpty() }
        assertEquals("1", (views(R.id.photo_cart_number_value).single() as TextView).text.toString())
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
        settle { state().rewards.isNotEmpty() }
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

    @Test
    fun rallyScannerStampsTheQuestFromACameraFrame() {
        link("quarizo://rallies/1")
        settle { views(R.id.rally_qrcode_button).isNotEmpty() } // the rally comes late under load
        views(R.id.rally_qrcode_button).first().performClick()
        settle { views(R.id.qr_scanner_preview_view).isNotEmpty() }
        // The frame reaches BarcodeAnalyzer; BarcodeResultHandler hands the code to the rally.
        androidx.camera.core.CameraFrames.offer(qrPng("quarizo://quests/q1sun?code=SUN-QR-1"), 0)
        settle { shownText("Get your reward").isNotEmpty() }
        assertEquals(1, shownText("Get your reward").size)
    }

    @Test
    fun rallyScannerShowsTheCameraImage() {
        link("quarizo://rallies/1")
        settle { views(R.id.rally_qrcode_button).isNotEmpty() }
        views(R.id.rally_qrcode_button).first().performClick()
        settle { views(R.id.qr_scanner_preview_view).isNotEmpty() }
        // A frame with no code in it: the scanner stays open, and its preview shows the frame.
        val frame = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val image = { (views(R.id.qr_scanner_preview_view).first() as android.view.ViewGroup).getChildAt(0) as android.widget.ImageView }
        settle { androidx.camera.core.CameraFrames.offer(frame, 0); image().drawable != null }
        assertTrue(image().drawable != null)
    }

    @Test
    fun sdkHostOpensTheTicketListAndTheSentTicketIsReceivedIntoIt() {
        // The example host (start command sdk) opens the SDK's ticket list; its first load asks the
        // SDK host (the stand-in) and finds the sample user's unopened ticket.
        withOwnSdkHost { host ->
            settle { inDialogs(jp.soltara.tixpluslib.R.id.dialog_message_text) != null }
            val tabs = ArrayList<View>().also { host.window.decorView.findViewsWithText(it, "Upcoming", View.FIND_VIEWS_WITH_TEXT) }
            assertEquals(1, tabs.size)
            val message = inDialogs(jp.soltara.tixpluslib.R.id.dialog_message_text) as TextView
            assertEquals("A ticket was sent to you. Receive it now?", message.text.toString())
            // Received, it is opened at the SDK host and listed among the upcoming tickets.
            inDialogs(jp.soltara.tixpluslib.R.id.positive_button)!!.performClick()
            val listed = { ArrayList<View>().also { host.window.decorView.findViewsWithText(it, "Summer Sound 2025", View.FIND_VIEWS_WITH_TEXT) } }
            settle { listed().isNotEmpty() }
            assertEquals(1, listed().size)
        }
    }

    /** The first shown view with the id in any open dialog (the sheets). */
    private fun inDialogs(id: Int) = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.window?.decorView?.findViewById<View>(id) }.firstOrNull { it.isShown }

    /** Links the sample's second ticket by its phone and reference number, up to the list of the tickets to add. */
    private fun openTheTicketsToAdd() {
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
    }

    @Test
    fun ticketLinkingSendsTheCodeThenListsTheTicketsToAdd() {
        openTheTicketsToAdd()
        assertEquals("#2", (inDialogs(R.id.id_ticket_id_value) as TextView).text.toString())
        // Only the footer holds the send button; sent, the progress closes and the user's tickets hold #2.
        val send = { shownDialogs().flatMap { it.findViewsWithId(R.id.ticket_registration_ticket_footer_send_button) } }
        val list = inDialogs(R.id.ticket_registration_tickets_recycler_view) as androidx.recyclerview.widget.RecyclerView
        settle { list.scrollToPosition(list.adapter!!.itemCount - 1); send().isNotEmpty() }
        assertEquals(listOf("Register tickets"), send().map { (it as TextView).text.toString() })
        send().single().performClick()
        settle { state().tickets.any { it.id == 2 } && shownDialogs().none { it.findViewById<View>(R.id.alertTitle) != null } }
        assertTrue(state().tickets.any { it.id == 2 })
    }

    @Test
    fun ticketLinkingLeavesOutATicketUntickedBeforeSending() {
        openTheTicketsToAdd()
        // The user unticks #2, then sends: the progress closes and #2 is still not the user's at the backend.
        inDialogs(R.id.id_ticket_container)!!.performClick()
        val send = { shownDialogs().flatMap { it.findViewsWithId(R.id.ticket_registration_ticket_footer_send_button) } }
        val list = inDialogs(R.id.ticket_registration_tickets_recycler_view) as androidx.recyclerview.widget.RecyclerView
        settle { list.scrollToPosition(list.adapter!!.itemCount - 1); send().isNotEmpty() }
        send().single().performClick()
        settle { shownDialogs().none { it.findViewById<View>(R.id.alertTitle) != null } }
        assertEquals(404, backend("GET", "v1/my/tickets/2").responseCode)
    }

    /** Signs in by e-mail on the Tickets tab, as My tickets asks, and opens the first ticket's bundle. */
    private fun openTheBundle() {
        val shown = { id: Int -> inDialogs(id) ?: views(id).firstOrNull() }
        activity.findViewById<View>(R.id.navigation_ticket_order).performClick()
        // The activation signs the device up with its token: the sample user's token brings that user back.
        settle { !state().user.isEmpty() }
        if (state().user.isGuest) {
            settle { shown(R.id.ticket_orderables_action_button) != null }
            shown(R.id.ticket_orderables_action_button)!!.performClick()
            settle { shown(R.id.user_verification_edit_text) != null }
            (shown(R.id.user_verification_edit_text) as TextView).text = "fan@example.com"
            shown(R.id.user_verification_button)!!.performClick()
            settle { shown(R.id.user_verification_confirm_code_edit_text_3) != null }
            val code = server.verificationCode("fan@example.com")
            listOf(R.id.user_verification_confirm_code_edit_text_0, R.id.user_verification_confirm_code_edit_text_1,
                R.id.user_verification_confirm_code_edit_text_2, R.id.user_verification_confirm_code_edit_text_3)
                .forEachIndexed { i, id -> (shown(id) as TextView).text = code[i].toString() }
            shown(R.id.user_verification_confirm_auth_button)!!.performClick()
        }
        settle { shownText("My tickets").isNotEmpty() && inDialogs(R.id.user_verification_confirm_auth_button) == null }
        var tab = shownText("My tickets").first()
        while (!tab.isClickable) tab = tab.parent as View
        tab.performClick()
        settle { shownText("1-day pass (Day 1)").isNotEmpty() }
        var card = shownText("1-day pass (Day 1)").first()
        while (card.id != R.id.my_tickets_item_container) card = card.parent as View
        // Frames come as the clock goes on: the slider's colour loop never ends, so an unpaused
        // choreographer, which moves the clock on each frame, would keep the looper from idling.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        card.performClick()
        settle { inDialogs(R.id.ticket_bundle_slider_seekbar) != null }
    }

    @Test
    fun aTicketsBundleOpensFromMyTicketsAndSlidingUsesIt() {
        openTheBundle()
        val bar = inDialogs(R.id.ticket_bundle_slider_seekbar) as android.widget.SeekBar
        assertTrue((inDialogs(R.id.ticket_bundle_slider_bg) as android.widget.ImageView).drawable is android.graphics.drawable.GradientDrawable)
        bar.progress = bar.max
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        settle { inDialogs(R.id.slide_up_dialog_primary_button) != null }
        inDialogs(R.id.slide_up_dialog_primary_button)!!.performClick()
        // The offline-usable ticket is used on the device, and the open bundle shows it used.
        settle { (inDialogs(R.id.ticket_bundle_slider_message_label) as TextView).text == "1 ticket(s) used." }
        assertEquals("1 ticket(s) used.", (inDialogs(R.id.ticket_bundle_slider_message_label) as TextView).text.toString())
        assertEquals(com.solbevia.fespli.model.TicketStatus.USED, state().tickets.single { it.id == 1 }.status)
    }

    @Test
    fun aTicketSentFromItsBundleIsReceivedByItsLink() {
        openTheBundle()
        inDialogs(R.id.ticket_bundle_item_button)!!.performClick()
        val methods = { shownDialogs().flatMap { it.findViewsWithId(R.id.party_invitation_item_background) } }
        settle { methods().size == 3 }
        methods()[1].performClick() // by e-mail
        settle { state().tickets.single { it.id == 1 }.isTransfering == true }
        // The link and code that the e-mail carries, opened by the receiver.
        link("quarizo://ticket_transfers/1?code=" + server.lastVerificationCode())
        settle { inDialogs(R.id.ticket_transfer_accept_accept_button) != null }
        inDialogs(R.id.ticket_transfer_accept_accept_button)!!.performClick()
        settle { state().tickets.single { it.id == 1 }.isTransfering == false && shownText("The ticket was received.").isNotEmpty() }
        assertEquals(false, state().tickets.single { it.id == 1 }.isTransfering)
        assertEquals(1, shownText("The ticket was received.").size)
        // The dismissed sheet no longer listens to the store.
        val sheetListeners = { application.store.subscriptions.count { it.listener.javaClass.name.startsWith("app.party.ui.TicketTransferAcceptFragment") } }
        settle { sheetListeners() == 0 }
        assertEquals(0, sheetListeners())
    }

    @Test
    fun admissionOpensItsAgreementThenTheRegistrationList() {
        link("quarizo://admission")
        settle { views(R.id.agreement_button).isNotEmpty() }
        assertTrue(shownText("Register for admission").isNotEmpty())
        views(R.id.agreement_button).first().performClick()
        // The list keys its dates' registrations by festival date, whose stages hold their slots.
        settle { views(R.id.admission_registration_completion_button).isNotEmpty() }
        assertEquals(1, shownText("Complete registration").size)
    }

    private fun shownDialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun View.findViewsWithId(id: Int) = ArrayList<View>().also { findViewsWithId(id, it) }.filter { it.isShown }

    /** Runs body with the SDK host at a backend of its own, fresh from the sample data (receiving and stamping change it). */
    private fun withOwnSdkHost(body: (android.app.Activity) -> Unit) {
        val own = FestivalServer.start(File("../stubs/server-data"), 0)
        val shared = System.getProperty("tixplus.sdkHost")
        System.setProperty("tixplus.sdkHost", own.url())
        val host = start.SdkHost.controller()
        // The host app closes at the end, and its loads finish before its backend stops: the SDK's list status events,
        // database and API client are process-wide, so what it did late could reach the next host. What the loads posted
        // to the main thread runs too: a status event left queued is dropped at the test's end, and its LiveData, still
        // waiting for it, never delivers a status again (the next host's list would stay empty).
        try { body(host.setup().get()) } finally { host.pause().stop().destroy(); awaitBackground(); shadowOf(Looper.getMainLooper()).idle(); System.setProperty("tixplus.sdkHost", shared); own.stop() }
    }

    /** The SDK's example host with the sample order's smart ticket page open (the sent ticket received first). */
    private fun sdkTicketPage(host: android.app.Activity): android.app.Activity {
        val row = { ArrayList<View>().also { host.window.decorView.findViewsWithText(it, "Day 1 Standing 1", View.FIND_VIEWS_WITH_TEXT) } }
        // The user receives the sent ticket whenever the SDK asks.
        settle { inDialogs(jp.soltara.tixpluslib.R.id.positive_button)?.performClick(); row().isNotEmpty() }
        fun texts(v: View): List<CharSequence> = if (v is TextView && v.isShown) listOf(v.text)
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        // What a failure leaves, to tell a list that never loaded from one whose page was never made.
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<String> =
            fm.fragments.flatMap { listOf(it.javaClass.simpleName + ":" + it.lifecycle.currentState) + fragments(it.childFragmentManager) }
        val lists = ArrayList<View>().also { host.window.decorView.findViewsWithId(jp.soltara.tixpluslib.R.id.ticket_list_recycler_view, it) }
        assertTrue("The SDK host shows " + (listOf(host.window.decorView) + shownDialogs()).flatMap(::texts) +
            ", fragments " + fragments((host as androidx.fragment.app.FragmentActivity).supportFragmentManager) +
            ", list rows " + lists.map { (it as androidx.recyclerview.widget.RecyclerView).adapter?.itemCount } +
            ", SDK API at " + jp.soltara.tixpluslib.api.service.BaseApi.mHost + " for " + System.getProperty("tixplus.sdkHost"), row().isNotEmpty())
        (row().first().parent as View).performClick()
        settle { host.findViewById<View>(jp.soltara.tixpluslib.R.id.footer_consume_button)?.isShown == true }
        val holder = { ArrayList<View>().also { host.window.decorView.findViewsWithText(it, "Hana Sato (holder)", View.FIND_VIEWS_WITH_TEXT) } }
        settle { holder().isNotEmpty() }
        assertTrue(holder().isNotEmpty())
        return host
    }

    /** The sample user's ticket 9001 as the SDK host (the stand-in) lists it. */
    private fun sdkHostTicket(): org.json.JSONObject {
        val connection = java.net.URL(System.getProperty("tixplus.sdkHost") + "api/list_load/summer").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("{\"user_id\":501}".toByteArray()) }
        val json = org.json.JSONObject(connection.inputStream.bufferedReader().readText())
        val tickets = json.getJSONObject("response").getJSONObject("info").getJSONArray("user_tickets")
        return (0 until tickets.length()).map { tickets.getJSONObject(it) }.first { it.getInt("user_ticket_id") == 9001 }
    }

    @Test
    fun sdkSmartTicketUsedWithItsPasscodeIsStampedAtTheHost() {
        withOwnSdkHost { opened ->
            val host = sdkTicketPage(opened)
            host.findViewById<View>(jp.soltara.tixpluslib.R.id.footer_consume_button).performClick()
            val dialog = { org.robolectric.shadows.ShadowDialog.getLatestDialog() }
            settle { dialog()?.findViewById<View>(jp.soltara.tixpluslib.R.id.passcode_edit_text) != null }
            dialog().findViewById<TextView>(jp.soltara.tixpluslib.R.id.passcode_edit_text).text = "1234"
            dialog().findViewById<View>(jp.soltara.tixpluslib.R.id.positive_button).performClick()
            settle { sdkHostTicket().getLong("stamped_at_milli") != 0L }
            assertTrue(sdkHostTicket().getLong("stamped_at_milli") != 0L)
        }
    }

    @Test
    fun sdkGatePassListsTheOrdersShownTicketAndEntersIt() {
        withOwnSdkHost { opened ->
            val host = sdkTicketPage(opened)
            host.findViewById<View>(jp.soltara.tixpluslib.R.id.gate_pass_enter).performClick()
            val sheet = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView }
            settle { sheet()?.findViewById<TextView>(jp.soltara.tixpluslib.R.id.gate_pass_count)?.text?.toString() == "1 / 1" }
            // Only the unblurred ticket (branch 1; branch 2 is being sent) is listed, already selected.
            assertEquals("1 / 1", sheet()!!.findViewById<TextView>(jp.soltara.tixpluslib.R.id.gate_pass_count).text.toString())
            sheet()!!.findViewById<View>(jp.soltara.tixpluslib.R.id.gate_pass_stamp_button).performClick()
            settle { sdkHostTicket().getLong("stamped_at_milli") != 0L }
            assertEquals("Entered", sheet()!!.findViewById<TextView>(jp.soltara.tixpluslib.R.id.gatepass_message).text.toString())
            assertTrue(sdkHostTicket().getLong("stamped_at_milli") != 0L)
        }
    }

    @Test
    fun sdkGatePassLeftBeforeItOpensOpensNothing() {
        withOwnSdkHost { opened ->
            val host = sdkTicketPage(opened)
            val enter = host.findViewById<View>(jp.soltara.tixpluslib.R.id.gate_pass_enter)
            enter.performClick()
            // The user goes back to the list within the second before the gate pass opens.
            var page = enter
            while (page.findViewById<View>(jp.soltara.tixpluslib.R.id.back_button)?.isShown != true) page = page.parent as View
            page.findViewById<View>(jp.soltara.tixpluslib.R.id.back_button).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            assertEquals(null, inDialogs(jp.soltara.tixpluslib.R.id.gate_pass_count))
        }
    }

    @Test
    fun sdkSendSheetSharedByQrOpensTheQrShareScreen() {
        withOwnSdkHost { opened ->
            val host = sdkTicketPage(opened)
            val web = sendSheet(host)
            // The service's send page reports the sent ticket to the bridge, then follows its QR link.
            val bridge = shadowOf(web()).getJavascriptInterface("androidCallbackHandler")
            bridge.javaClass.getMethod("postJsMessage", String::class.java).invoke(bridge,
                "{\"callbackId\":1,\"callable\":{\"service\":\"t\",\"action\":\"ticketDistributed\",\"params\":[{\"user_tickets\":[{\"user_ticket_id\":9001}]}]}}")
            assertTrue(follow(web()!!, "emtg://distribute/send_qr/share-9001"))
            settle { shadowOf(host).nextStartedActivity?.also { started = it } != null }
            assertEquals("jp.soltara.tixpluslib.ticket.QRShareActivity", started!!.component!!.className)
            assertEquals("/share-9001", started!!.getStringExtra("qr_session_id"))
        }
    }

    private var started: Intent? = null

    /** Taps the ticket page's send button and waits for the sheet's web page; gives its current WebView. */
    private fun sendSheet(host: android.app.Activity): () -> android.webkit.WebView? {
        host.findViewById<View>(jp.soltara.tixpluslib.R.id.footer_send_button).performClick()
        val web = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<android.webkit.WebView>(jp.soltara.tixpluslib.R.id.web_view) }
        settle { web() != null }
        return web
    }

    /** The shown web page follows a link to url (its client decides first: true keeps the page). */
    private fun follow(web: android.webkit.WebView, url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = mapOf<String, String>()
    })

    @Test
    fun sdkSendSheetKeepsItsBridgeForTheServicesPagesOnly() {
        withOwnSdkHost { opened ->
            val web = sendSheet(sdkTicketPage(opened))
            val bridge = { shadowOf(web()).getJavascriptInterface("androidCallbackHandler") }
            // A link on the service's page to another site opens that site's page in the sheet, without the bridge;
            assertFalse(follow(web()!!, "https://www.example.org/"))
            assertEquals(null, bridge())
            // a link back to the service's pages brings it back.
            assertFalse(follow(web()!!, System.getProperty("tixplus.sdkHost") + "ticket/distribution/summer"))
            assertTrue(bridge() != null)
        }
    }

    /** Runs statements on the ticket SDK's database once the host's loads have finished (a list refresh still running would write its rows over the change). */
    private fun sdkDatabase(vararg sql: String) { awaitBackground(); sql.forEach { jp.soltara.tixpluslib.Application.database.openHelper.writableDatabase.execSQL(it) } }

    @Test
    fun sdkGatePassOfTheOrdersSecondTicketShowsItsSeat() {
        withOwnSdkHost { opened ->
            sdkTicketPage(opened)
            // The order's seats are shown by now, and its second ticket (branch 2) has one.
            sdkDatabase("UPDATE mst_tickets SET seat_display_at_milli = 1 WHERE mst_concert_id = 1",
                "INSERT OR REPLACE INTO user_ticket_seats (user_ticket_id, gate, row, seat1) VALUES (9002, 'A', 'C', '7')")
            val gatePass = jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassViewModel()
            gatePass.gatePassList.observeForever {}
            gatePass.setHeaderCell("ORD-1")
            gatePass.setMainCell("ORD-1", mutableListOf(2))
            assertEquals(listOf("C 7"), gatePass.gatePassList.value!!.map { (it as jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassViewItem.MainCell).seatInfo })
        }
    }

    @Test
    fun sdkGatePassOfBothTicketsCountsTheFirstOneSelected() {
        withOwnSdkHost { opened ->
            sdkTicketPage(opened)
            // Only branch 1 can be let in (branch 2 is being sent), so it alone starts selected.
            val gatePass = jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassViewModel()
            gatePass.countText.observeForever {}
            gatePass.setHeaderCell("ORD-1")
            gatePass.setMainCell("ORD-1", mutableListOf(1, 2))
            assertEquals("1 / 2", gatePass.countText.value)
        }
    }

    @Test
    fun sdkSharedTicketsCancelAsksWithItsMessage() {
        withOwnSdkHost { opened ->
            val host = sdkTicketPage(opened) as androidx.fragment.app.FragmentActivity
            // The order's second ticket (index 1) is shared.
            sdkDatabase("UPDATE user_tickets SET blur_status = 7 WHERE user_ticket_id = 9002")
            val page = fragments(host.supportFragmentManager).filterIsInstance<jp.soltara.tixpluslib.ticket.smartticket.SmartTicketFragment>().first().getViewModel()
            page.updateTicketViews()
            page.onBlurButtonClick(1)
            settle { inDialogs(jp.soltara.tixpluslib.R.id.dialog_message_text) != null }
            assertEquals("Cancel sharing this ticket?", (inDialogs(jp.soltara.tixpluslib.R.id.dialog_message_text) as TextView).text.toString())
        }
    }

    @Test
    fun sdkTicketPageWithTheSeatInTheTitleTitlesEachTicketWithItsOwnSeat() {
        withOwnSdkHost { opened ->
            sdkTicketPage(opened)
            // The order's ticket face puts the seat in the concert's title.
            sdkDatabase("UPDATE mst_tickets SET ticket_face_type = 3, is_seat_in_title = 1 WHERE mst_concert_id = 1")
            val page = jp.soltara.tixpluslib.ticket.tickets.TicketPageViewModel()
            page.tickets.observeForever {}
            page.generateList("ORD-1")
            assertEquals(listOf("Day 1Standing", "Day 1Standing"), page.tickets.value!!.map { it.venue.toString() })
        }
    }

    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun sdkTextShrunkToItsWidthKeepsTheSizeThatFitUnderALargerFontScale() {
        RuntimeEnvironment.setFontScale(2f)
        val attrs = org.robolectric.Robolectric.buildAttributeSet().addAttribute(jp.soltara.tixpluslib.R.attr.autoSizeTextSelf, "true").build()
        val text = jp.soltara.tixpluslib.ticket.TextViewWrap(activity, attrs)
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 20f)
        text.text = "Day 1 Gate A 12"
        text.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The text is set at the size that fit its width, so it is as tall as the view measured for it.
        val shown = android.text.StaticLayout.Builder.obtain(text.text, 0, text.text.length, text.paint, text.measuredWidth).build()
        assertTrue(text.textSize < 20f)
        assertEquals(text.measuredHeight, shown.height)
    }

    @Test
    fun photoTakenOutOfTheCartLeavesIt() {
        link("quarizo://photos/2")
        settle { views(R.id.photo_detail_cart_button).isNotEmpty() }
        views(R.id.photo_detail_cart_button).first().performClick()
        settle { state().photo.cartPhotoIds.isNotEmpty() }
        // In the cart, the button offers its removal.
        views(R.id.photo_detail_cart_button).first().performClick()
        val sheet = { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        settle { sheet()?.listView != null }
        sheet()!!.listView.performItemClick(null, 0, 0)
        settle { state().photo.cartPhotoIds.isEmpty() }
        assertTrue(state().photo.cartPhotoIds.isEmpty())
    }

    @Test
    fun purchasedPhotoIsDownloadedByItsWork() {
        // WorkManager set up as a device's startup does, in the app's own process.
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowApplication.setProcessName(app.packageName)
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().setDefaultProcessName(app.packageName).build())
        link("quarizo://photos/1")
        settle { views(R.id.photo_detail_download_button).isNotEmpty() }
        views(R.id.photo_detail_download_button).first().performClick()
        val notifications = app.getSystemService(android.app.NotificationManager::class.java)
        val done = { notifications.activeNotifications.firstOrNull { it.notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) == "Download complete" } }
        settle { done() != null }
        // Its tap opens the saved photo.
        assertTrue(shadowOf(done()!!.notification.contentIntent).savedIntent.data != null)
    }

    /** The sample user's reward as the backend stand-in holds it. */
    private fun backendReward(id: Int): org.json.JSONObject {
        val connection = java.net.URL(server.url() + "v1/my/rewards").openConnection() as java.net.HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer sample-token")
        val rewards = org.json.JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("data")
        return (0 until rewards.length()).map { rewards.getJSONObject(it) }.first { it.getString("id") == id.toString() }
    }

    @Test
    fun aRewardSlidAndConfirmedIsUsedAtTheBackend() {
        // The lounge pass is listed in its own segment (the rally's reward, which other tests use, is not).
        link("quarizo://rewards?segment=vip")
        // While it waits, the user pulls the list to refresh now and then (its fetch may be behind another).
        var waited = 0
        settle {
            if (++waited % 100 == 0) views(R.id.reward_list_swipe_refresh_layout).firstOrNull()?.let {
                org.robolectric.util.ReflectionHelpers.getField<androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener>(it, "mListener").onRefresh()
            }
            shownText("Lounge pass").isNotEmpty()
        }
        views(R.id.reward_list_item_background).first().performClick()
        val sheet = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView }
        settle { sheet()?.findViewById<View>(R.id.pass_slider_seekbar) != null }
        val bar = sheet()!!.findViewById<android.widget.SeekBar>(R.id.pass_slider_seekbar)
        bar.progress = 100
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        // The confirmation's Use choice sends PUT v1/my/rewards/1.
        val use = { shownDialogs().flatMap { d -> ArrayList<View>().also { d.findViewsWithText(it, "Use", View.FIND_VIEWS_WITH_TEXT) } }.firstOrNull { it.isShown && (it as TextView).text.toString() == "Use" } }
        settle { use() != null }
        var choice = use()!!
        while (!choice.isClickable) choice = choice.parent as View
        choice.performClick()
        settle { backendReward(1).getJSONObject("attributes").getString("status") == "used" }
        assertEquals("used", backendReward(1).getJSONObject("attributes").getString("status"))
        // The app's state has it used too (what the sheet shows).
        settle { state().rewards.single { it.id == 1 }.status == com.solbevia.fespli.model.RewardStatus.USED }
        assertEquals(com.solbevia.fespli.model.RewardStatus.USED, state().rewards.single { it.id == 1 }.status)
    }

    @Test
    fun sdkHostCachesItsMyPageMenuFromTheSetHost() {
        withOwnSdkHost { host ->
            val cached = { host.getSharedPreferences("EmtgPreferences", 0).getString("emtg_key_menu_cache", null) }
            settle { cached() != null }
            assertTrue(cached()!!.contains("\"Profile\""))
        }
    }

    /** The titles of the questionnaires listed for the chosen date in the admission list. */
    private fun dateQuestionnaires() = views(R.id.admission_registration_date_container)
        .flatMap { c -> (0 until (c as android.view.ViewGroup).childCount).map { c.getChildAt(it) } }
        .filterIsInstance<com.solbevia.fespli.view.RoundTextButton>().map { it.titleView.text.toString() }

    private fun chooseDate(title: String) = views(R.id.admission_registration_dates_toggle_button).first()
        .let { ArrayList<View>().also { list -> it.findViewsWithText(list, title, View.FIND_VIEWS_WITH_TEXT) } }.first().performClick()

    @Test
    fun admissionDateChoiceListsThatDatesQuestionnaires() {
        link("quarizo://admission")
        settle { views(R.id.agreement_button).isNotEmpty() }
        views(R.id.agreement_button).first().performClick()
        // The first date to come is chosen: Day 1's health check, personal information and certificate.
        settle { dateQuestionnaires().size == 3 }
        assertEquals(3, dateQuestionnaires().size)
        chooseDate("Day 2")
        settle { dateQuestionnaires().size == 1 }
        assertEquals(listOf("Medical questionnaire"), dateQuestionnaires())
    }

    @Test
    fun admissionOfADateWhoseQuestionnairesAreAnsweredShowsItsCompletion() {
        // Day 2's health check answered, as its questionnaire screen saves it.
        val flow = util.ViewUtils.getAdmissionFlow(activity)!!
        val result = flow.getResult(5, app.state.Customer.NoneCustomer.instance)
        result.update("today_temp", "36.5")
        flow.appState.state.stores.questionnaireResults.saveResult(result)
        link("quarizo://admission")
        settle { views(R.id.admission_registration_dates_toggle_button).isNotEmpty() }
        chooseDate("Day 2")
        settle { views(R.id.admission_registration_completion_button).firstOrNull()?.isEnabled == true }
        views(R.id.admission_registration_completion_button).first().performClick()
        settle { views(R.id.admission_completion_recycler_view).isNotEmpty() && shownText("Date").isNotEmpty() }
        assertEquals(1, shownText("Date").size)
    }

    /**
     * Opens the first ticket's detail from My page and taps the view with the id in the row of the
     * first item that row picks, once laid out (the list is rebuilt as the party's detail comes).
     */
    private fun tapInTheTicketDetail(id: Int, row: (ticketdetail.TicketDetailItem) -> Boolean) {
        link("quarizo://my_page")
        settle { views(R.id.id_ticket_container).isNotEmpty() } // My page fills late under load
        // The sample ticket in the party (the linking test may add others to the user).
        views(R.id.id_ticket_container).let { all -> all.firstOrNull { it.findViewById<TextView>(R.id.id_ticket_id_value)?.text?.contains("1000000001") == true } ?: all.first() }.performClick()
        val list = { views(R.id.ticket_detail_recycler_view).firstOrNull() as androidx.recyclerview.widget.RecyclerView? }
        var tapped = false
        settle {
            val at = (list()?.adapter as ticketdetail.TicketDetailAdapter?)?.items?.indexOfFirst(row) ?: -1
            if (!tapped && at >= 0) list()!!.scrollToPosition(at)
            if (!tapped && at >= 0) list()!!.findViewsWithId(id).firstOrNull()?.let { it.performClick(); tapped = true }
            tapped
        }
    }

    @Test
    fun aTicketsPartyInvitationIsCreatedAndShared() {
        tapInTheTicketDetail(R.id.party_detail_footer_add_button) { it is ticketdetail.TicketDetailItem.PartyEditItem }
        settle { views(R.id.party_invitation_item_background).size == 3 }
        views(R.id.party_invitation_item_background).first().performClick() // LINE: shared as text
        // The share chooser, among what the activity started (a permission request may come first).
        var shared: Intent? = null
        settle {
            while (shared == null) shared = (shadowOf(activity).nextStartedActivity ?: break).takeIf { it.action == Intent.ACTION_CHOOSER }
            shared != null
        }
        val text = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("party_invitations/"))
    }

    private fun backend(method: String, path: String) = (java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection)
        .apply { requestMethod = method; setRequestProperty("Authorization", "Bearer sample-token") }

    private fun java.net.HttpURLConnection.send(body: String) = apply {
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toByteArray()) }
    }

    private fun java.net.HttpURLConnection.data() = org.json.JSONObject(inputStream.bufferedReader().readText()).getJSONObject("data")

    @Test
    fun aTicketsPartyDetailLeavesTheParty() {
        // An invitation made while still a member, accepted after the leave.
        val invitation = backend("POST", "v1/parties/1/invitations").data()
        val code = server.lastVerificationCode()
        // The party's detail, and its leave button.
        tapInTheTicketDetail(R.id.ticket_detail_date_item_background) { it is ticketdetail.TicketDetailItem.PartyItem }
        // Its footer, under the party's tickets, holds the leave button.
        val detail = { views(R.id.party_detail_recycler_view).firstOrNull() as androidx.recyclerview.widget.RecyclerView? }
        val leave = { detail()?.findViewsWithId(R.id.party_detail_footer_leave_button)?.firstOrNull() }
        val ok = { shownDialogs().flatMap { it.findViewsWithId(android.R.id.button1) }.firstOrNull() }
        // The button asks to confirm once the party's detail has loaded (before, a tap does nothing).
        settle {
            if (ok() == null) detail()?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            if (ok() == null) leave()?.performClick()
            ok() != null
        }
        ok()!!.performClick()
        rejoin(invitation, code)
    }

    @Test
    fun aTicketDetailLeavesThePartyAndItsInvitationJoinsAgain() {
        val invitation = backend("POST", "v1/parties/1/invitations").data()
        val code = server.lastVerificationCode()
        // The ticket's own detail: the leave button beside "Add a member".
        tapInTheTicketDetail(R.id.party_detail_footer_leave_button) { it is ticketdetail.TicketDetailItem.PartyEditItem }
        val ok = { shownDialogs().flatMap { it.findViewsWithId(android.R.id.button1) }.firstOrNull() }
        settle { ok() != null }
        ok()!!.performClick()
        rejoin(invitation, code)
    }

    /** Left, the party is no longer the user's; its invitation's link, accepted with the ticket that left, joins it again. */
    private fun rejoin(invitation: org.json.JSONObject, code: String) {
        settle { backend("GET", "v1/my/parties/1").responseCode == 404 }
        assertEquals(404, backend("GET", "v1/my/parties/1").responseCode)
        // The picker offers the ticket that left chosen.
        link("quarizo://party_invitations/" + invitation.getString("id") + "?code=" + code)
        val accept = { shownDialogs().flatMap { it.findViewsWithId(R.id.ticket_picker_footer_button) }.firstOrNull { it.hasOnClickListeners() } }
        settle { accept() != null }
        accept()!!.performClick()
        settle { backend("GET", "v1/my/parties/1").responseCode == 200 }
        assertEquals(200, backend("GET", "v1/my/parties/1").responseCode)
    }

    @Test
    fun photoAlbumsListedHideTheEmptyMessage() {
        link("quarizo://photos")
        settle { views(R.id.photo_cell_container).isNotEmpty() }
        assertTrue(views(R.id.all_photo_empty_message).isEmpty())
    }

    // The ticket SDK (sdk helper).

    @Test
    fun sdkStampTicketPageOpensUncoveredForItsConsumeButton() {
        withOwnSdkHost { host ->
            val row = { ArrayList<View>().also { host.window.decorView.findViewsWithText(it, "Day 2 Gate B 1", View.FIND_VIEWS_WITH_TEXT) } }
            val list = { host.findViewById<androidx.recyclerview.widget.RecyclerView>(jp.soltara.tixpluslib.R.id.ticket_list_recycler_view) }
            // The Day 2 order's row lies below the fold.
            settle { inDialogs(jp.soltara.tixpluslib.R.id.positive_button)?.performClick(); list()?.scrollBy(0, 400); row().isNotEmpty() }
            (row().first().parent as View).performClick()
            settle { host.findViewById<View>(jp.soltara.tixpluslib.R.id.footer_consume_button)?.isShown == true }
            // The user's face picture is loaded for the page, so no notice about it (an empty one) covers the page.
            assertEquals(null, inDialogs(jp.soltara.tixpluslib.R.id.dialog_message_text))
            host.findViewById<View>(jp.soltara.tixpluslib.R.id.footer_consume_button).performClick()
            settle { inDialogs(jp.soltara.tixpluslib.R.id.passcode_edit_text) != null }
            assertEquals("Use ticket", (inDialogs(jp.soltara.tixpluslib.R.id.dialog_title_text) as TextView).text.toString())
        }
    }

    @Test
    fun anOwnTicketAddedFromThePartyInvitationJoinsTheParty() {
        // The user's second ticket (ticket 2), linked at the backend as its registration does.
        val registration = backend("POST", "v1/my/ticket_registrations").send("{\"phone_number\":\"09000000002\",\"reference_number\":\"1000000002\"}").data()
        val token = backend("PUT", "v1/my/ticket_registrations/" + registration.getString("id")).send("{\"code\":\"${server.lastVerificationCode()}\"}")
            .data().getJSONObject("attributes").getString("token")
        assertEquals(200, backend("POST", "v1/my/tickets").send("{\"ticket_registration_token\":\"$token\",\"ids\":[2]}").responseCode)
        link("quarizo://my_page")
        settle { state().tickets.any { it.id == 2 } }
        tapInTheTicketDetail(R.id.party_detail_footer_add_button) { it is ticketdetail.TicketDetailItem.PartyEditItem }
        // The invitable tickets come last, under the ways to invite.
        val list = { views(R.id.party_invitation_recycler_view).firstOrNull() as androidx.recyclerview.widget.RecyclerView? }
        val row = { list()?.findViewsWithId(R.id.id_ticket_container)?.firstOrNull() }
        settle { list()?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }; row() != null }
        row()!!.performClick()
        val ok = { shownDialogs().flatMap { it.findViewsWithId(android.R.id.button1) }.firstOrNull() }
        settle { ok() != null }
        ok()!!.performClick()
        val parties = { backend("GET", "v1/my/tickets/2").data().getJSONObject("relationships").getJSONObject("parties").getJSONArray("data") }
        settle { parties().length() > 0 }
        assertEquals(1, parties().length())
    }
}
