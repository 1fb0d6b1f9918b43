package timing

/**
 * The current time in epoch milliseconds, as the models compare it with Date.time.
 */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
