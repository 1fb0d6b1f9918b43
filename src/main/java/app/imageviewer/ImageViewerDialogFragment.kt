/*
 * Shows one image full-screen in a zoomable, pannable view, taken either from an Image carrying a
 * URI string or from a Bitmap passed in the fragment arguments. The fields are filled in onAttach
 * and the full-screen style is set in onCreate. onCreateView then inflates the layout and binds
 * its views, and onViewCreated picks the source, installs the decoders and starts the load.
 * onImageLoaded hides the progress bar once the image is ready. A long press on an Image-backed
 * view runs a confirm, save and report flow, whose subscription is kept in disposable and ended in
 * onDestroyView.
 */
package app.imageviewer

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.solbevia.fespli.model.Image
import com.squareup.picasso.Picasso
import com.quarizo.fes.R
import app.action.AppState
import app.analytics.events.DialogHost
import app.databinding.ToolbarBinding3
import util.findStateStore
import util.findString
import app.state.ImageDecoderFactory
import app.state.RegionDecoder
import app.state.RegionDecoderFactory
import app.state.TaggedImageDecoder
import util.hide
import androidx.core.net.toUri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import util.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageViewerDialogFragment :
        DialogFragment(), DialogHost, SubsamplingScaleImageView.OnImageEventListener, View.OnLongClickListener {
    companion object {}


    override var alertDialog: AlertDialog? = null
    /**
     * The three lateinit views are bound in onCreateView, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scaleImageView: SubsamplingScaleImageView
    lateinit var progressBar: ProgressBar
    lateinit var toolbar: Toolbar

    /**
     * Both are read from arguments in onAttach; image takes precedence over bitmap, and only image
     * enables saving on long press.
     */
    var image: Image? = null
    var bitmap: Bitmap? = null

    /**
     * Holds the current save-flow subscription so a repeat long press or onDestroyView can dispose
     * it.
     */
    var disposable: LambdaObserver<Boolean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ToolbarBinding3 = DataBindingUtil.inflate(inflater, R.layout.fragment_image_viewer, container, false)
        val store = findStateStore()
        // colors is null when no state store is found, and that null is bound to the layout as is.
        val colors = store?.state?.colors
        binding.colors = colors
        val view = binding.root
        scaleImageView = view.findViewById(R.id.image_viewer_scale_image)
        progressBar = view.findViewById(R.id.image_viewer_progress_bar)
        toolbar = view.findViewById(R.id.image_viewer_toolbar)
        // Any item in the inflated menu dismisses the dialog.
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener {
            dismiss()
            true
        }
        // A maximum scale of 32 allows zooming until one source pixel spans 32 screen pixels.
        scaleImageView.maxScale = 32f
        return view
    }


    fun generateFileName(): String {
        val date = Date()
        // The pattern gives 14 digits down to the second, so two saves within the same second
        // produce the same name; Locale.ENGLISH keeps the digits ASCII on any device locale.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(date)
        return "donwloaded_image_" + simpleDateFormat
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentImage = image
        val currentBitmap = bitmap
        // An image's URL wins; the raw bitmap is only used when no image was passed.
        val source = if (currentImage != null) {
            currentImage.value.toUri()?.let { ImageSource.uri(it) }
        } else {
            currentBitmap?.let { ImageSource.bitmap(it) }
        }
        // With neither an image nor a bitmap, nothing is loaded, no listeners are set and the
        // progress bar stays visible.
        if (source == null) return
        // Tag handed to the decoder factory: the image's URI string, or "raw_bitmap" for a bitmap
        // source.
        val type = image?.value ?: "raw_bitmap"

        // Decoders are installed before setImage so the load started there uses them.
        scaleImageView.setBitmapDecoderClass(TaggedImageDecoder::class.java)
        scaleImageView.setRegionDecoderClass(RegionDecoder::class.java)

        scaleImageView.setBitmapDecoderFactory(RegionDecoderFactory(type, Picasso.get()))
        scaleImageView.setRegionDecoderFactory(ImageDecoderFactory())


        scaleImageView.setOnImageEventListener(this)
        scaleImageView.setOnLongClickListener(this)
        scaleImageView.setImage(source)
        progressBar.animate()


    }

    override fun onImageLoaded() {
        progressBar.clearAnimation()
        hide(progressBar)
    }

    override fun onLongClick(v: View?): Boolean {
        // A bitmap-only view has no URI to save from, so the long press returns false and is not
        // consumed.
        val image: Image = image ?: return false
        val context = requireContext()
        // When the save-button string lookup returns null, the label falls back to "Save".
        val confirmation = showConfirmDialog(
                context,
                null,
                findString("image_save_confirm"),
                findString("image_save_button") ?: "Save")
                .map { confirmed ->
                    if (confirmed) {
                        // The save runs inside map, so an exception thrown here reaches the
                        // observer's error callback, which shows the "error" message.
                        ViewUtils.save(
                                context,
                                generateFileName(),
                                ViewUtils.path(context, image.value))
                    }
                    confirmed
                }
        // The arguments are the next, error, complete and subscribe callbacks; the last two do
        // nothing.
        val observer = LambdaObserver<Boolean>(
                {
                    showMessageDialog(
                            context,
                            null,
                            findString("image_save_complete"),
                            findString("close"))
                },
                {
                    showMessageDialog(
                            context,
                            null,
                            findString("error"),
                            findString("close"))
                },
                Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // The previous flow is disposed before the new one subscribes, so only one confirmation
        // chain is live at a time.
        disposable?.dispose()
        confirmation.subscribe(observer)
        // Only the latest observer is kept; a later long press disposes and replaces it.
        disposable = observer
        return true
    }

    // Messages shown from this screen never carry a title.
    override fun showMessageDialog(context: Context?, title: String?, message: String?, button: String?): Observable<Boolean> {
        return super.showMessageDialog(context, "", message, button)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the arguments here sets image and bitmap before onViewCreated picks the source.
        image = arguments?.getParcelable("image")
        bitmap = arguments?.getParcelable("bitmap")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FespliTheme_FullScreenSlideDialog)
    }

    override fun onDestroyView() {
        // Disposing here stops a pending save flow from opening dialogs after the view is gone.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }


    override fun onImageLoadError(e: Exception) {

    }

    override fun onPreviewLoadError(e: Exception) {

    }

    override fun onTileLoadError(e: Exception) {

    }

    override fun onPreviewReleased() {

    }

    override fun onReady() {

    }
}
