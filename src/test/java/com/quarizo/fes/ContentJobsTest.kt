package com.quarizo.fes

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.AppAction
import app.effects.NotificationHelper
import app.home.HomeFragment2
import app.preferences.surveySkipped
import app.questionnaire.QuestionnaireDialogFragment
import app.state.QuestionnaireResultKey
import app.state.DeepLink
import com.google.firebase.messaging.RemoteMessage
import com.solbevia.fespli.PlayerActivity
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.NewsItemsData
import com.solbevia.fespli.model.SpecialNews
import com.solbevia.fespli.model.Walkthrough
import com.solbevia.fespli.model.WalkthroughImageType
import com.solbevia.fespli.model.WalkthroughPage
import com.solbevia.fespli.service.BootCompletedReceiver
import com.solbevia.fespli.service.FespliFirebaseMessagingService
import lineup.LineupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.ViewUtils
import walkthrough.WalkthroughDialogFragment

/**
 * Shell and content jobs on the backend stand-in: the walkthrough shown once, a pushed message's
 * notification tapped, a media item played in the in-app player, reminders for liked acts, the
 * backend's questionnaire.
 */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest : JobsTest() {

    @Before
    fun start() {
        launch()
        chooseTenant()
        // The safe calls give null while the database is missing, so the wait continues until
        // timetables exist; the reminder test relies on them.
        settle { state().database?.timetableDao()?.getAllTimetables()?.isNotEmpty() == true }
    }

    /**
     * Only the activity's own fragments are checked, not their children, and only those currently
     * visible.
     */
    private fun visible() = activity.supportFragmentManager.fragments.filter { it.isVisible }

    /**
     * Both are getters, so each access asks the application for the system service and wraps it in
     * its shadow again.
     */
    private val notifications get() = shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val alarms get() = shadowOf(application.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Builds a message on topic "news" with the given pairs as its data and "body" as its body;
     * the title comes from a "title" pair, or null without one. Then it taps the notification the
     * service posted.
     */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(FespliFirebaseMessagingService::class.java)
        // Parameter defaults are used.
        service.onMessageReceived(RemoteMessage(mapOf("topic" to "news", *data), data.toMap()["title"], "body"))
        // The notification just posted, by its id (the shadow keeps no order).
        notifications.activeNotifications.single { it.id == FespliFirebaseMessagingService.notificationId.get() }.notification.contentIntent.send()
        // Lets the tap's navigation reach the screen before the caller asserts.
        settle()
    }

    @Test
    fun aNewPushTokenIsBroadcastOnlyWithinTheApp() {
        Robolectric.setupService(FespliFirebaseMessagingService::class.java).onNewToken("token-2")
        settle()
        // Only the latest broadcast is checked: its package must be the app's own, which limits
        // delivery to this app.
        assertEquals(application.packageName, shadowOf(application).broadcastIntents.last().`package`)
    }

    @Test
    fun aFinishedWalkthroughShowsNoMore() {
        // The flavour's walkthrough (set here as an application would) shows at launch until finished.
        application.walkthrough = Walkthrough(1, arrayListOf(WalkthroughPage("last", WalkthroughImageType.IMAGE)))
        // Each call builds a fresh MainActivity and settles. It returns the fragment tagged
        // "AUTO_DIALOG", or null when there is none.
        val launch = { Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }.supportFragmentManager.findFragmentByTag("AUTO_DIALOG") }
        val shown = launch() as WalkthroughDialogFragment
        // The walkthrough has a single page, so its next button is the one that finishes it.
        shown.requireView().findViewById<View>(R.id.walkthrough_next_button).performClick()
        settle()
        // Passes whether another dialog or no dialog holds the tag, since `!is` is also true for
        // null.
        assertTrue(launch() !is WalkthroughDialogFragment)
    }

    @Test
    fun tappedPushRecordsTheMessageAndOpensItsLinkOrTheNotifications() {
        // A message with a url: tapping it opens that link, here the lineup.
        push("title" to "Lineup", "url" to "quarizo://lineup")
        // The tapped intent must target the app's package.
        assertEquals(application.packageName, shadowOf(notifications.allNotifications.last().contentIntent).savedIntent.`package`)
        // The newest message is at the front of the stored list, so first() holds the title just
        // pushed.
        assertEquals("Lineup", state().notifications.first().title)
        assertTrue(visible().any { it is LineupFragment })
        // A message without a url: tapping it falls back to the notification list.
        push("title" to "Parking")
        assertEquals("Parking", state().notifications.first().title)
        // The fragment is matched by its simple name.
        settle { visible().any { it.javaClass.simpleName == "NotificationListFragment" } }
        assertTrue(visible().any { it.javaClass.simpleName == "NotificationListFragment" })
    }

    @Test
    fun mediaItemPlaysInThePlayer() {
        settle { state().media.isNotEmpty() }
        (visible().first { it is HomeFragment2 } as HomeFragment2).onMediaClick(state().media.first())
        settle()
        // Takes and consumes the intent the click started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra(PlayerActivity.PLAYER_URL)!!.endsWith("_img/movie.mp4?opener=player"))
        // The player loads the stand-in's file (a second of audio) and shows its duration.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
        val duration = { player.get().findViewById<TextView>(R.id.exo_duration).text.toString() }
        // Loading runs off the main thread, so the test polls until the label reads one second.
        settle { duration() == "00:01" }
        assertEquals("00:01", duration())
        // Moves the player activity through its remaining lifecycle, which ends it.
        player.pause().stop().destroy()
    }

    @Test
    fun likedActsGetRemindersThatABootRegistersAgain() {
        // Picks the lowest id so the same act is chosen on every run.
        val first = state().database.timetableDao().getAllTimetables().minBy { it.id }
        application.store.dispatch(AppAction.Like(listOf(first.id)))
        settle()
        assertTrue(state().database.timetableDao().getTimetableById(first.id).isLiked)
        // A single alarm, 15 minutes before the act starts; for example, a 20:00 start gives a
        // trigger at 19:45.
        assertEquals(listOf(first.startAt!!.time - 15 * 60_000), alarms.scheduledAlarms.map { it.triggerAtTime })
        // A reboot clears the alarms; the receiver registers them again.
        alarms.scheduledAlarms.toList().forEach { (application.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(it.operation) }
        // Calls the receiver directly with the boot action.
        BootCompletedReceiver().onReceive(application, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Only the liked act's alarm comes back.
        assertEquals(1, alarms.scheduledAlarms.size)
        // Reminders switched off leave none; an unliked act has none.
        NotificationHelper.updateTimetableReminders(application, false)
        // Switching reminders off cancels the alarm.
        assertEquals(0, alarms.scheduledAlarms.size)
        // Reminders are switched back on before the unlike, so the empty result that follows comes
        // from the unlike itself.
        NotificationHelper.updateTimetableReminders(application, true)
        application.store.dispatch(AppAction.Unlike(listOf(first.id)))
        settle()
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    /** The shown view of the id, in the dialogs on top first, then the activity. */
    private fun shown(id: Int) = (ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + activity.window.decorView)
        .firstNotNullOfOrNull { it.findViewById<View>(id) }

    @Test
    fun newsContentShowsWhenItsRequestsFail() {
        // Waits until the home carries that news item, whose content is then at hand.
        settle { state().home?.news()?.any { it.title == "Shuttle buses" } == true }
        server.stop()
        (visible().first { it is HomeFragment2 } as HomeFragment2).onNewsClick(state().home.news().first { it.title == "Shuttle buses" })
        settle { shown(R.id.news_detail_item_content) != null }
        assertEquals("Buses run every 10 minutes.", (shown(R.id.news_detail_item_content) as TextView).text.toString().trim())
        // Special news with content renders it the same way.
        state().home = Home(arrayListOf(HomeItem.NewsItems(NewsItemsData(SpecialNews(1, "Welcome", null, null, "<p>Stay cool.</p>"), ArrayList()))))
        activity.handleUrlLink(DeepLink("quarizo://news/special", DeepLink.Opener.SYSTEM))
        settle { shown(R.id.special_news_detail_item_content) != null }
        // The HTML tags are rendered, leaving only the text; it is trimmed before comparison.
        assertEquals("Stay cool.", (shown(R.id.special_news_detail_item_content) as TextView).text.toString().trim())
    }

    @Test
    fun specialNewsOpensWithoutAnyInTheHome() {
        settle { state().home != null }
        // A home that has only a menu row and no news at all.
        state().home = Home(arrayListOf(HomeItem.Menus(ArrayList())))
        activity.handleUrlLink(DeepLink("quarizo://news/special", DeepLink.Opener.SYSTEM))
        settle()
        // The special-news screen opens anyway: its refresh layout is shown.
        assertTrue(shown(R.id.special_news_detail_swipe_refresh_layout) != null)
    }

    @Test
    fun theBackendsSurveyOpensInItsDialog() {
        settle { state().questionnaires.any { it.title == "How was the festival?" } }
        assertEquals(listOf("How was the festival?", "Health check", "Personal information", "Vaccination certificate", "Health check (Day 2)"), state().questionnaires.map { it.title })
        activity.handleUrlLink(DeepLink("quarizo://questionnaires/1", DeepLink.Opener.SYSTEM))
        settle()
        val lists = ArrayList<View>()
        activity.supportFragmentManager.fragments.filterIsInstance<QuestionnaireDialogFragment>().single().requireView()
            .findViewsWithId(R.id.questionnaire_recycler_view, lists)
        // The dialog holds exactly one such list.
        val list = lists.single() as RecyclerView
        assertEquals("How was the festival?", list.findViewById<TextView>(R.id.questionnaire_header_description).text.toString())
        // Answered by the signed-in sample user and sent, the survey thanks.
        ViewUtils.sharedPreferences(application).edit().putString("token", "sample-token").commit()
        state().user.email = "sample@example.com"
        val choices = ArrayList<View>()
        list.findViewsWithId(R.id.questionnaire_choice_button, choices)
        // The choice is matched by its label, ignoring case.
        choices.first { (it as TextView).text.toString().equals("great", true) }.performClick()
        settle()
        list.findViewById<View>(R.id.questionnaire_footer_done_button).performClick()
        // The dialog is looked up again on every call, so settle polls the current view tree.
        val thanks = { ArrayList<View>().also { activity.supportFragmentManager.fragments.filterIsInstance<QuestionnaireDialogFragment>().single().requireView().findViewsWithId(R.id.questionnaire_survey_complete_text, it) } }
        settle { thanks().isNotEmpty() }
        assertEquals("Thank you!", (thanks().single() as TextView).text.toString())
    }

    /**
     * Fails unless exactly one questionnaire dialog is attached.
     */
    private fun dialogView() = activity.supportFragmentManager.fragments.filterIsInstance<QuestionnaireDialogFragment>().single().requireView()

    private fun views(id: Int) = ArrayList<View>().also { dialogView().findViewsWithId(id, it) }

    /**
     * Null when the latest dialog is not an AppCompat AlertDialog, or when there is no dialog.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun aSkippedSurveyClosesAndIsRemembered() {
        settle { state().questionnaires.any { it.title == "How was the festival?" } }
        activity.handleUrlLink(DeepLink("quarizo://questionnaires/1", DeepLink.Opener.SYSTEM))
        settle()
        views(R.id.questionnaire_footer_skip_button).single().performClick()
        settle()
        // Skipping removes the dialog fragment.
        assertTrue(activity.supportFragmentManager.fragments.none { it is QuestionnaireDialogFragment })
        // The skip is saved in the shared preferences.
        assertEquals(1, ViewUtils.sharedPreferences(application).surveySkipped)
    }

    @Test
    fun medicalAnswersAreCheckedSentAndJudged() {
        settle { state().questionnaires.any { it.title == "How was the festival?" } }
        activity.handleUrlLink(DeepLink("quarizo://questionnaires/2", DeepLink.Opener.SYSTEM))
        settle()
        // The description screen's button starts the questionnaire.
        views(R.id.questionnaire_description_button).single().performClick()
        settle()
        val list = views(R.id.questionnaire_medical_recycler_view).single() as RecyclerView
        // Rows: the header, then a title and a text field for each item (name, e-mail, temperature).
        val enter = { position: Int, text: String ->
            list.scrollToPosition(position)
            settle()
            val field = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<EditText>(R.id.questionnaire_medical_textfield_input)
            field.setText(text)
            field.onFocusChangeListener.onFocusChange(field, false)
            settle()
        }
        // With the header at 0, the fields sit at 2, 4 and 6 and their titles at 1, 3 and 5.
        enter(2, "Ann")
        enter(4, "ann.example.com")
        // An address without "@" is rejected with an alert.
        assertEquals("Enter a valid e-mail address.", alert()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        enter(4, "ann@example.com")
        enter(6, "38.2")
        views(R.id.questionnaire_medical_action_button).single().performClick()
        settle()
        // Confirms the send in the alert that the action button opened.
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Sent, the result shows; a temperature above the item's maximum is NG, which has no description.
        assertEquals("Health check complete", (views(R.id.questionnaire_result_title).single() as TextView).text.toString())
        assertTrue(views(R.id.questionnaire_result_description).none { it.isShown })
        // The result is stored under the questionnaire's id with no other key parts; the answer
        // "today_temp" is grouped "ng".
        assertEquals("ng", state().stores.questionnaireResults.findResult(QuestionnaireResultKey(2, null, null))!!.findAnswer("today_temp")!!.group)
    }

    /**
     * Fails if the dialog has no controller.
     */
    private fun dialogController() = activity.supportFragmentManager.fragments.filterIsInstance<QuestionnaireDialogFragment>().single().controller!!

    private fun open(link: String) {
        // Waits until at least four questionnaires are loaded, because links may name any of the
        // first four.
        settle { state().questionnaires.size >= 4 }
        activity.handleUrlLink(DeepLink(link, DeepLink.Opener.SYSTEM))
        settle()
    }

    /** Opens the questionnaire of the link and starts it from its description. */
    private fun begin(link: String) {
        open(link)
        views(R.id.questionnaire_description_button).single().performClick()
        settle()
    }

    /**
     * The month is zero-based, as DatePickerDialog takes it, so 4 means May.
     */
    private fun pickDate(year: Int, month: Int, day: Int) {
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply { updateDate(year, month, day) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    @Test
    fun aMedicalLinkWithoutAnIdOpensTheOpenMedicalQuestionnaire() {
        open("quarizo://medical_questionnaires")
        // The open medical questionnaire is the one with id 2.
        assertEquals(2, dialogController().questionnaire!!.id)
        assertTrue(views(R.id.questionnaire_description_button).single().isEnabled)
    }

    @Test
    fun personalInfoIsEnteredAgreedAndSaved() {
        begin("quarizo://questionnaires/3")
        val fields = views(R.id.questionnaire_personal_info_textfield_input).map { it as EditText }
        // The fields in order: name, postal code, state, city, street.
        listOf("Ann", "1000001", "Tokyo", "Chiyoda", "Marunouchi 1-1").forEachIndexed { i, text -> fields[i].setText(text) }
        val next = views(R.id.questionnaire_personal_info_next_button).single()
        // With the date of birth still missing, next stays disabled.
        assertTrue(!next.isEnabled)
        // The date of birth, the last answer needed (the building is optional), comes from the picker.
        views(R.id.questionnaire_personal_info_button_background).single().performClick()
        settle()
        pickDate(1990, 4, 3)
        assertTrue(next.isEnabled)
        next.performClick()
        settle()
        views(R.id.questionnaire_agreement_item_checkbox).single().performClick()
        settle()
        views(R.id.questionnaire_agreement_next_button).single().performClick()
        settle()
        assertEquals("Personal information complete", (views(R.id.questionnaire_result_title).single() as TextView).text.toString())
        val saved = state().stores.questionnaireResults.findResult(QuestionnaireResultKey(3, null, null))!!
        assertEquals("Tokyo", saved.findAnswer("address_state")!!.value)
        // The saved value is 3 May 1990 in the device's short date format.
        assertEquals(android.text.format.DateFormat.getDateFormat(application).format(java.util.GregorianCalendar(1990, 4, 3).time), saved.findAnswer("birthday")!!.value)
    }

    @Test
    fun aCertificatePhotoIsTakenCheckedAndKeptForUpload() {
        // The camera permission is granted up front, so the camera screen opens with no request.
        shadowOf(application).grantPermissions(android.Manifest.permission.CAMERA)
        begin("quarizo://questionnaires/4")
        views(R.id.questionnaire_image_image_button).single().performClick()
        settle()
        // Finds the single view with the id in the newest dialog, which is the camera screen.
        val camera = { id: Int -> ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithId(id, it) }.single() }
        camera(R.id.questionnaire_image_instruction_next_button).performClick()
        settle()
        // A blank 640x480 image encoded as PNG.
        val frame = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        androidx.camera.core.CameraFrames.offer(frame.toByteArray(), 0)
        camera(R.id.questionnaire_image_camera_shutter).performClick()
        // Polls until the newest dialog is showing and holds the confirm screen's next button.
        settle { ShadowDialog.getLatestDialog().isShowing && ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithId(R.id.questionnaire_image_confirm_next_button, it) }.isNotEmpty() }
        camera(R.id.questionnaire_image_confirm_check_button).performClick()
        camera(R.id.questionnaire_image_confirm_next_button).performClick()
        settle()
        // A certificate also needs its vaccination date before Done.
        val done = views(R.id.questionnaire_image_done_button).single()
        // Done stays disabled until the vaccination date is set.
        assertTrue(!done.isEnabled)
        views(R.id.questionnaire_image_info_background).single().performClick()
        settle()
        pickDate(2026, 10, 1)
        assertTrue(done.isEnabled)
        done.performClick()
        settle()
        val key = QuestionnaireResultKey(4, null, null)
        // The stored answer only marks the image as present ("true"); the picture itself is saved
        // apart and read back by loadBitmap.
        assertEquals("true", state().stores.questionnaireResults.findResult(key)!!.findAnswer("image")!!.value)
        assertTrue(state().stores.questionnaireResults.loadBitmap(application, key, "image") != null)
    }

    /**
     * The geocoder shadow answers lookups with the addresses registered through knowAddress.
     */
    @Test
    @Config(shadows = [start.PlayServices.GeocoderShadow::class])
    fun aPostalCodeFillsTheAddressFromTheGeocoder() {
        // Registers the address parts to be returned for this postal code.
        start.PlayServices.knowAddress("1000001", "Tokyo", "Chiyoda", "Marunouchi")
        begin("quarizo://questionnaires/3")
        val fields = views(R.id.questionnaire_personal_info_textfield_input).map { it as EditText }
        fields[1].setText("1000001")
        // Losing focus on the postal code field starts the lookup.
        fields[1].onFocusChangeListener.onFocusChange(fields[1], false)
        settle { fields[2].text.toString() == "Tokyo" }
        // State, city and street are filled, in the order given to knowAddress.
        assertEquals(listOf("Tokyo", "Chiyoda", "Marunouchi"), fields.subList(2, 5).map { it.text.toString() })
    }

    @Test
    fun theAdmissionListOpensAQuestionnaireAndShowsItRegistered() {
        open("quarizo://admission")
        // Searches the activity's own window, not a dialog's.
        val screen = { id: Int -> ArrayList<View>().also { activity.window.decorView.findViewsWithId(id, it) } }
        // Agreeing comes before the registration list.
        screen(R.id.agreement_button).single().performClick()
        settle()
        // The registration card lists the medical, personal-info and certificate questionnaires.
        screen(R.id.round_text_button_selectable).first().performClick()
        settle()
        // zip pairs each field with its text and stops at the shorter list.
        screen(R.id.questionnaire_medical_textfield_input).zip(listOf("Ann", "ann@example.com", "36.5")).forEach { (field, text) -> (field as EditText).setText(text) }
        screen(R.id.questionnaire_medical_action_button).single().performClick()
        settle()
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val statuses = { screen(R.id.round_text_button_detail).map { (it as TextView).text.toString() } }
        // Waits until the medical card shows Registered; the other two stay Not registered.
        settle { statuses().firstOrNull() == "Registered" }
        assertEquals(listOf("Registered", "Not registered", "Not registered"), statuses())
    }
}
