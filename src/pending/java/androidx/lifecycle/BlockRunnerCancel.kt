/*
 * Waits for the timeout, then cancels the running job if no one is observing the LiveData.
 */
package androidx.lifecycle

import kotlinx.coroutines.delay

internal suspend fun <T> BlockRunner<T>.cancel() {
    delay(timeoutInMs)
    if (!liveData.hasActiveObservers()) {
        runningJob?.cancel()
        runningJob = null
    }
}
