/*
 * Ends a recorded focus: if a Focus is stored, it emits the matching Unfocus to the interaction
 * source when one exists, then clears the state.
 */
package app.ui.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

class FocusableInteractionCleanup(
    val focusedInteractionState: MutableState<FocusInteraction.Focus?>,
    val interactionSource: MutableInteractionSource?,
) {
    suspend fun cleanup() {
        focusedInteractionState.value?.let {
            interactionSource?.emit(FocusInteraction.Unfocus(it))
            // Cleared even when interactionSource is null, so a second call does nothing.
            focusedInteractionState.value = null
        }
    }
}
