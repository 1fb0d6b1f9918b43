package app.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.theme.ThemeUtils

object WindowInsetsUtils {

    /** The screen draws behind the system bars; its content is padded clear of them. */
    @JvmStatic
    fun setupEdgeToEdge(view: View) = ThemeUtils.applyInsets(view)

    /** Moves the pull-to-refresh spinner below the status bar. */
    @JvmStatic
    fun setupRefreshInsets(layout: SwipeRefreshLayout) {
        val start = layout.progressViewStartOffset
        val end = layout.progressViewEndOffset
        ViewCompat.setOnApplyWindowInsetsListener(layout) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            (v as SwipeRefreshLayout).setProgressViewOffset(false, start + top, end + top)
            insets
        }
        ViewCompat.requestApplyInsets(layout)
    }
}
