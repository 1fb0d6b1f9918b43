/*
 * Feeds a RecyclerView from a list of SmartTicketViewItem entries, which are diffed by
 * SmartTicketDiffCallback. Each item's subtype maps to a view type number, and that number picks
 * the layout to inflate. When binding, the holder's generic binding is cast to the binding class
 * for that layout, then filled with the item, the shared view model and the lifecycle owner. The
 * casts only hold while getItemViewType and getLayoutId use the same three numbers.
 */
package jp.soltara.tixpluslib.ticket.smartticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import diffcallback.SmartTicketDiffCallback
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.databinding.IncludeSmartticketHeaderCellBinding
import jp.soltara.tixpluslib.databinding.IncludeSmartticketMainCellBinding
import jp.soltara.tixpluslib.databinding.IncludeSmartticketSubCellBinding

class SmartTicketAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private var smartTicketViewModel: SmartTicketViewModel
) : ListAdapter<SmartTicketViewItem, SmartTicketViewHolder>(SmartTicketDiffCallback) {

    companion object {
        // ViewTypeの取り得る値を設定
        private const val VIEW_TYPE_HEADERCELL: Int = 1
        private const val VIEW_TYPE_MAINCELL: Int = 2
        private const val VIEW_TYPE_SUBCELL: Int = 3
    }

    /**
     * Viewの種類に応じたlayout idを返す
     * @param viewType ViewType
     * @return layout id
     */
    private fun getLayoutId(viewType: Int): Int {
        // Any number other than the three constants throws; RecyclerView passes only values that
        // getItemViewType returned.
        return when (viewType) {
            VIEW_TYPE_HEADERCELL -> R.layout.include_smartticket_header_cell
            VIEW_TYPE_MAINCELL -> R.layout.include_smartticket_main_cell
            VIEW_TYPE_SUBCELL -> R.layout.include_smartticket_sub_cell
            else -> throw IllegalArgumentException("Unknown viewType ${viewType}")
        }
    }

    /**
     * リスト位置から、ViewTypeを返す.
     * @param position 対象の位置
     * @return ViewType
     */
    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class, so a new subtype will not compile here
        // until it gets a view type of its own.
        return when (getItem(position)) {
            is SmartTicketViewItem.HeaderCell -> VIEW_TYPE_HEADERCELL
            is SmartTicketViewItem.MainCell -> VIEW_TYPE_MAINCELL
            is SmartTicketViewItem.SubCell -> VIEW_TYPE_SUBCELL
        }
    }

    /**
     * ViewHolderと持ってるItemをbindする
     *
     * @param holder 対象のViewHolder
     * @param position 対象の位置
     */
    override fun onBindViewHolder(
        holder: SmartTicketViewHolder,
        position: Int
    ) { // 読み込むlayoutの種類ごとにBindingの取得方法が違うため、When文でわける
        when (val item = getItem(position)) {
            // HeaderCellをバインドする(スマチケヘッダ部分)
            is SmartTicketViewItem.HeaderCell -> {
                // The cast holds because this holder was inflated from the header layout, which
                // was chosen for VIEW_TYPE_HEADERCELL.
                val binding = holder.binding as IncludeSmartticketHeaderCellBinding
                binding.headerCell = item
                binding.lifecycleOwner = viewLifecycleOwner
                binding.viewModel = smartTicketViewModel
            }
            // MainCellをバインドする(スマチケ個別部分)
            is SmartTicketViewItem.MainCell -> {
                val binding = holder.binding as IncludeSmartticketMainCellBinding
                binding.mainCell = item
                // The nested blur include gets both the whole main cell and its blurItem, so its
                // expressions can read either one.
                binding.smartTicketBlur.maincell = item
                binding.smartTicketBlur.blur = item.blurItem
                // With a lifecycle owner set, the layout observes LiveData fields such as
                // passedFlg and vaccineStatus and redraws when they change.
                binding.lifecycleOwner = viewLifecycleOwner
                binding.viewModel = smartTicketViewModel
            }
            // SubCellをバインドする(スマチケ会場・方向図部分)
            is SmartTicketViewItem.SubCell -> {
                val binding = holder.binding as IncludeSmartticketSubCellBinding
                binding.subCell = item
                binding.lifecycleOwner = viewLifecycleOwner
                binding.viewModel = smartTicketViewModel
            }
        }

        // Applies the bindings now rather than on the next frame, so a recycled holder does not
        // briefly show the previous item's values.
        holder.binding.executePendingBindings()
    }

    /**
     * ViewHolderを生成する.
     *
     * @param parent 親のView
     * @param viewType ViewType
     * @return ViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SmartTicketViewHolder {
        // 必要なview種類に応じたレイアウトを読み込む
        return SmartTicketViewHolder(
            LayoutInflater.from(parent.context).inflate(
                getLayoutId(viewType),
                parent,
                false
            )
        )
    }

}
