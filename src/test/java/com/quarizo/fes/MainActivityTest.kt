/*
 * Drives MainActivity under Robolectric: launch() starts it before each test, and most tests then
 * pick a festival with chooseTenant by index. From there they tap bottom navigation items, send
 * app links through controller.newIntent, or call activity methods such as selectTab and
 * showUserEdit. After each step, settle polls until the fragment manager or view tree reaches the
 * expected state. The helpers shown, shownText and menuIds read what is on screen: the visible
 * fragment in a container, the shown views with an exact text, and the item ids a menu resource
 * inflates to.
 */
package com.quarizo.fes

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.artistdetail.ArtistDetailFragment
import app.home.HomeFragment2
import app.spreadsheet.TimetableItemCell
import app.state.MainTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import lineup.LineupFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start and the shell: Application.onCreate and MainActivity as the manifest joins them, on the
 * backend stand-in. A first start asks for the festival; the tenant's Home tab opens, the bottom
 * navigation switches tabs, a quarizo:// link opens its page, another tenant rebuilds the menu, and
 * the updaters fill the state from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : JobsTest() {
    /**
     * Looked up from the activity on each read instead of being held in a field, so it sees the
     * menu as it is after a tenant change rebuilds it.
     */
    private val navigation get() = activity.findViewById<BottomNavigationView>(R.id.main_bottom_navigation)

    /**
     * No tenant is chosen here, so each test starts at the festival choice and picks its own
     * tenant index.
     */
    @Before
    fun start() = launch()

    /**
     * Hidden fragments in the same container are skipped, so the result is the one on screen, or
     * null when the container holds none or only hidden ones.
     */
    private fun shown(container: Int): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it.id == container && it.isVisible }

    /**
     * Inflates the menu resource into a throwaway PopupMenu to get its item ids in order, leaving
     * the navigation's own menu untouched.
     */
    private fun menuIds(menu: Int) = PopupMenu(activity, navigation).apply { inflate(menu) }.menu
        .let { m -> (0 until m.size()).map { m.getItem(it).itemId } }

    @Test
    fun firstStartAsksForTheFestivalThenOpensHome() {
        // Before any tenant is chosen, the festival choice is a dialog fragment under this tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("AUTO_DIALOG"))
        chooseTenant(0)
        // Index 0 of the choice is the tenant named here.
        assertEquals("merryrock2023", state().tenant.name)
        assertEquals(R.id.navigation_home, navigation.selectedItemId)
        // Home has its own container, content_frame_for_home, while the other tabs share
        // content_frame.
        assertTrue(shown(R.id.content_frame_for_home) is HomeFragment2)
    }

    @Test
    fun bottomNavigationSwitchesTabs() {
        chooseTenant(0)
        navigation.findViewById<View>(R.id.navigation_lineup).performClick()
        // The tab's fragment arrives through a transaction after the click returns, so the test
        // polls for it.
        settle { shown(R.id.content_frame) is LineupFragment }
        assertEquals(R.id.navigation_lineup, navigation.selectedItemId)
        assertTrue(shown(R.id.content_frame) is LineupFragment)
    }

    @Test
    fun twoShowMenuCallsForATabInOneTurnLeaveOneFragment() {
        // The tap's showMenu and a second one for the same tab meet before the first transaction runs.
        chooseTenant(0)
        navigation.findViewById<View>(R.id.navigation_lineup).performClick()
        // The second request for the same tab comes before executePendingTransactions runs the
        // first, so both are pending at once.
        activity.selectTab(MainTab.LineupTab.INSTANCE)
        activity.supportFragmentManager.executePendingTransactions()
        // Counts across all of the activity's fragments, hidden ones included, so a second
        // LineupFragment would be caught even if it never showed.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is LineupFragment })
        // Two lineups rebuilt the toolbar's menu on every frame, and the looper never settled.
        settle()
        assertTrue(shown(R.id.content_frame) is LineupFragment)
    }

    @Test
    fun appLinkOpensItsPage() {
        chooseTenant(0)
        // Delivered to the running activity as a new intent, the way a tapped link reaches it.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("quarizo://lineup")))
        settle { navigation.selectedItemId == R.id.navigation_lineup }
        assertEquals(R.id.navigation_lineup, navigation.selectedItemId)
    }

    @Test
    fun anotherTenantRebuildsTheMenu() {
        chooseTenant(1)
        val shownIds = { (0 until navigation.menu.size()).map { navigation.menu.getItem(it).itemId } }
        // The tenant at index 1 must end up with exactly the ids, in order, of this menu resource.
        settle { shownIds() == menuIds(R.menu.navigation_treasure05x2023) }
        assertEquals(menuIds(R.menu.navigation_treasure05x2023), shownIds())
    }

    @Test
    fun updatersFillTheStateFromTheBackend() {
        chooseTenant(0)
        // This title is not in the app's resources, so seeing it means an updater fetched and
        // stored the media.
        settle { state().media.any { it.title == "Aftermovie 2024" } }
        assertTrue(state().media.any { it.title == "Aftermovie 2024" })
    }

    @Test
    fun ticketOrderTabNamesItsToolbarTabsAndSectionsByTheirStringKeys() {
        // The server's strings replace the bundled ones; keys it lacks fall back to string resources.
        chooseTenant(0)
        navigation.findViewById<View>(R.id.navigation_timetable).performClick()
        // The timetable is opened first so its toggle group sits in the toolbar as a custom view,
        // which the ticket tab must then remove.
        settle { activity.supportActionBar!!.customView != null }
        navigation.findViewById<View>(R.id.navigation_ticket_order).performClick()
        val titles = ArrayList<View>()
        // Cleared on each poll so matches from earlier polls do not pile up; the tab layout may
        // not exist yet, hence the null-safe lookup.
        settle { titles.clear(); activity.findViewById<View>(R.id.ticket_order_tab_layout)?.findViewsWithId(R.id.tab_item_title_text, titles); titles.isNotEmpty() }
        assertEquals(listOf("Tickets", "My tickets"), titles.map { (it as TextView).text.toString() })
        val headers = ArrayList<View>()
        settle { headers.clear(); activity.window.decorView.findViewsWithId(R.id.ticket_orderables_section_header_title, headers); headers.isNotEmpty() }
        assertEquals("Tickets on sale", (headers[0] as TextView).text.toString())
        // The tab's own title replaces the timetable's toggle group in the toolbar.
        assertEquals("Tickets", activity.supportActionBar!!.title)
        assertEquals(null, activity.supportActionBar!!.customView)
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches text that contains the query, ignoring case, so "Food" would
     * also find "Food court"; the exact comparison keeps only whole matches.
     */
    private fun shownText(text: String) = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .filter { it.isShown && (it as TextView).text.toString() == text }

    /**
     * Walks up from the text to its nearest clickable ancestor; throws if no shown view has
     * exactly this text.
     */
    private fun tap(text: String) {
        var view = shownText(text).first()
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun mapCategoryListsItsSpotsAndBackReturnsToTheList() {
        // Home's Map menu opens the spot categories; a category of two spots lists them; a spot's
        // detail opens, and back returns to the list.
        chooseTenant(0)
        // Both the menu entry and the loaded map are awaited, since the Map entry is tapped only
        // once the state holds a map.
        settle { shownText("Map").isNotEmpty() && state().map.map != null }
        tap("Map")
        settle { shownText("Food").isNotEmpty() }
        tap("Food")
        settle { shownText("Coffee stand").isNotEmpty() }
        // The category's other spot, listed once beside "Coffee stand".
        assertEquals(1, shownText("Food court").size)
        tap("Coffee stand")
        settle { activity.findViewById<TextView>(R.id.spot_detail_title)?.text == "Coffee stand" }
        assertEquals("Coffee stand", activity.findViewById<TextView>(R.id.spot_detail_title).text.toString())
        activity.onBackPressed()
        settle { shownText("Food court").isNotEmpty() }
        // After back, the list title joins the map's area and the category with " | ".
        assertEquals("Main field | Food", activity.findViewById<TextView>(R.id.spots_title).text.toString())
    }

    @Test
    fun orderableRowOpensItsDetailAndTheDetailOpensThePayment() {
        chooseTenant(0)
        navigation.findViewById<View>(R.id.navigation_ticket_order).performClick()
        val rows = ArrayList<View>()
        settle { rows.clear(); activity.window.decorView.findViewsWithId(R.id.ticket_orderables_item_container, rows); rows.isNotEmpty() }
        rows[0].performClick()
        settle { activity.findViewById<View>(R.id.ticket_orderable_detail_action_button) != null }
        activity.findViewById<View>(R.id.ticket_orderable_detail_action_button).performClick()
        // The payment is looked up by tag among the child fragments of whatever is visible in the
        // overlay container.
        val payment = { shown(R.id.content_overlay_frame)?.childFragmentManager?.findFragmentByTag("ticket_order_payment") }
        settle { payment()?.isVisible == true }
        // The payment's view must be inside the detail's container, not in a container of its own.
        assertTrue(payment()?.view?.parent == activity.findViewById(R.id.ticket_orderable_detail_container))
    }

    @Test
    fun timetableItemOpensItsArtistAndBackReturnsToTheTimetable() {
        chooseTenant(0)
        navigation.findViewById<View>(R.id.navigation_timetable).performClick()
        val names = ArrayList<View>()
        settle { names.clear(); activity.window.decorView.findViewsWithId(R.id.timetable_item_cell_artist_name_text, names); names.isNotEmpty() }
        var cell = names.first { (it as TextView).text == "Night Tram" }
        // The click is handled by the cell, not by its name text, so the walk goes up to the
        // TimetableItemCell.
        while (cell !is TimetableItemCell) cell = cell.parent as View
        cell.performClick()
        // The artist detail is a child fragment of a top-level fragment, so the search goes one
        // level down.
        val detailShown = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is ArtistDetailFragment && it.isVisible } }
        settle(until = detailShown)
        assertTrue(detailShown())
        activity.onBackPressed()
        settle { !detailShown() }
        assertTrue(!detailShown())
        assertEquals(R.id.navigation_timetable, navigation.selectedItemId)
    }

    @Test
    fun homeChildScreensStackAndBackReturnsToTheList() {
        // A child screen goes on home's back stack and names the toolbar; over the list it hides.
        chooseTenant(0)
        val home = shown(R.id.content_frame_for_home) as HomeFragment2
        val child = { home.childFragmentManager.findFragmentById(R.id.home_child_container) }
        val toolbar = activity.findViewById<View>(R.id.toolbar)
        val list = activity.findViewById<RecyclerView>(R.id.home_recycler_view)
        // Scrolling on each poll makes the list bind its third row, where the news button lives;
        // the button is found only once bound.
        settle { list.scrollToPosition(2); activity.findViewById<View>(R.id.home_news_read_more_button) != null }
        activity.findViewById<View>(R.id.home_news_read_more_button).performClick()
        settle { child() != null }
        assertEquals("News", activity.supportActionBar!!.title)
        assertEquals(View.VISIBLE, toolbar.visibility)
        activity.onBackPressed()
        settle { child() == null }
        assertEquals(null, child())
        // Over the list the toolbar is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, toolbar.visibility)
    }

    @Test
    fun userEditOpensWithTheProfileFields() {
        chooseTenant(0)
        activity.showUserEdit()
        // Zero until the fragment, its list and its adapter all exist.
        val rows = { (activity.supportFragmentManager.findFragmentByTag("user_edit")?.view?.findViewById<RecyclerView>(R.id.user_edit_recycler_view))?.adapter?.itemCount ?: 0 }
        settle { rows() > 0 }
        assertEquals(4, rows())
    }
}
