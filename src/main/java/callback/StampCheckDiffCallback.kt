/*
 * DiffUtil treats items with the same id as one page and counts its content as unchanged only when
 * it is the very same object.
 */
package callback

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckViewItem

/** StampCheckAdapter's pages, one per user ticket id. */
object StampCheckDiffCallback : DiffUtil.ItemCallback<StampCheckViewItem>() {
    override fun areItemsTheSame(oldItem: StampCheckViewItem, newItem: StampCheckViewItem): Boolean =
        oldItem.id == newItem.id

    /**
     * Identity, so a new equal instance is still rebound.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: StampCheckViewItem, newItem: StampCheckViewItem): Boolean =
        oldItem === newItem
}
