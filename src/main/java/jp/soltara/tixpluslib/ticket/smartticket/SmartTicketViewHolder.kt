package jp.soltara.tixpluslib.ticket.smartticket

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * スマチケ画面のViewHolder.
 * レイアウトのViewの状態の管理をサポート.
 */
class SmartTicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    //バインドオブジェクトを取得
    val binding: ViewDataBinding = DataBindingUtil.bind<ViewDataBinding>(itemView)!!
}
