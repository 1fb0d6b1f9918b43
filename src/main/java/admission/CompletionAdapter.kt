/*
 * Shows a fixed list of CompletionItem rows in a RecyclerView. getItemViewType maps each sealed
 * subtype to one of three codes, onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder fills the inflated view from the item at the same position. Alert rows get one
 * TextView per alert string. Text rows set a title and a detail whose colour depends on highlight.
 * Image rows show title, text, the formatted date and a bitmap whose tap goes to the
 * ImageCallback. Colours are looked up by name at bind time, and a name that is not found leaves
 * the view's own colour.
 */
package admission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.DateFormatter
import com.quarizo.fes.R
import util.ViewUtils

/**
 * The admission completion summary: alerts in the alert colour, labelled values (a value that
 * applies today in the success colour), and pictures that open full size through ImageCallback.
 */
class CompletionAdapter(
    private val items: List<CompletionItem>,
    private val callback: ImageCallback
) : RecyclerView.Adapter<CompletionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    /**
     * The when covers every subtype of the sealed class, so adding a CompletionItem subtype does
     * not compile until it gets a code here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CompletionItem.AlertItem -> ALERT
        is CompletionItem.TextItem -> TEXT
        is CompletionItem.ImageItem -> IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Any code other than ALERT and TEXT inflates the image layout, so this relies on
        // getItemViewType giving only the three constants below.
        val layout = when (viewType) {
            ALERT -> R.layout.admission_completion_header
            TEXT -> R.layout.admission_completion_info
            else -> R.layout.admission_completion_image
        }
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        val context = view.context
        when (val item = items[position]) {
            is CompletionItem.AlertItem -> {
                // The alert layout's root must be a LinearLayout for this cast. Holders are
                // recycled, so the TextViews added for an earlier alert row are removed before
                // this row's alerts are added.
                val container = view as LinearLayout
                container.removeAllViews()
                item.alerts.forEach { alert ->
                    container.addView(TextView(context).apply {
                        text = alert
                        ViewUtils.findColor(context, "colorAlert")?.let { setTextColor(it) }
                    })
                }
            }
            is CompletionItem.TextItem -> {
                // The title views are found by tag, and the ?. skips the assignment when no view
                // has that tag; the detail view is found by id and must exist.
                view.findViewWithTag<TextView>("binding_1")?.text = item.title
                val detail = view.findViewById<TextView>(R.id.admission_completion_info_detail)
                detail.text = item.text
                ViewUtils.findColor(context, if (item.highlight) "colorSuccess" else "textColorSecondary")
                    ?.let { detail.setTextColor(it) }
            }
            is CompletionItem.ImageItem -> {
                view.findViewWithTag<TextView>("binding_2")?.text = item.title
                view.findViewWithTag<TextView>("binding_3")?.text = item.text
                view.findViewWithTag<TextView>("binding_4")?.text = DateFormatter.format(item.date)
                val container = view.findViewById<FrameLayout>(R.id.admission_completion_image_image_container)
                // Clearing first keeps a recycled holder from showing a second picture; the click
                // hands over the same bitmap that is displayed.
                container.removeAllViews()
                container.addView(ImageView(context).apply {
                    adjustViewBounds = true
                    setImageBitmap(item.image)
                    setOnClickListener { callback.showImage(item.image) }
                })
            }
        }
    }

    private companion object {
        const val ALERT = 0
        const val TEXT = 1
        const val IMAGE = 2
    }
}
