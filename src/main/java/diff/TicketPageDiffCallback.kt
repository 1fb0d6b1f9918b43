/*
 * Tells DiffUtil which ticket pages match by id; their contents count as unchanged only when both
 * are the very same instance.
 */
package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import jp.soltara.tixpluslib.ticket.tickets.TicketPageViewItem

/** TicketPageAdapter's pages, one per user ticket id. */
object TicketPageDiffCallback : DiffUtil.ItemCallback<TicketPageViewItem>() {
    override fun areItemsTheSame(oldItem: TicketPageViewItem, newItem: TicketPageViewItem): Boolean =
        oldItem.id == newItem.id

    /**
     * A new object with the same id is reported as changed and rebound.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: TicketPageViewItem, newItem: TicketPageViewItem): Boolean =
        oldItem === newItem
}
