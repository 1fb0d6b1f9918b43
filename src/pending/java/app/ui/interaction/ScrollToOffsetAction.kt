/*
 * Scrolls a ScrollState by handing it to s0.c0_2.b with forwardOffset when vertical and
 * backwardOffset otherwise.
 */
package app.ui.interaction

import androidx.compose.foundation.ScrollState

class ScrollToOffsetAction(
    private val vertical: Boolean,
    private val scrollState: ScrollState,
    private val forwardOffset: Float,
    private val backwardOffset: Float
) {
    suspend fun scroll() {
        if (vertical) {
            s0.c0_2.b(scrollState, forwardOffset)
        } else {
            s0.c0_2.b(scrollState, backwardOffset)
        }
    }
}
