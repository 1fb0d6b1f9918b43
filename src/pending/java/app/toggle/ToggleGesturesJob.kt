/*
 * Passes b two callbacks, one taking an offset and one for a tap, and each does nothing unless
 * enabled is true.
 */
package app.toggle

import c1.p0_2
import c1.v1_2
import app.pointer.r_2
import app.ui.interaction.c
import s0.b
import app.interaction.i_2
import app.interaction.l_2

/** Reports press interactions and runs the click on tap, both only while [enabled]. */
@Suppress("LongParameterList", "TooManyFunctions")
internal suspend fun r_2.toggleGestures(
    enabled: Boolean,
    interactionSource: i_2,
    pressedState: p0_2<l_2>,
    onClickState: v1_2<() -> Unit>
) {
    b(
        { offset ->
            if (enabled) {
                c(
                    offset,
                    interactionSource,
                    pressedState
                )
            }
        },
        {
            // value is read when the tap fires, so the most recently stored click lambda runs.
            if (enabled) onClickState.value()
        }
    )
}
