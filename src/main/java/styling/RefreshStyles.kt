package styling

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import util.ViewUtils

/** The pull-to-refresh spinner drawn in the theme's primary colour (left as is where that is missing). */
fun applyRefreshColors(layout: SwipeRefreshLayout) {
    ViewUtils.findColor(layout.context, "colorPrimary")?.let { layout.setColorSchemeColors(it) }
}

/** The spinner's disc takes the grouped background colour of the list behind it (left as is where that is missing). */
fun applyRefreshStyle(layout: SwipeRefreshLayout) {
    ViewUtils.findColor(layout.context, "secondaryGroupedBackground")?.let { layout.setProgressBackgroundColorSchemeColor(it) }
}
