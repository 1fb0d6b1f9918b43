package app.artistdetail

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import ui.artistdetail.ArtistDetailBaseView
import util.ViewUtils

/**
 * The artist detail's performance row in its plainest form: the time and stage on one line; a
 * tap opens the performance.
 */
class ArtistTimetableView(context: Context) : ArtistDetailBaseView(context) {
    private val textView = TextView(context).also {
        val padding = ViewUtils.dpToPx(context, 12f).toInt()
        it.setPadding(padding, padding, padding, padding)
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun bind(item: ArtistDetailItem.Timetable, listener: ArtistDetailListener) {
        val timetableItem = item.timetableItem
        textView.text = listOfNotNull(timetableItem.time, timetableItem.stage).joinToString("  ")
        setOnClickListener { listener.onTimetableItemClick(timetableItem) }
    }
}
