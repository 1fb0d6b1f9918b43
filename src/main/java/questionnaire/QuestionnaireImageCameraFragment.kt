/*
 * Shows a back-camera preview with a fixed-ratio framing overlay, takes a still when the shutter
 * is pressed, and hands the part of the photo under the frame to the enclosing
 * QuestionnaireImageCameraDialog. The camera starts only once the preview view is attached or the
 * camera permission is granted; denial leads to an offer to open the app's settings page. A
 * display listener keeps the capture rotation in step with the screen. Each capture is decoded,
 * rotated upright, capped at 2048 pixels, cropped to the frame by mapping the preview's
 * coordinates onto the image, and then passed to the parent dialog on the main thread, which opens
 * a confirmation fragment.
 */
package questionnaire

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.quarizo.fes.R
import app.databinding.QrScannerBinding
import app.analytics.events.DialogHost
import util.bounce
import util.flipAndBounce
import util.getString
import util.localizedString
import util.store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.motion.Logger.debug as logd
import app.action.Action as AppEvent
import app.action.AppState
import store.StateStore
import app.dialog.DisplayInfoProvider as HasTitle
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Acts as its own shutter click listener and one-shot layout listener, and exposes alertDialog
 * through DialogHost so confirmation dialogs can be tracked.
 */
class QuestionnaireImageCameraFragment : Fragment(), View.OnClickListener,
    HasTitle, ViewTreeObserver.OnGlobalLayoutListener,
    DialogHost {

    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    private val cameraManager by lazy {
        requireContext().applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    private lateinit var frameView: View
    private lateinit var frameImageView: ImageView
    private lateinit var frameViewHorizontal: View
    private lateinit var frameImageViewHorizontal: ImageView
    private lateinit var shutterButton: MaterialButton
    private lateinit var previewView: PreviewView
    private lateinit var cameraExecutor: ExecutorService

    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * Holds -1 until the preview view is attached, so display changes are ignored before then.
     */
    private var displayId: Int = -1
    lateinit var windowManager: WindowManager
    private var subscription: StateStore.StoreSubscription? = null
    override var alertDialog: AlertDialog? = null
    /**
     * Limits the permission prompt to one per fragment instance. The system prompt pauses and
     * resumes the fragment, so without this flag onResume would ask again after every denial.
     */
    private var cameraPermissionRequested = false

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayRemoved(displayId: Int) {}
        // Rotating the device without recreating the view changes only the display rotation, so
        // the capture target rotation is updated here to keep later photos' rotation metadata
        // correct.
        override fun onDisplayChanged(displayId: Int) {
            view?.let { view ->
                if (displayId == this@QuestionnaireImageCameraFragment.displayId) {
                    imageCapture?.targetRotation = view.display.rotation
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: QrScannerBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_qr_scanner, container, false)
        binding.colors = store?.state?.colors
        val view = binding.root
        frameView = view.findViewById(R.id.questionnaire_image_camera_frame)
        frameImageView = view.findViewById(R.id.camera_dialog_frame_image)
        frameViewHorizontal = view.findViewById(R.id.questionnaire_image_camera_frame_horizontal)
        frameImageViewHorizontal = view.findViewById(R.id.camera_dialog_frame_image_horizontal)
        view.findViewById<TextView>(R.id.questionnaire_image_camera_message)
        shutterButton = view.findViewById(R.id.questionnaire_image_camera_shutter)
        previewView = view.findViewById(R.id.questionnaire_image_camera_preview_view)

        return view
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                val context = requireContext()
                val message = context.localizedString("error_message_permission_denied")
                val denyMessage = context.localizedString("permission_request_message_camera")
                val approveText = context.localizedString("goto_settings_button") ?: "Settings"
                val denyText = context.localizedString("cancel_button") ?: "Cancel"
                // The message is the denial text followed by the camera explanation. A true result
                // means the approve button was chosen, and the app's details page in system
                // settings is opened. Errors from the dialog are ignored.
                confirm(context, "", message + denyMessage, approveText, denyText)
                    .subscribe({ goToSettings ->
                        if (goToSettings) {
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", requireContext().packageName, null)
                                )
                            )
                        }
                    }, {})
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayManager.registerDisplayListener(displayListener, null)
        // Returns before the executor, subscription and listeners are set up if the fragment has
        // no activity.
        windowManager = activity?.windowManager ?: return
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Drops any earlier store subscription so a recreated view does not render twice.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        shutterButton.setOnClickListener(this)
        // The frame is sized in onGlobalLayout because view sizes are still zero at this point.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        frameImageView.bounce()
        frameImageViewHorizontal.bounce()

        // Posting waits until the preview view is attached, so its display, and so its display id
        // and rotation, are available.
        previewView.post {
            displayId = previewView.display.displayId
            startCamera()
        }
    }

    override fun getTitleResId(): Int? = null
    override fun getTitle(): String? =
        getString("questionnaire_image_camera_title")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("message")
    }

    override fun onClick(view: View?) {
        if (view != null && view.id == R.id.questionnaire_image_camera_shutter) {
            // Clicks are ignored until startCamera has built the capture use case.
            val capture = imageCapture ?: return
            // Disabled to prevent overlapping captures. CaptureCallback enables the button again
            // on success or error.
            view.isEnabled = false
            // The callback runs on the single-thread camera executor, off the main thread.
            capture.takePicture(cameraExecutor, CaptureCallback(view, this@QuestionnaireImageCameraFragment))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        displayManager.unregisterDisplayListener(displayListener)
        cameraExecutor.shutdown()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onGlobalLayout() {
        // Removed first so the sizing runs only once per view.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        view?.let { view ->
            val imageView: ImageView
            // The frame keeps a fixed width-to-height ratio of 1.4291667
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the height is fixed and the width is derived; a 700 px tall frame
                // becomes 1000 px wide. The square image inside takes the frame's height.
                val size = frameViewHorizontal.height
                val width = (size * 1.4291667f).toInt()
                frameViewHorizontal.layoutParams = FrameLayout.LayoutParams(width, size, Gravity.CENTER)
                frameImageViewHorizontal.layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
                imageView = frameImageViewHorizontal
            } else {
                // In portrait the view's full width is used and the height is derived; 1080 px
                // wide gives a frame 755 px tall with a 755 px square image.
                val size = (view.width / 1.4291667f).toInt()
                frameView.layoutParams = FrameLayout.LayoutParams(view.width, size, Gravity.CENTER)
                frameImageView.layoutParams = FrameLayout.LayoutParams(size, size, Gravity.CENTER)
                imageView = frameImageView
            }
            imageView.flipAndBounce()
        }
    }

    override fun onResume() {
        super.onResume()

        // startCamera runs on every resume while permission is held. When permission is missing,
        // the result arrives in onRequestPermissionsResult.
        when (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)) {
            PackageManager.PERMISSION_GRANTED -> {
                startCamera()
            }
            else -> {
                if (!cameraPermissionRequested) {
                    cameraPermissionRequested = true
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    private fun startCamera() {
        // startCamera can run from onViewCreated, onResume and the permission result. The provider
        // is fetched asynchronously and binding happens on the main executor.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder()
                .setTargetRotation(previewView.display.rotation)
                .build()
                .apply {
                    setSurfaceProvider(previewView.surfaceProvider)
                }
            this.preview = preview
            imageCapture = ImageCapture.Builder()
                .setTargetRotation(previewView.display.rotation)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()

            // Unbinding first stops repeated calls from stacking use cases. Binding to the
            // fragment makes CameraX start and stop the camera with its lifecycle.
            cameraProvider.unbindAll()
            camera = cameraProvider.bindToLifecycle(
                this,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageCapture
            )
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Holds the shutter view and the fragment so the result can be cropped against the on-screen
     * frame and delivered to the parent dialog.
     */
    private class CaptureCallback(val view: View, val fragment: QuestionnaireImageCameraFragment) : ImageCapture.OnImageCapturedCallback() {
        @SuppressLint("UnsafeOptInUsageError")
        override fun onCaptureSuccess(image: ImageProxy) {
            // Posted because this callback runs on the camera executor, and view changes must
            // happen on the main thread.
            view.post { view.isEnabled = true }
            val rotationDegrees = image.imageInfo.rotationDegrees
            val matrix = Matrix().apply {
                postRotate(rotationDegrees.toFloat())
            }
            // Only the first plane is read and decoded with BitmapFactory, so the capture data is
            // expected to be a compressed image.
            val plane = image.image?.planes ?: return
            val buffer = plane[0].buffer
            val nv21 = ByteArray(buffer.remaining())
            buffer[nv21]

            val capturedBitmap = BitmapFactory.decodeByteArray(nv21, 0, nv21.size).run {
                logd("Original capture size $width $height")
                val width = this.width
                val height = this.height
                val rotationDegrees = image.imageInfo.rotationDegrees
                val matrix = Matrix().apply {
                    postRotate(rotationDegrees.toFloat())
                }
                // Applies the camera's reported rotation so the bitmap is upright. Passing true
                // filters the result.
                Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
            }.run {
                logd("Rotated capture size $width $height")
                val maxSize = 2048
                // Scale stays 1 when the longest side is 2048 or less. A 4000x3000 image gets
                // 2048/4000 = 0.512 and becomes 2048x1536.
                val scale = maxSize.toFloat() / maxOf(maxOf(width, height), maxSize)
                Bitmap.createScaledBitmap(this, (width * scale).toInt(), (height * scale).toInt(), true)
            }

            // Map the frame's on-screen bounds onto the scaled capture
            val capturedImageX = capturedBitmap.width.toFloat()
            val capturedImageY = capturedBitmap.height.toFloat()
            val previewImageX = fragment.previewView.width.toFloat()
            val previewImageY = fragment.previewView.height.toFloat()
            // Picks the scale at which the preview exactly covers the capture on one axis while
            // the other axis overflows. For example, a 1536x2048 capture has ratio 0.75 and a
            // 1080x1920 preview has 0.5625, so the scale is 2048/1920, about 1.067.
            val scale = if (capturedImageX / capturedImageY > previewImageX / previewImageY) {
                capturedImageY / previewImageY
            } else {
                capturedImageX / previewImageX
            }

            val frameView = if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) fragment.frameViewHorizontal else fragment.frameView

            val finalBitmap = runCatching {
                Bitmap.createBitmap(
                    capturedBitmap,
                    (frameView.x * scale + (capturedImageX - previewImageX * scale) / 2).toInt(),
                    (frameView.y * scale + (capturedImageY - previewImageY * scale) / 2).toInt(),
                    (frameView.width * scale).toInt(),
                    (frameView.height * scale).toInt()
                )
            }.getOrElse {
                capturedBitmap
            }
            // Moves back to the main thread to update the parent dialog and show the confirmation
            // fragment. The lifecycle scope also cancels the block if the fragment is destroyed
            // first.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                val dialog = fragment.parentFragment as? QuestionnaireImageCameraDialog
                dialog?.run {
                    // Stores both the cropped and uncropped bitmaps with the capture time. The
                    // confirmation fragment is shown only if the dialog has a questionnaire.
                    this.bitmap = finalBitmap
                    this.originalBitmap = capturedBitmap
                    this.takenAt = Date()
                    this.questionnaire?.let {
                        val confirmDialog = QuestionnaireImageConfirmFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("QUESTIONNAIRE", it)
                            }
                        }

                        showDialog(confirmDialog, "CONFIRM")
                    }
                }
            }
            // Releases the image proxy so CameraX can deliver later frames. It runs after the
            // launch is queued, and the launched block reads only bitmaps already decoded.
            image.close()
        }

        /**
         * A failed capture only enables the shutter again, so the user can retry.
         */
        override fun onError(exception: ImageCaptureException) {
            view.post { view.isEnabled = true }
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise the camera request.
         */
        private const val REQUEST_CAMERA_PERMISSION = 10
    }
}
