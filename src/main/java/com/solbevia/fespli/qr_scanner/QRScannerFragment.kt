/*
 * Shows a live back-camera preview and passes each frame to a barcode analyzer on a single
 * background thread. onStart starts the camera once the CAMERA permission is granted, first
 * showing a single-button alert when a localized explanation exists. onViewCreated also starts it
 * once the preview view has been laid out. Each start waits for the process camera provider,
 * unbinds earlier use cases and binds preview and analysis to the view lifecycle. A display
 * listener keeps the analyzer's rotation matched to the preview's display, and a state-store
 * subscription lives from onViewCreated to onDestroyView.
 */
package com.solbevia.fespli.qr_scanner

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import app.databinding.QrScannerBinding
import app.analytics.events.DialogHost
import util.fragmentStateStore2
import util.fragmentString
import store.StateStore
import androidx.appcompat.app.ActionBar as ToolbarConfig
import app.dialog.DisplayInfoProvider
import app.dialog.ToolbarFragment
import util.localizedString
import util.setToolbarTitle
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.camera.core.Camera
import app.qrscan.BarcodeAnalyzer
import app.qrscan.BarcodeResultHandler
import com.google.mlkit.vision.barcode.common.Barcode

class QRScannerFragment : Fragment(), DisplayInfoProvider, DialogHost, ToolbarFragment {
  private lateinit var previewView: PreviewView
  @JvmField val interval: Long = 1000
  @JvmField var lastScanDate = Date(0L)


  /**
   * Replaced in onViewCreated and released in onDestroyView, so one view instance never holds two
   * subscriptions.
   */
  var subscription: StateStore.StoreSubscription? = null
  /**
   * Stays -1 until the posted block in onViewCreated records the preview's display, so rotation
   * updates before then are ignored.
   */
  var lastDisplayId: Int = -1

  /**
   * Created in onViewCreated and shut down in onDestroyView. The analyzer callback in startCamera
   * reads it, so a start before onViewCreated would throw.
   */
  lateinit var cameraExecutor: ExecutorService
  var preview: Preview? = null
  var imageAnalyzer: ImageAnalysis? = null
  var camera: Camera? = null
  lateinit var windowManager: WindowManager
  /**
   * Lazy, so the first use in onViewCreated needs an attached context.
   */
  private val displayManager by lazy {
    requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
  }

  /**
   * Registered as a field initializer because the Activity Result API requires registration before
   * the fragment starts. A denial does nothing.
   */
  private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
    if (result) {
      startCamera()
    }
  }

  private val displayListener = object : DisplayManager.DisplayListener {
    override fun onDisplayRemoved(displayId: Int) {}
    override fun onDisplayChanged(displayId: Int) {
      // カメラ配置の変わったディスプレイに対し上下左右の補正を設定
      val view = view ?: return
      // Only the display that holds the preview updates the analyzer, which then takes that
      // display's current rotation.
      if (displayId == lastDisplayId) {
        imageAnalyzer?.targetRotation = view.display.rotation
      }
    }

    override fun onDisplayAdded(displayId: Int) {}
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View? {
    // Only a fragment not nested in a ToolbarFragment parent opts into menu callbacks, and
    // onPrepareOptionsMenu then hides them.
    if (parentFragment !is ToolbarFragment) {
      setHasOptionsMenu(true)
    }
    return DataBindingUtil.inflate<QrScannerBinding>(inflater, R.layout.fragment_qr_scanner, container, false).also {
      it.colors = fragmentStateStore2()?.state?.colors
    }.run {
      root.apply {
        val frameView: View = findViewById(R.id.qr_scanner_frame)
        val frame = findViewById<ImageView>(R.id.qr_scanner_frame_image)
        // Must be set here because onViewCreated posts to this view.
        previewView = findViewById(R.id.qr_scanner_preview_view)
      }
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    menu.iterator().forEach {
      it.isVisible = false
    }
  }

  override fun getTitleResId(): Int? = null

  val menuRes: Int?
    get() = null

  override var alertDialog: AlertDialog? = null

  override fun getTitle(): String? =
    fragmentString("qr_scanner_title")

  override fun showDialog(fragment: Fragment?, tag: String?) {}

  override fun onStart() {
    super.onStart()

    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      startCamera()
    } else {
      val c = requireContext()
      val message = localizedString(c, "permission_prerequest_message_camera") ?: ""
      // A missing or empty message asks for the permission at once. Otherwise the request waits
      // for the alert's button, and an alert error is ignored.
      if (message.isEmpty()) {
        permissionLauncher.launch(Manifest.permission.CAMERA)
      } else {
        createSingleButtonAlert(
                context = c,
                title = "",
                message = message,
                buttonTitle = localizedString(c, "ok_button") ?: "OK"
        ).subscribe({ permissionLauncher.launch(Manifest.permission.CAMERA) }, { })
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    displayManager.registerDisplayListener(displayListener, null)
    // Without an activity the method returns here, so no executor, subscription or camera start
    // happens.
    activity?.windowManager?.also {
      windowManager = it
    } ?: return
    cameraExecutor = Executors.newSingleThreadExecutor()

    subscription?.unsubscribe()
    subscription = fragmentStateStore2()?.subscribe(::render)

    // Posting waits until the view is attached, so previewView.display is available for its id.
    previewView.post {
      lastDisplayId = previewView.display.displayId
      startCamera()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.getString("message")
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stops the analyzer thread. The camera itself is bound to the view lifecycle and stops with
    // it.
    cameraExecutor.shutdown()
    displayManager.unregisterDisplayListener(displayListener)

    subscription?.unsubscribe()
    subscription = null
  }

  fun startCamera() {
    val context = requireContext()
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    // The callback runs on the main executor because CameraX binding must happen on the main
    // thread.
    cameraProviderFuture.addListener(
            {
              val cameraProvider = cameraProviderFuture.get()
              val previewUseCase = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
              preview = previewUseCase
              val analyzer = ImageAnalysis.Builder().build()
              imageAnalyzer = analyzer
              // Frames are analyzed on cameraExecutor, and results go to a handler built around
              // this fragment.
              analyzer.setAnalyzer(cameraExecutor, BarcodeAnalyzer(BarcodeResultHandler(this) as (List<Barcode>) -> Unit))
              // Clearing earlier bindings lets the calls from onStart and onViewCreated both run
              // without stacking use cases.
              cameraProvider.unbindAll()
              cameraProvider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, previewUseCase, analyzer)
            },
            ContextCompat.getMainExecutor(context)
    )
  }

  override fun setupToolbar(toolbar: Toolbar?, config: ToolbarConfig?, inflater: LayoutInflater?) {
    // Invalidating re-runs onPrepareOptionsMenu so the menu items are hidden again.
    activity?.invalidateOptionsMenu()
    setToolbarTitle(config, title)
  }

  // State changes need no UI update on this screen.
  private fun render(event: AppEvent, state: AppState) {
  }

  companion object {
  }
}
