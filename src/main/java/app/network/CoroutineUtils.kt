/*
 * Delivers an exception to a suspending caller only after a real suspension and a redispatch on
 * Dispatchers.Default, so the caller resumes with it through its own dispatcher instead of seeing
 * it thrown synchronously.
 */
package app.network

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

suspend fun suspendAndThrow(exception: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        // Resume with the exception through a dispatch instead of throwing directly
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(exception)
        })
        // Returning this marker tells the runtime the function has suspended; the dispatched task
        // resumes it later.
        COROUTINE_SUSPENDED
    }
}
