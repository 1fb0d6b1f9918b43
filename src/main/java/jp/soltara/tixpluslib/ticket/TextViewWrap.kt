/*
 * Text view that picks its typeface from its content and can shrink its text to fit the size it
 * was measured at. Every setText runs selectFont, which tests the whole text against a character
 * class and keeps the current bold or italic style. When the custom attribute autoSizeTextSelf is
 * set, onMeasure tries ever smaller copies of the paint and applies the first size whose layout
 * fits.
 */
package jp.soltara.tixpluslib.ticket

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import java.util.regex.Pattern
import jp.soltara.tixpluslib.R

class TextViewWrap : AppCompatTextView {
    /**
     * These characters are placed inside a regex character class, so the dot and the colon match
     * themselves literally.
     */
    private val alphabetFontTarget =  "a-zA-Z0-9.: "
    private val testPaint: TextPaint = TextPaint()

    private var autoSizeTextSelf: Boolean = false
    private var autoSizeMinTextSizeSelf: Float = 0f

    constructor (context : Context) : super(context) {
        getSelfAttribute(null)
    }

    constructor (context : Context, set : AttributeSet?) : super(context, set) {
        getSelfAttribute(set)
    }

    constructor (context : Context, set : AttributeSet?, defStyle : Int) : super(context, set, defStyle) {
        getSelfAttribute(set)
    }

    /**
     * The whole text must match, and + needs at least one character. "12:30 AM" matches, while
     * "Gate!" and empty text do not.
     */
    private fun isAlphabetFont(text: CharSequence): Boolean {
        val regex = "[" + alphabetFontTarget + "\r\n]+"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(text)
        return matcher.matches()
    }

    private fun getSelfAttribute(set: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(set,
            R.styleable.TextViewWrap, 0, 0)
        try
        {
            autoSizeTextSelf = array.getBoolean(R.styleable.TextViewWrap_autoSizeTextSelf, false)
            // getDimension converts a set value to pixels, while the fallback 8f is used as given,
            // in pixels.
            autoSizeMinTextSizeSelf = array.getDimension(R.styleable.TextViewWrap_autoSizeMinTextSizeSelf, 8f)
        }
        finally
        {
            // Recycling in finally returns the typed array even when a read throws.
            array.recycle()
        }
    }

    private fun selectFont() {
        // Letters, digits and the listed punctuation get roboto. Anything else, such as kana or an
        // exclamation mark, gets noto_sans.
        val font = if(isAlphabetFont(getText())) R.font.roboto else R.font.noto_sans
        val typeface = ResourcesCompat.getFont(context, font)
        var style: Int? = null

        // Carry over the bold/italic style of the current typeface
        getTypeface()?.let {
            if(getTypeface().isBold && getTypeface().isItalic) {
                style = 3
            } else if(getTypeface().isBold) {
                style = 1
            } else if(getTypeface().isItalic) {
                style = 2
            }
        }
        if(style != null) {
            setTypeface(typeface, style!!)
        } else {
            setTypeface(typeface)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val displayMetrics = context.resources.displayMetrics

        if (autoSizeTextSelf) {
            // Shrink the text one dp at a time until it fits the measured bounds
            var smallerLayout: StaticLayout? = null
            // Only text wider than the measured width on a single line is shrunk. Text that
            // already fits keeps its size and measured height.
            if(measuredWidth < Layout.getDesiredWidth(text, paint)) {
                testPaint.set(paint)
                while (testPaint.textSize > autoSizeMinTextSizeSelf) {
                    smallerLayout = StaticLayout.Builder.obtain(text, 0,text.length, testPaint, measuredWidth)
                        .setMaxLines(0)
                        .build()
                    if (smallerLayout.height < measuredHeight && smallerLayout.lineCount <= maxLines) {
                        break
                    }
                    // Each step removes one density's worth of pixels. At density 2.0 a 32 px size
                    // tries 32, then 30, then 28, stopping at the first layout shorter than the
                    // view and within maxLines.
                    testPaint.textSize = testPaint.textSize - displayMetrics.density
                }
            }
            if(smallerLayout != null) {
                // The size that fit is in pixels, so it is set in pixels, whatever the font scale.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, testPaint.textSize)
                setMeasuredDimension(measuredWidth, smallerLayout.height)
            }
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        selectFont()
    }
}
