package diffcallback

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem

/** SmartTicketAdapter's rows: a main cell is the same row by id, a sub cell by tkid, the header is one. */
object SmartTicketDiffCallback : DiffUtil.ItemCallback<SmartTicketViewItem>() {
    override fun areItemsTheSame(oldItem: SmartTicketViewItem, newItem: SmartTicketViewItem): Boolean =
        when {
            oldItem is SmartTicketViewItem.MainCell && newItem is SmartTicketViewItem.MainCell -> oldItem.id == newItem.id
            oldItem is SmartTicketViewItem.SubCell && newItem is SmartTicketViewItem.SubCell -> oldItem.tkid == newItem.tkid
            else -> oldItem is SmartTicketViewItem.HeaderCell && newItem is SmartTicketViewItem.HeaderCell
        }

    // The cells are not data classes; their changing parts are LiveData the bound views observe.
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SmartTicketViewItem, newItem: SmartTicketViewItem): Boolean =
        oldItem === newItem
}
