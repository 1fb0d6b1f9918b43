package jp.soltara.tixpluslib.ticket

/**
 * A value that LiveData hands out once: an observer that takes it with getContentIfNotHandled
 * gets it, later observers (after a rotation, say) get null. peekContent reads it either way.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
