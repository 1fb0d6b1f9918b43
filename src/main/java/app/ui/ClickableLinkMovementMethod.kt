/*
 * Turns touches on a TextView into link handling. The touch point is mapped to a character offset,
 * and the first ClickableSpan at that offset is highlighted on press and fired on release. URL
 * links are passed to a listener as a Uri instead of opening themselves.
 */
package app.ui

import android.net.Uri
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovementMethod(private val listener: OnLinkClickListener) : LinkMovementMethod() {
  override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
    val action = event?.action

    if (widget == null) {
      return super.onTouchEvent(widget, buffer, event)
    }

    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
      var x = event!!.x.toInt()
      var y = event.y.toInt()

      // Converts view coordinates to layout coordinates. For example, a touch at x=120 with 16 px
      // left padding and no scroll gives x=104.
      x -= widget.totalPaddingLeft
      y -= widget.totalPaddingTop

      x += widget.scrollX
      y += widget.scrollY

      val layout: Layout = widget.layout
      val line = layout.getLineForVertical(y)
      val off = layout.getOffsetForHorizontal(line, x.toFloat())

      val clickables = buffer?.getSpans(off, off, ClickableSpan::class.java)
      // With no span under the touch, any selection is cleared and the event falls through to the
      // default handling.
      if (clickables == null || clickables.isEmpty()) {
        Selection.removeSelection(buffer)
      } else {
        if (action == MotionEvent.ACTION_UP) {
          if (clickables[0] is URLSpan) {
            listener.onLinkClick(widget, Uri.parse((clickables[0] as URLSpan).url))
          } else {
            clickables[0].onClick(widget)
          }
        } else if (action == MotionEvent.ACTION_DOWN) {
          Selection.setSelection(buffer, buffer!!.getSpanStart(clickables[0]), buffer.getSpanEnd(clickables[0]))
        }
        // Returning true skips the default handling for this press or release.
        return true
      }
    }
    return super.onTouchEvent(widget, buffer, event)
  }

  interface OnLinkClickListener {
    fun onLinkClick(view: TextView, uri: Uri)
  }
}
