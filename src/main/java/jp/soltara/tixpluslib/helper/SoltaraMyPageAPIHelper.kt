/*
 * Fetches the my-page menu text from a server chosen by the launch URL's host and caches it in the
 * shared preferences. myPageAPITask waits 800 ms and runs the blocking request in myPageAPI on the
 * calling coroutine's dispatcher. It then switches to the main dispatcher to pass the result to
 * myPageAPIResult. myPageAPI returns the body only for HTTP 200 with a json-status other than
 * "99", and null otherwise. Since only non-empty results are written, a failed fetch leaves the
 * previous cache in place.
 */
package jp.soltara.tixpluslib.helper

import android.content.Context
import android.content.SharedPreferences
import jp.soltara.tixpluslib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class SoltaraMyPageAPIHelper(private val context: Context?, private val launchUrl: String) {

    /**
     * This is null when context is null; the project code then reads as null and nothing is
     * cached.
     */
    private val preferences = context?.getSharedPreferences(SoltaraHelperPlugin.EMTG_PREFERENCES,
        Context.MODE_PRIVATE
    )

    /**
     * Exceptions from the wait, the request or the cache write end here and never reach the
     * caller.
     */
    suspend fun myPageAPITask(){
        try {
            Thread.sleep(800)
            val result = this.myPageAPI()
            withContext(Dispatchers.Main) {
                this@SoltaraMyPageAPIHelper.myPageAPIResult(result)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * マイページAPIを呼び出して、メニューの文言を取得
     */
    private fun myPageAPI(): String? {
        var conn: HttpURLConnection? = null
        var timerThread: Thread? = null
        val returnValue: String?
        try {
            val host = URL(launchUrl).host
            val projectCode = preferences?.getString("emtg_project_code", null)

            // "dev" is tested first, so a host such as "stg-dev.x" resolves to the dev server.
            // A run or test points the menu at another host with the system property tixplus.myPageHost.
            val domainName: String = System.getProperty("tixplus.myPageHost") ?: when {
                // For example, the launch host "pre.example" matches the second branch, while
                // "app.example" falls through to the last one.
                host.contains("dev") -> {
                    "https://" + "dev-secure.service.example"
                }
                host.contains("pre") || host.contains("stg") -> {
                    "https://" + "stg-secure.service.example"
                }
                else -> {
                    "https://" + "secure.service.example"
                }
            }
            val mUrl = "$domainName/$projectCode/1/mypage/?api=1"

            // A null context or resources falls back to 15000 ms. The same value sets the connect
            // timeout and read timeout and is passed to the timer.
            val timeoutInt = context?.resources?.getInteger(R.integer.mypage_timeout_millis) ?: 15000

            val thread = Thread(TimeoutTimerThread(timeoutInt))
            timerThread = thread
            // conn is a captured variable, so the handler sees the connection assigned below even
            // though it is created after this line.
            thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, ex ->
                conn?.disconnect()
                throw ex
            }

            val url = URL(mUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            //任意のタイムアウト時間
            conn.connectTimeout = timeoutInt
            conn.readTimeout = timeoutInt
            conn.setRequestProperty(
                "Content-Type",
                "application/json ; charset=utf-8"
            )
            // Started just before connect(), so it covers both connecting and reading; it is
            // interrupted once the body is read, or when the request ends otherwise.
            thread.start()
            conn.connect()
            //HTTPステータスをチェック
            val status = conn.responseCode
            var buffer: StringBuffer
            val readSt: BufferedReader
            var `is`: InputStream
            //status 200の時のレスポンスを取得する
            if (HttpURLConnection.HTTP_OK == status) {
                `is` = conn.inputStream
                buffer = StringBuffer()
                readSt = BufferedReader(InputStreamReader(`is`, "UTF-8"))
                var line: String?
                while (readSt.readLine().also { line = it } != null) {
                    buffer.append(line)
                }
                // A failure while closing the stream throws away the body already read.
                try {
                    thread.interrupt()
                    `is`.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
                returnValue = buffer.toString()

                // A body that is not a JSON object, or that lacks "json-status", throws
                // JSONException, which the outer catch turns into null. getString also turns a
                // numeric 99 into "99".
                val json = JSONObject(returnValue)
                val jsonStatus = json.getString("json-status")
                when (jsonStatus) {
                    "99" -> {
                        return null
                    }
                }

                return returnValue

            } else {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // This runs on every exit path, including the early returns, so the timer is
            // interrupted and the connection released even when no body was read.
            timerThread?.interrupt()
            conn?.disconnect()
        }
    }

    /**
     * This runs on the main dispatcher. apply() writes in the background, and a null or empty
     * result keeps the old cache.
     */
    private fun myPageAPIResult(uiString: String?) {
        if (!uiString.isNullOrEmpty()) {
            val editor = preferences?.edit()
            editor?.putString(SoltaraHelperPlugin.EMTG_KEY_MENU_CACHE, uiString)
            editor?.apply()
        }
    }

}
