package jp.soltara.tixpluslib.ticket.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.databinding.IncludeTicketListCellBinding

/**
 * The ticket list's rows (tours, their orders and collection links), all drawn by one cell layout;
 * a click on an order or a collection row goes to the view model.
 */
class TicketListAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val ticketListViewModel: TicketListViewModel
) : ListAdapter<TicketListViewItem, TicketListViewHolder>(TicketListDiffCallback) {

    /** Rows are data classes: an equal row is the same row, unchanged. */
    object TicketListDiffCallback : DiffUtil.ItemCallback<TicketListViewItem>() {
        override fun areItemsTheSame(oldItem: TicketListViewItem, newItem: TicketListViewItem): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: TicketListViewItem, newItem: TicketListViewItem): Boolean =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.include_ticket_list_cell, parent, false)
        return TicketListViewHolder(view)
    }

    override fun onBindViewHolder(holder: TicketListViewHolder, position: Int) {
        val binding = holder.binding as IncludeTicketListCellBinding
        binding.item = getItem(position)
        binding.viewModel = ticketListViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
    }
}
