package admission

import android.graphics.Bitmap
import java.util.Date

/** Rows of the admission completion summary (AdmissionCompletionFragment). */
sealed class CompletionItem {
    /** The alerts for the chosen date (medical issue, recent vaccination), listed at the top. */
    class AlertItem(val alerts: List<String>) : CompletionItem()

    /** A labelled value; highlight marks a value that applies today. */
    class TextItem(val title: String?, val text: String?, val highlight: Boolean) : CompletionItem()

    /** A labelled answer with its picture and the time it was taken. */
    class ImageItem(val title: String?, val text: String?, val image: Bitmap, val date: Date) : CompletionItem()
}

/** Told when a picture row of the summary is tapped. */
interface ImageCallback {
    fun showImage(bitmap: Bitmap)
}
