package textselection

import c1.g
import app.pointer.v_2
import s0.w_2
import x0.g0_2
import x0.h0_2
import x0.i0_2
import x0.j0_2
import x0.u0_2
import textselection.m_2

/**
 * Draws the selection handle of [manager] for the start or the end of the selection and
 * lets it be dragged. [parentComposer] and [changed] are the composition arguments; the
 * function registers itself again for recomposition when it ends.
 */
internal fun TextFieldSelectionHandle(
    isStartHandle: Boolean,
    directions: Pair<t2.b_2, t2.b_2>,
    manager: TextFieldSelectionManager,
    parentComposer: g,
    changed: Int
) {
    val composer = parentComposer.r(-1630622478)
    // The drag observer is kept as long as isStartHandle and manager stay the same.
    composer.d(-3686552)
    // `or` does not short-circuit, so both keys are checked on every pass and a change to either
    // one rebuilds the observer.
    val invalid = composer.L(isStartHandle) or composer.L(manager)
    var remembered = composer.e()
    // The empty marker means nothing was stored yet, so the first composition always creates the
    // observer.
    if (invalid || remembered === g.a_2.b) {
        remembered = m_2(manager, isStartHandle)
        composer.F(remembered)
    }
    composer.I()
    val observer = remembered as u0_2
    val startHandlePosition = s1.c_2(manager.g(true))
    val endHandlePosition = s1.c_2(manager.g(false))
    val handlesCrossed = k2.r_2.h(manager.e.b_4)
    val modifier = v_2.b(o1.f_2.a_2.c, observer) {
        w_2.b(this, s0.g(g0_2(observer), j0_2(observer), i0_2(observer), h0_2(observer), null))
    }
    val shifted = changed shl 6
    y0.a_2.c(
        startHandlePosition,
        endHandlePosition,
        isStartHandle,
        directions,
        handlesCrossed,
        modifier,
        null,
        composer,
        0x180000 or (shifted and 0x380) or (shifted and 0x1c00)
    )
    composer.w()?.a { nextComposer: g, _: Int ->
        TextFieldSelectionHandle(isStartHandle, directions, manager, nextComposer, changed or 1)
    }
}

/**
 * Whether the start or end handle position lies inside the visible bounds of the text
 * field's layout, both taken in window coordinates.
 */
internal fun TextFieldSelectionManager.isSelectionHandleInVisibleBound(isStartHandle: Boolean): Boolean {
    // Without layout coordinates the handle counts as not visible.
    val coordinates = d?.e ?: return false
    val visibleBounds = af.f_2.y(coordinates)
    // The layout's visible corners are converted to window coordinates so they compare directly
    // with the handle position.
    val topLeft = coordinates.E(a2.c_2.i(visibleBounds.a, visibleBounds.b))
    val bottomRight = coordinates.E(a2.c_2.i(visibleBounds.c, visibleBounds.d))
    val left = s1.c_2.c(topLeft)
    val top = s1.c_2.d(topLeft)
    val right = s1.c_2.c(bottomRight)
    val bottom = s1.c_2.d(bottomRight)
    val handlePosition = this.g(isStartHandle)
    val handleX = s1.c_2.c(handlePosition)
    // The ranges are inclusive, so a handle exactly on an edge still counts as visible.
    return handleX in left..right && s1.c_2.d(handlePosition) in top..bottom
}
