package app.concurrent

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    const val INITIAL_VALUE = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a dispatcher on the main looper; a failure is swallowed and the result is not kept.
        runCatching {
            createHandler(Looper.getMainLooper()).asCoroutineDispatcher(null)
        }.getOrNull() as HandlerDispatcher?
    }

    /**
     * Creates an asynchronous handler for the looper, falling back to a plain one
     * when the async constructor is not available.
     */
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // From API 28 the handler comes from Handler.createAsync, reached by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }

        val constructor: Constructor<Handler>
        try {
            // Below API 28, the three-argument constructor is used with async set to true. If it
            // does not exist, a plain Handler is returned instead.
            constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        } catch (_: NoSuchMethodException) {
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}
