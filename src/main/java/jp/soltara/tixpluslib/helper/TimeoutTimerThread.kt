package jp.soltara.tixpluslib.helper

import java.util.concurrent.TimeoutException

/**
 * The timer of SoltaraMyPageAPIHelper's request: waits timeoutMillis and then throws, so the
 * thread's uncaught-exception handler drops the connection. Interrupting the thread (the body was
 * read) ends it quietly.
 */
class TimeoutTimerThread(private val timeoutMillis: Int) : Runnable {
    override fun run() {
        try {
            Thread.sleep(timeoutMillis.toLong())
        } catch (e: InterruptedException) {
            return
        }
        throw RuntimeException(TimeoutException("mypage request took over $timeoutMillis ms"))
    }
}
