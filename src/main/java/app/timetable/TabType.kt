package app.timetable

import com.quarizo.fes.R

/**
 * The three timetable tabs (all stages, my timetable, image). Each has its own toggle button, day
 * pager, day tab layout and container in fragment_timetable; [index] is what the saved state keeps.
 */
enum class TabType(val index: Int, val toggleButtonId: Int, val pagerId: Int, val tabLayoutId: Int, val containerId: Int) {
    ALL(0, R.id.toggle_button_timetable, R.id.all_timetable_view_pager, R.id.all_timetable_tab_layout, R.id.all_timetable_page),
    MY(1, R.id.toggle_button_my, R.id.my_timetable_view_pager, R.id.my_timetable_tab_layout, R.id.my_timetable_page),
    IMAGE(2, R.id.toggle_button_image, R.id.image_timetable_view_pager, R.id.image_timetable_tab_layout, R.id.image_timetable_page);

    /** Item id of the day page at [position] within this tab's pager. */
    fun pageId(position: Int): Long = index * 1000L + position
}
