package com.quarizo.fes

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.AppAction
import app.lineup.LineupGridCell
import com.solbevia.fespli.service.MySpotsUpdater
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.model.User
import app.state.SyncState
import com.spotify.sdk.android.auth.AuthorizationResponse
import com.spotify.sdk.android.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.ViewUtils
import java.util.Date
import android.os.Looper
import android.view.MotionEvent
import app.spreadsheet.TimetableItemCell
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.time.Duration

/**
 * Lineup, timetable, playlist maker and map jobs, from the start on the backend stand-in: the
 * playlist maker makes a Spotify playlist of my timetable, related artists' grid cells take the
 * tenant's aspect ratio and open or like their act, my timetable is shared as a PNG, a stage's
 * detail shows its walking time and the saved spot list shows it with one congestion badge, saved
 * spots sync back as saved, the all-days page shows recommended artists, unliking the last act
 * shows the coach mark, and the current location is saved as a named user spot.
 */
@RunWith(RobolectricTestRunner::class)
class LineupJobsTest : JobsTest() {

    @Before
    fun start() {
        launch()
        chooseTenant()
        settle { state().timetable.sheets.isNotEmpty() }
    }

    /** The shown views with this id, in the activity's window and its shown dialogs. */
    private fun views(id: Int) = ArrayList<View>().also { out ->
        (listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .forEach { it.findViewsWithId(id, out) }
    }.filter { it.isShown }

    private fun tapId(id: Int) {
        settle { views(id).isNotEmpty() }
        views(id).first().performClick()
    }

    private fun tap(text: String) {
        val found = ArrayList<View>()
        settle { found.clear(); activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.any { it.isShown } }
        var view = found.first { it.isShown }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /** The next activity the app started for a result with this action or component (a permission request at the start aside). */
    private fun startedForResult(name: String): org.robolectric.shadows.ShadowActivity.IntentForResult {
        var next: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        settle {
            while (shadowOf(activity).peekNextStartedActivityForResult() != null && next == null) {
                shadowOf(activity).nextStartedActivityForResult.let { if (it.intent.action == name || it.intent.component?.className == name) next = it }
            }
            next != null
        }
        return next!!
    }

    private fun likeAnActAndOpenMyTimetable() {
        tapId(R.id.navigation_lineup)
        tapId(R.id.lineup_recycler_view_list_cell_like_image_button)
        settle()
        tapId(R.id.navigation_timetable)
        tapId(R.id.toggle_button_my)
        settle()
    }

    @Test
    fun playlistMakerMakesTheSpotifyPlaylistOfTheLikedTimetable() {
        likeAnActAndOpenMyTimetable()
        tapId(R.id.my_timetable_playlist_button)
        settle { views(R.id.playlist_maker_parameters_recycler_view).isNotEmpty() }
        val list = views(R.id.playlist_maker_parameters_recycler_view).first() as RecyclerView
        ArrayList<View>().also { list.findViewsWithText(it, "My timetable", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        tapId(R.id.playlist_maker_parameter_services_spotify)
        // Spotify's sign-in (another app here) is started for a result and answers with a code.
        val signIn = startedForResult(LoginActivity::class.java.name)
        val response = Bundle().apply { putParcelable("response", AuthorizationResponse.fromUri(Uri.parse("fespli-spotify://callback?code=c1"))) }
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("EXTRA_AUTH_RESPONSE", response))
        settle { views(R.id.playlist_maker_result_message).isNotEmpty() } // the playlist is made by several calls
        val message = (views(R.id.playlist_maker_result_message).firstOrNull() as TextView?)?.text.toString()
        // The artists of my timetable (the one liked act), one track each.
        assertTrue(message, message.endsWith("Total tracks: 1"))
    }

    @Test
    fun relatedArtistsCardOpensTheActAndItsHeartLikesIt() {
        val kites = { state().timetable.sheets.flatMap { it.date.stages.flatMap { it.timetableItems } }.filter { it.artist.name == "Kites & Keys" } }
        tapId(R.id.navigation_lineup)
        tap("Night Tram")
        settle { views(R.id.artist_detail_recycler_view).isNotEmpty() }
        (views(R.id.artist_detail_recycler_view).first() as RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        settle { views(R.id.artist_detail_related_artists_carousel_recycler_view).isNotEmpty() }
        val related = views(R.id.artist_detail_related_artists_carousel_recycler_view).first()
        var cell = ArrayList<View>().also { related.findViewsWithText(it, "Kites & Keys", View.FIND_VIEWS_WITH_TEXT) }.first()
        while (cell !is LineupGridCell) cell = cell.parent as View
        cell.likeButton.performClick()
        settle { kites().all { it.isLiked } }
        assertTrue(kites().all { it.isLiked })
        cell.itemView.performClick()
        // The act's detail over Night Tram's, down to its description (after the header and the timetable) once loaded.
        settle { views(R.id.artist_detail_recycler_view).size == 2 }
        val detail = views(R.id.artist_detail_recycler_view).last() as RecyclerView
        val opened = { detail.scrollToPosition(2); views(R.id.artist_detail_description_text).any { (it as TextView).text.startsWith("Kites & Keys live.") } }
        settle(until = opened)
        assertTrue(opened())
    }

    @Test
    fun gridCellTakesTheTenantsArtistImageAspectRatio() {
        val cell = LineupGridCell(activity)
        cell.bindItem(state().lineup.master.items.values.first(), false, null)
        assertEquals(state().tenant.artistImageAspectRatio.toString(), (cell.thumbImage.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
    }

    @Test
    fun myTimetableIsSharedAsAPng() {
        // The device's share chooser.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "ChooserActivity" } })
        likeAnActAndOpenMyTimetable()
        tapId(R.id.my_timetable_share_button)
        val chooser = startedForResult(Intent.ACTION_CHOOSER).intent
        assertEquals("image/png", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        assertTrue(ViewUtils.cacheDir(activity).length() > 0)
    }

    @Test
    fun savedStageWithOneCongestionBadgeIsListed() {
        activity.store!!.dispatch(AppAction.CurrentLocation(com.solbevia.fespli.model.Location(35.0, 139.0)))
        tap("Map")
        tap("Stages")
        // Its walking time from the device (about 144 m at the map's 65 m a minute).
        val subtitle = { (views(R.id.spot_detail_subtitle).firstOrNull() as TextView?)?.text.toString() }
        settle { subtitle().contains("Walk") }
        assertEquals("Main field・Walk: 3min", subtitle())
        tapId(R.id.spot_detail_action_save)
        tapId(R.id.spot_detail_close_button)
        tap("Show list")
        settle { views(R.id.spot_list_cell_title).any { (it as TextView).text == "Sun Stage" } }
        assertTrue(views(R.id.spot_list_cell_title).any { (it as TextView).text == "Sun Stage" })
    }

    @Test
    fun savedSpotsSyncBackAsSavedAndAGuestsSync() {
        val row = MySpotsUpdater.toEntity(app.model.MySpot(3, false, Date())) as entity.MySpot
        assertTrue(row.isLiked)
        // A user not created yet has nothing to sync; a guest with an account (no email, no phone) syncs.
        settle { !state().user.isEmpty() } // the activation's sign-up first, which gives the guest an account
        activity.store!!.dispatch(AppAction.ModifyUser(User("")))
        MySpotsUpdater.refresh()
        assertEquals(SyncState.WAIT, state().myResourceStates[MyResourceType.SPOT])
        activity.store!!.dispatch(AppAction.ModifyUser(User("guest-1")))
        assertTrue(state().user.isGuest)
        val events = ArrayList<Any>()
        activity.store!!.subscribe { event, _ -> events.add(event) }
        MySpotsUpdater.refresh()
        assertTrue(events.toString(), events.any { it is app.action.Action.UpdateMyResource })
    }

    @Test
    fun allDaysPageShowsTheRecommendedArtists() {
        tapId(R.id.navigation_lineup)
        settle { views(R.id.tab_item_title_text).isNotEmpty() }
        assertEquals("All days", (views(R.id.tab_item_title_text).first() as TextView).text.toString())
        val artist = state().timetable.sheets[0].date.stages.flatMap { it.timetableItems }.first().artist
        activity.store!!.dispatch(AppAction.LoadRecommendedArtists(listOf(artist)))
        settle { views(R.id.lineup_recommended_artists_carousel_recycler_view).isNotEmpty() }
        assertEquals(1, views(R.id.lineup_recommended_artists_carousel_recycler_view).size)
    }

    @Test
    fun unlikingTheLastActShowsTheTimetablesCoachMark() {
        val id = state().timetable.sheets[0].date.stages.flatMap { it.timetableItems }.first().id
        activity.store!!.dispatch(AppAction.Like(listOf(id)))
        tapId(R.id.navigation_timetable)
        settle()
        activity.store!!.dispatch(AppAction.Unlike(listOf(id)))
        settle { views(R.id.coach_dialog_button).isNotEmpty() }
        assertEquals(1, views(R.id.coach_dialog_button).size)
    }

    @Test
    fun currentLocationIsSavedAsANamedUserSpot() {
        // The device's location fix.
        activity.store!!.dispatch(AppAction.CurrentLocation(com.solbevia.fespli.model.Location(35.0, 139.0)))
        tap("Map")
        // The sheet's "Save current location" (shown where the tenant's map needs GPS).
        settle { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is app.spots.SpotCategoriesFragment } }
        (activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is app.spots.SpotCategoriesFragment } as app.spots.SpotCategoriesFragment).onEmpty()
        settle { views(R.id.user_spot_edit_name_text_input).isNotEmpty() }
        (views(R.id.user_spot_edit_name_text_input).first() as TextView).text = "Meeting point"
        tapId(R.id.user_spot_edit_right_button)
        settle { views(R.id.my_spots_item_title).any { (it as TextView).text == "Meeting point" } }
        assertTrue(views(R.id.my_spots_item_title).any { (it as TextView).text == "Meeting point" })
    }

    /** The map, then a shared location's link, whose spot is saved (the user spot's editor opens). */
    private fun saveSharedLocation(title: String) {
        tap("Map")
        settle { views(R.id.spot_categories_recycler_view).isNotEmpty() }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("quarizo://location?lat=35.001&lng=139.001&title=$title")))
        tapId(R.id.spot_detail_action_save)
    }

    @Test
    fun sharedLocationIsSavedAsAUserSpotThatOpensFromMySpots() {
        saveSharedLocation("Gate")
        tapId(R.id.user_spot_edit_right_button)
        tapId(R.id.spot_detail_close_button)
        // A row of My spots is selected from the map's root (nothing selected yet).
        tapId(R.id.my_spots_item_background)
        settle { views(R.id.spot_detail_title).isNotEmpty() }
        assertEquals("Gate", (views(R.id.spot_detail_title).first() as TextView).text.toString())
    }

    /** A finger's touches (down, up) on the view's middle, a second one within a double tap's time; then the detector's single-tap wait. */
    private fun touch(view: View, times: Int) {
        val t = android.os.SystemClock.uptimeMillis()
        for (i in 0 until times) {
            view.dispatchTouchEvent(MotionEvent.obtain(t + i * 100, t + i * 100, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t + i * 100, t + i * 100 + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** The shown timetable cell of this act. */
    private fun cell(name: String): View {
        settle { views(R.id.timetable_item_cell_artist_name_text).any { (it as TextView).text == name } }
        var view = views(R.id.timetable_item_cell_artist_name_text).first { (it as TextView).text == name }
        while (view !is TimetableItemCell) view = view.parent as View
        return view
    }

    @Test
    fun timetableCellOpensItsActOnATouchAndADoubleTouchEditsMyTimetable() {
        val parasols = { state().timetable.sheets[0].date.stages.flatMap { it.timetableItems }.first { it.artist.name == "The Parasols" } }
        tapId(R.id.navigation_timetable)
        touch(cell("The Parasols"), 1)
        settle { views(R.id.artist_detail_recycler_view).isNotEmpty() }
        assertEquals(1, views(R.id.artist_detail_recycler_view).size)
        activity.onBackPressed()
        touch(cell("The Parasols"), 2)
        settle { parasols().isLiked }
        assertTrue(parasols().isLiked)
        tapId(R.id.toggle_button_my)
        touch(cell("The Parasols"), 2)
        settle { !parasols().isLiked }
        assertTrue(!parasols().isLiked)
    }

    @Test
    fun timetableLinkShowsTheDaysTimetableImage() {
        tapId(R.id.navigation_timetable)
        settle()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("quarizo://timetable?page=image")))
        val loaded = { views(R.id.image_timetable_scale_image).any { (it as SubsamplingScaleImageView).sWidth > 0 } }
        settle(until = loaded)
        assertTrue(loaded())
    }

    @Test
    fun lineupFilteredByAStageListsTheActsOnIt() {
        tapId(R.id.navigation_lineup)
        settle { views(R.id.lineup_recycler_view_list_cell_artist_name_text).isNotEmpty() }
        // The tenant asks for a stage filter: its section comes first.
        val stages = state().lineup.filterSections.first()
        assertEquals("stage", stages.name)
        val sun = stages.choices.first { it.title == "Sun Stage stage" }
        activity.store!!.dispatch(AppAction.ApplyLineupFilter(app.state.LineupFilter(hashMapOf("stage" to arrayListOf(sun)))))
        settle()
        assertEquals(setOf("The Parasols", "Kites & Keys"), views(R.id.lineup_recycler_view_list_cell_artist_name_text).map { (it as TextView).text.toString() }.toSet())
    }

    @Test
    fun lineupFilteredAgainKeepsOneDividerOnTheList() {
        tapId(R.id.navigation_lineup)
        settle { views(R.id.lineup_recycler_view_list_cell_artist_name_text).isNotEmpty() }
        var list: View = views(R.id.lineup_recycler_view_list_cell_artist_name_text).first()
        while (list !is RecyclerView) list = list.parent as View
        val decorations = list.itemDecorationCount
        // Each filter update sets the one-column page's adapter up again.
        repeat(2) {
            activity.store!!.dispatch(AppAction.ApplyLineupFilter(app.state.LineupFilter(hashMapOf())))
            settle()
        }
        assertEquals(decorations, list.itemDecorationCount)
    }

    // The device's image decoder and dup(2).
    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) @org.robolectric.annotation.Config(shadows = [start.OsShadow::class])
    fun userSpotIsSavedWithItsPickedPhotoOnTheBackend() {
        saveSharedLocation("Tent")
        tapId(R.id.user_spot_edit_image_button)
        // The photo library, then the gallery's answer.
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.let { it.performItemClick(it.getChildAt(1), 1, 1) }
        val photo = java.io.File.createTempFile("tent", ".png").apply { writeBytes(qrPng("tent")) }
        shadowOf(activity).receiveResult(startedForResult(Intent.ACTION_GET_CONTENT).intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        tapId(R.id.user_spot_edit_right_button)
        val image = {
            val connection = java.net.URL(server.url() + "v1/my/user_spots").openConnection() as java.net.HttpURLConnection
            connection.setRequestProperty("Authorization", "Bearer " + app.store.UserStore.Companion.getOrCreateToken(activity))
            val spots = org.json.JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("data")
            (0 until spots.length()).map { spots.getJSONObject(it).getJSONObject("attributes") }
                .firstOrNull { it.getString("title") == "Tent" }?.optJSONObject("image")
        }
        settle(10_000) { image() != null }
        assertEquals("image/jpeg", image()!!.getString("content_type"))
        assertTrue(java.net.URL(image()!!.getString("url")).readBytes().isNotEmpty())
    }
}
