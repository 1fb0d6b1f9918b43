/*
 * Shows gate pass items in a RecyclerView. The diff callback decides which rows change when a new
 * list is submitted. Every row is inflated from the same cell layout whatever its view type. Only
 * MainCell items get data, together with the shared lifecycle owner and view model, so their
 * LiveData fields keep the row current.
 */
package jp.soltara.tixpluslib.ticket.smartticket.gatepass

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter

import diffcallback.GatePassItemDiffCallback

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.databinding.IncludeGatepassCellBinding

class GatePassAdapter(
    private val gateLifecycleOwner: LifecycleOwner,
    private var gatePassViewModel: GatePassViewModel
) :
    ListAdapter<GatePassViewItem, GatePassViewHolder>(GatePassItemDiffCallback) {

    override fun onBindViewHolder(holder: GatePassViewHolder, position: Int) {
        val item = getItem(position)
        // Rows holding any other item kind are left as inflated, with no data set.
        if (item is GatePassViewItem.MainCell) {
            (holder.binding as IncludeGatepassCellBinding).also { binding ->
                binding.lifecycleOwner = gateLifecycleOwner
                binding.mainCell = item
                binding.viewModel = gatePassViewModel
            }.also { binding -> binding.executePendingBindings() }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GatePassViewHolder =
        GatePassViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.include_gatepass_cell,
                parent,
                false
            )
        )
}
