package app.view

import android.view.View

/**
 * Puts a view back to its resting state before it is shown or hidden again: any running
 * animation stops and the view is fully opaque and in place.
 */
fun resetState(view: View?) {
    view ?: return
    view.animate().cancel()
    view.clearAnimation()
    view.alpha = 1f
    view.translationX = 0f
    view.translationY = 0f
}
