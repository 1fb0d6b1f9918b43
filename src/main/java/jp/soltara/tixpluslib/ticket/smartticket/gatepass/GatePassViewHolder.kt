/*
 * Wraps a row view and binds its data-binding object once at construction, so the adapter can cast
 * binding to the layout's own binding type.
 */
package jp.soltara.tixpluslib.ticket.smartticket.gatepass

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class GatePassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! throws if the view was not inflated from a data-binding layout.
     */
    val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(itemView)!!
}
