/*
 * Supplies at most one slide view row. The count is 1 while the flag set by viewItems is true, and
 * 0 otherwise. The first created ViewHolder is cached in mViewHolder and returned on every later
 * create call. Binding does nothing.
 */
package jp.soltara.tixpluslib.ticket.smartticket.gatepass

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.soltara.tixpluslib.R

class GatePassSliderAdapter(context: Context) :
    RecyclerView.Adapter<GatePassSliderAdapter.ViewHolder>() {
    private var isShow = false
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    private var mViewHolder: ViewHolder? = null

    override fun getItemCount(): Int = if (isShow) 1 else 0

    // A single slide view is created once and reused
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        mViewHolder
            ?: run {
                ViewHolder(mInflater.inflate(R.layout.include_gatepass_slide_view, parent, false))
                    .also { mViewHolder = it }
            }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    /**
     * Only stores the flag; the caller must still notify the adapter for the RecyclerView to pick
     * up the new count.
     */
    fun viewItems(isShow: Boolean) {
        this.isShow = isShow
    }

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
}
