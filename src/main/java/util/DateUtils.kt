package util

/** Clock reads the pass checks compare against. */
object DateUtils {
    /** Now, in milliseconds since the epoch (the unit of Date.time). */
    fun epoch(): Long = System.currentTimeMillis()
}
