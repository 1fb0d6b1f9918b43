/*
 * Full-screen page that shows a session id from the launching intent as a QR code, with a close
 * button that returns a result and slides the page down. Any resume that follows a pause closes
 * the page, so it stays visible only until it first leaves the foreground. On each window focus
 * change, a margin view at the top is sized to the status bar height, which is read from the
 * window's visible display frame and cached.
 */
package jp.soltara.tixpluslib.ticket

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import jp.soltara.tixpluslib.R
import qrcode.QrCodeWriter

class QRShareActivity : AppCompatActivity() {
    lateinit var mImageView: ImageView

    private var isSuspending = false

    companion object {
        const val RESULT_KEY = "qr_share"
    }

    var mStatusBarHeight: Int = 0

    /**
     * Returns RESULT_OK with an empty string under RESULT_KEY. The transition override comes after
     * finish so that it applies to this exit.
     */
    fun onCloseButtonClick() {
        setResult(
            RESULT_OK,
            Intent().putExtra(RESULT_KEY, "")
        )
        finish()
        overridePendingTransition(R.anim.slide_dont_move_tix, R.anim.slide_out_down_tix)
    }

    private fun setQRImage(sessionId: String?) {
        // A null or empty id shows a transparent colour. Otherwise a 400 by 400 bitmap is encoded,
        // and if encoding throws, the image is left as it was.
        if(sessionId.isNullOrEmpty()) {
            mImageView.setImageResource(R.color.transparent_white_tix)
        }else {
            try {
                val writer = QrCodeWriter()
                val bitmap = writer.encodeBitmap(sessionId, 400, 400)
                mImageView.setImageBitmap(bitmap)
            } catch (e: Exception) {
            }
        }
    }

    fun getStatusBarHeight(): Int {
        // Zero doubles as "not yet measured", so a frame whose top is 0 is measured again on every
        // call.
        if(mStatusBarHeight == 0) {
            mStatusBarHeight = setStatusBarHeight()
        }
        return mStatusBarHeight
    }

    fun setStatusBarHeight(): Int {
        val rect = Rect()
        val window = window
        if(window != null){
            val decorView = window.decorView
            if(decorView != null) {
                decorView.getWindowVisibleDisplayFrame(rect)
            }
        }
        return rect.top
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qr_share)
        findViewById<TextViewWrap>(R.id.header_title).apply {
            text = ""
        }
        findViewById<ImageButton>(R.id.close_button).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onCloseButtonClick()
            }
        }

        val intent = getIntent()
        val sessionId = intent.getStringExtra("qr_session_id")

        mImageView = findViewById<ImageView>(R.id.qr_image)
        setQRImage(sessionId)
    }

    public override fun onPause() {
        super.onPause()
        isSuspending = true
    }

    public override fun onResume() {
        super.onResume()
        if (isSuspending) {
            finish()
            isSuspending = false
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        findViewById<View>(R.id.status_bar_margin_area).apply {
            visibility = View.VISIBLE
            layoutParams = ConstraintLayout.LayoutParams(-1, getStatusBarHeight())
        }
    }
}
