/*
 * Feeds ticket page items into a RecyclerView and picks one of two data-binding layouts for the
 * whole list from the constructor's type. onCreateViewHolder inflates the layout that
 * getItemViewType chose, and TicketPageViewHolder binds it, so onBindViewHolder can cast the
 * binding to the matching generated class. Each bind wires the item, the shared view model and the
 * fragment's stamp listener into the page's stamp view.
 */
package jp.soltara.tixpluslib.ticket.tickets

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter

import diff.TicketPageDiffCallback

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.databinding.IncludeTicketPageBinding
import jp.soltara.tixpluslib.databinding.IncludeTicketPageFullScreenBinding

/**
 * The type stays fixed for the adapter's lifetime, so every row uses the same layout; when a new
 * list is submitted, rows are diffed through TicketPageDiffCallback.
 */
class TicketPageAdapter(
        private val type: String,
        private val viewLifecycleOwner: LifecycleOwner,
        private var ticketPageViewModel: TicketPageViewModel,
        private var ticketPageFragment: TicketPageFragment
) : ListAdapter<TicketPageViewItem, TicketPageViewHolder>(TicketPageDiffCallback) {

    companion object {
        private const val VIEW_TYPE_DEFAULT = 1
        private const val VIEW_TYPE_FULLSCREEN = 2
    }

    /**
     * Any value other than the two constants throws, so getItemViewType must only return those
     * constants.
     */
    private fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_DEFAULT -> R.layout.include_ticket_page
            VIEW_TYPE_FULLSCREEN -> R.layout.include_ticket_page_full_screen
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    // type "3" is shown with the full screen layout
    override fun getItemViewType(position: Int): Int {
        // Position is not used here: with type "3" every row gets 2, and any other string gives 1.
        return if (type == "3") {
            VIEW_TYPE_FULLSCREEN
        } else {
            VIEW_TYPE_DEFAULT
        }
    }

    override fun onBindViewHolder(holder: TicketPageViewHolder, position: Int) {
        getItem(position)?.let {
            if (type == "3") {
                // This cast holds only because this branch tests the same type value that
                // getItemViewType used to choose the inflated layout.
                val fullBinding: IncludeTicketPageFullScreenBinding = holder.binding as IncludeTicketPageFullScreenBinding
                fullBinding.ticketPage = it
                fullBinding.fullscreen = it.fullScreenItem
                fullBinding.blur.ticketPage = it
                fullBinding.blur.blur = it.blurItem
                fullBinding.lifecycleOwner = viewLifecycleOwner
                fullBinding.viewModel = ticketPageViewModel
                fullBinding.stampView.setStampImageSetting(fullBinding.stampImg)
                fullBinding.stampView.setStampedListener(ticketPageFragment.mStampedListener)
                // The stamp comes from the view model's whole ticket list rather than from the
                // bound item.
                fullBinding.stampView.setStamp(ticketPageViewModel.initStamp(ticketPageViewModel.mTickets))
                fullBinding.stampView.setViewModel(ticketPageViewModel)
                // mUserTickets is indexed by adapter position, so it must have an entry at every
                // position of the submitted list, or this lookup throws.
                fullBinding.stampView.setTkid(ticketPageViewModel.mUserTickets[position].user_ticket_id)
                fullBinding.stampView.setPosition(position)
            } else {
                val binding: IncludeTicketPageBinding = holder.binding as IncludeTicketPageBinding
                binding.ticketPage = it
                binding.blur.ticketPage = it
                binding.blur.blur = it.blurItem
                binding.lifecycleOwner = viewLifecycleOwner
                binding.viewModel = ticketPageViewModel
                binding.stampView.setStampImageSetting(binding.stampImg)
                binding.stampView.setStampedListener(ticketPageFragment.mStampedListener)
                binding.stampView.setStamp(ticketPageViewModel.initStamp(ticketPageViewModel.mTickets))
                binding.stampView.setViewModel(ticketPageViewModel)
                binding.stampView.setTkid(ticketPageViewModel.mUserTickets[position].user_ticket_id)
                binding.stampView.setPosition(position)
            }
        }
        // Applies the new variables at once, so a recycled row is not drawn with the previous
        // item's values.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketPageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return TicketPageViewHolder(view)
    }
}
