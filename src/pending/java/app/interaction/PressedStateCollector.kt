/*
 * Suspends while collecting the source's interactions, writing into pressedState whether any press
 * is still outstanding; it returns only when collection ends or is cancelled.
 */
package app.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

suspend fun InteractionSource.PressedStateCollector(
    pressedState: MutableState<Boolean>
) {
    // Track how many 'press' interactions have occurred, to make sure we remove the correct
    // 'press' when it's finished
    val currentPresses = mutableListOf<Interaction>()
    interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> {
                currentPresses.add(interaction)
            }
            is PressInteraction.Release -> {
                currentPresses.remove(interaction.press)
            }
            is PressInteraction.Cancel -> {
                currentPresses.remove(interaction.press)
            }
        }
        // Release and Cancel each remove their own Press, so after two presses and one release the
        // state is still true.
        pressedState.value = currentPresses.isNotEmpty()
    }
}
