package app.qrscan

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.camera.core.CameraFrames
import androidx.camera.core.ImageAnalysis
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream

/** The QR scanner's analyzer: a code in a camera frame reaches the listener on the main thread. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
// Decoding a frame needs its real pixels, which only the native graphics mode keeps.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeAnalyzerTest {
    private val analysis = ImageAnalysis.Builder().build()

    @After
    fun tearDown() = CameraFrames.unbind(analysis)

    @Test
    fun qrCodeInAFrameReachesTheListener() {
        val found = mutableListOf<String?>()
        analysis.setAnalyzer({ it.run() }, BarcodeAnalyzer { codes -> codes.forEach { found.add(it.rawValue) } })
        CameraFrames.bind(analysis)

        CameraFrames.offer(qrFrame("quarizo://tickets/9001"), 90)
        // The scanner decodes on its own thread, then posts the result to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (found.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("quarizo://tickets/9001"), found)
    }

    private fun qrFrame(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
