/*
 * Exposes whether an InteractionSource currently holds focus as Compose State, by collecting its
 * interactions in a LaunchedEffect keyed on the source.
 */
package app.interaction

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        // Track how many 'focus' interactions have occurred, to make sure we remove the correct
        // 'focus' when it's finished
        val focusedInteractions = mutableListOf<Interaction>()
        interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focusedInteractions.add(interaction)
                is FocusInteraction.Unfocus -> focusedInteractions.remove(interaction.focus)
            }
            // Each Unfocus removes its matching Focus, and the state stays true while any Focus
            // remains unmatched; after two Focus events and one Unfocus it is still true.
            isFocused.value = focusedInteractions.isNotEmpty()
        }
    }
    return isFocused
}
