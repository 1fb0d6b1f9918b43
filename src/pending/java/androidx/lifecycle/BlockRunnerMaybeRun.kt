/*
 * Runs the runner's block in a LiveData scope on this context, then calls onDone.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

internal suspend fun <T> CoroutineScope.maybeRun(runner: BlockRunner<T>) {
    val scope = LiveDataScopeImpl(runner.liveData, this.coroutineContext)
    runner.block(scope)
    runner.onDone()
}
