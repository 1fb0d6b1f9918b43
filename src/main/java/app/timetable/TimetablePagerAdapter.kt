package app.timetable

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solbevia.fespli.model.FestivalDate
import java.lang.ref.WeakReference

/**
 * One page per festival date for a timetable tab: the all-stages grid, my timetable or the image
 * timetable of that day. The day index goes to the page as "TIMETABLE_DATE_INDEX".
 */
class TimetablePagerAdapter(
    val tab: TabType,
    fm: FragmentManager,
    val dates: List<FestivalDate>
) : FragmentStatePagerAdapter(fm) {

    /** Pages made so far, by position; weak so finished pages can be collected. */
    val fragmentRefs = HashMap<Int, WeakReference<Fragment>>()

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment = when (tab) {
            TabType.ALL -> TimetableFragment()
            TabType.MY -> TimetableFragment2()
            TabType.IMAGE -> ImageTimetableFragment()
        }
        fragment.arguments = Bundle().apply { putInt("TIMETABLE_DATE_INDEX", position) }
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    override fun getCount(): Int = dates.size

    override fun getPageTitle(position: Int): CharSequence = dates[position].title
}
