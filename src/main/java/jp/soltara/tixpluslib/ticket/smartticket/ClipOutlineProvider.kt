/*
 * Gives a view a rounded-rectangle outline that is inset from every edge by a fixed dp margin,
 * with dp converted to pixels by the view's display density each time the outline is asked for.
 */
package jp.soltara.tixpluslib.ticket.smartticket

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * チケットのFrame Layoutの白い部分の丸角ビューのOutline を設定するCustomViewOutlineProvider
 *
 */
class ClipOutlineProvider : ViewOutlineProvider() {
    /**
     * 余白と角丸の半径(単位はdp)
     */
    companion object {
        private const val margin = 2f
        private const val radius = 10f
    }

    private fun dp2Px(dp: Float, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * Outlineの大きさをFrame Layoutの白い角丸ズ領域に合うよう調整する
     *
     * @param view Frame Layout
     * @param outline 調整対象のoutline
     */
    override fun getOutline(view: View, outline: Outline) {
        val mContext = view.context
        // Example at density 3: the 2dp margin becomes 6px, so a 300x200 view gets bounds
        // 6,6,294,194 with a 30px radius; the margin is cut to whole pixels because setRoundRect
        // takes int bounds.
        val margin = dp2Px(margin, mContext).toInt()
        val left = margin; val top = margin; val
            right = view.width - margin; val bottom = view.height - margin
        val radius = dp2Px(radius, mContext)
        outline.setRoundRect(left, top, right, bottom, radius)
    }
}
