package diffcallback

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassViewItem

/** GatePassAdapter's rows: a main cell is the same row by tkid, the header is one. */
object GatePassItemDiffCallback : DiffUtil.ItemCallback<GatePassViewItem>() {
    override fun areItemsTheSame(oldItem: GatePassViewItem, newItem: GatePassViewItem): Boolean =
        when {
            oldItem is GatePassViewItem.MainCell && newItem is GatePassViewItem.MainCell -> oldItem.tkid == newItem.tkid
            else -> oldItem is GatePassViewItem.HeaderCell && newItem is GatePassViewItem.HeaderCell
        }

    // The cells are not data classes; their changing parts are LiveData the bound views observe.
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: GatePassViewItem, newItem: GatePassViewItem): Boolean =
        oldItem === newItem
}
