/*
 * A scope whose emit sets the target LiveData's value on the main dispatcher, within the caller's
 * context.
 */
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class LiveDataScopeImpl<T>(
    var target: CoroutineLiveData<T>,
    context: CoroutineContext
) : LiveDataScope<T> {
    val coroutineContext: CoroutineContext =
        context + Dispatchers.Main.immediate

    override suspend fun emit(value: T) = withContext(coroutineContext) {
        // Detaches any earlier source first, so only this value is set.
        target.clearSource()
        target.value = value
    }
}
