package app.artistdetail

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.ArtistDetailReservedButtonBinding
import com.quarizo.fes.BR
import com.quarizo.fes.R
import ui.artistdetail.ArtistDetailBaseView
import util.ViewUtils

/**
 * The artist detail's performance row in its plainest form (artist_detail_timetable_cell): the
 * time and stage, a tap opens the performance, and the "Add to My Timetable" button likes or
 * unlikes it (its text colour tells the liked state). The layout's other buttons stay hidden.
 */
class ArtistTimetableView(context: Context) : ArtistDetailBaseView(context) {
    private val binding: ArtistDetailReservedButtonBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.artist_detail_timetable_cell, this, true)

    init {
        val state = ViewUtils.stateStore(context)?.state
        binding.setVariable(BR.colors, state?.colors)
        binding.setVariable(BR.strings, state?.strings)
        binding.executePendingBindings()
        ViewUtils.hide(binding.secondButton)
        ViewUtils.hide(binding.thirdButton)
        ViewUtils.hide(findViewById(R.id.artist_detail_timetable_reserved_button))
    }

    override fun bind(item: ArtistDetailItem.Timetable, listener: ArtistDetailListener) {
        val timetableItem = item.timetableItem
        binding.textView.text = listOfNotNull(timetableItem.time, timetableItem.stage).joinToString("  ")
        binding.textView.setOnClickListener { listener.onTimetableItemClick(timetableItem) }
        val liked = timetableItem.timetableItem.isLiked
        binding.firstButton.setTextColor(
            if (liked) ViewUtils.getThemeColor(context, "textColorPrimary") ?: ViewUtils.getColor(context, R.color.textColorPrimary)
            else ViewUtils.getThemeColor(context, "artistButtonTextInactive") ?: ViewUtils.getColor(context, R.color.artistButtonTextInactive)
        )
        binding.firstButton.setOnClickListener { listener.onTimetableFavoriteClick(timetableItem) }
    }
}
