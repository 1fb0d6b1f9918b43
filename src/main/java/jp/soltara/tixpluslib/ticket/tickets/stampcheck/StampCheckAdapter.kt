/*
 * Shows one stamp-check card per list item. Rows are inflated from include_stamp_check. Each bind
 * gives the row's binding the item, the lifecycle owner and the shared view model, then connects
 * the stamp view to the fragment's stamp listener and to the user ticket at the same position.
 * Rows look up mUserTickets by adapter position, so the submitted list and the view model's user
 * tickets must stay in the same order.
 */
package jp.soltara.tixpluslib.ticket.tickets.stampcheck

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter

import callback.StampCheckDiffCallback

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.databinding.IncludeStampCheckBinding

/**
 * スタンプチェックのRecyclerViewアダプタ
 *
 */
class StampCheckAdapter(
        private val viewLifecycleOwner: LifecycleOwner,
        private var stampCheckViewModel: StampCheckViewModel,
        private var stampCheckFragment: StampCheckFragment

) : ListAdapter<StampCheckViewItem, StampCheckViewHolder>(StampCheckDiffCallback) {

    override fun onBindViewHolder(holder: StampCheckViewHolder, position: Int) {
        val item = getItem(position)
        var binding = holder.binding as IncludeStampCheckBinding
        binding.stampCheck = item
        // Without a lifecycle owner, the item's LiveData fields (consumed flag, stamp image,
        // vaccine status) would not update the row.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = stampCheckViewModel
        binding.stampView.setStampImageSetting(binding.stampImg)
        binding.stampView.setStampedListener(stampCheckFragment.mStampedListener)
        binding.stampView.stamp = stampCheckViewModel.initStamp(stampCheckViewModel.mTickets)
        binding.stampView.setViewModel(stampCheckViewModel)
        binding.stampView.setTkid(stampCheckViewModel.mUserTickets[position].user_ticket_id)
        binding.stampView.setPosition(position)
        binding.stampCircle.startAnimation(AnimationUtils.loadAnimation(stampCheckFragment.context, R.anim.rotate_animation_tix))
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampCheckViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.include_stamp_check, parent, false)
        return StampCheckViewHolder(view)
    }
}
