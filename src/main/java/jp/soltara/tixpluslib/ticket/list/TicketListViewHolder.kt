/*
 * Holds one RecyclerView row whose view is bound through data binding.
 */
package jp.soltara.tixpluslib.ticket.list

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class TicketListViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
	/**
	 * Throws if itemView has no data binding layout.
	 */
	val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(itemView)!!
}
