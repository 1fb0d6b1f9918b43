package ui.artistdetail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Head of the artist detail: the artist image (full width; its ConstraintLayout ratio may be set
 * from the tenant), the name below it and a row of tags.
 */
class ArtistDetailHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val imageView: ImageView = ImageView(context)
    val nameText: TextView = TextView(context)
    val tagsLayout: LinearLayout = LinearLayout(context)

    init {
        // A list row as wide as the list; the image's ratio then gives its height.
        layoutParams = android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        imageView.id = View.generateViewId()
        nameText.id = View.generateViewId()
        tagsLayout.id = View.generateViewId()
        tagsLayout.orientation = LinearLayout.HORIZONTAL
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        nameText.textSize = 20f

        addView(imageView, LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            dimensionRatio = "1:1"
        })
        addView(nameText, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = imageView.id
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        addView(tagsLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = nameText.id
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }
}
