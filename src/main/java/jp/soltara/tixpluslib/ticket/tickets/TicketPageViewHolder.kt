/*
 * Holds the data binding for one inflated ticket page row.
 */
package jp.soltara.tixpluslib.ticket.tickets

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class TicketPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * bind returns null when the view's layout is not a data-binding layout, so the !! makes that
     * case throw during construction.
     */
    val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(itemView)!!
}
