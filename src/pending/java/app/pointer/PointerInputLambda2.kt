package app.pointer

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilter
import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the pointer input block with the filter as its receiver.
public fun PointerInputLambda2(
    cancelPrevious: suspend PointerInputScope.() -> Unit,
    context: SuspendingPointerInputFilter
): suspend CoroutineScope.() -> Unit = { context.cancelPrevious() }
