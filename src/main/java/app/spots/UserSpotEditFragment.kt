/*
 * Bottom sheet dialog for editing a UserSpot passed in through its arguments: name, description
 * and an image. onAttach reads the spot, loads any stored image for a named spot, and registers
 * the gallery and camera result launchers. onCreateView fills the fields, and updateSaveButton
 * keeps the save button and the preview in step with the name field. The image button offers
 * camera or gallery; the camera path goes through a runtime permission request and, on refusal, an
 * offer to open app settings. Saving dispatches a SaveUserSpot action with an edited copy and
 * closes the sheet.
 */
package app.spots

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.analytics.events.DialogHost
import util.findStateStore
import util.bitmapDrawable
import util.setUpBottomSheet as injectBindings
import app.state.UserSpot
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.action.Action
import app.action.MapAction
import com.quarizo.fes.R
import app.databinding.UserSpotEditBinding
import java.io.File
import util.ViewUtils
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.appcompat.widget.AppCompatImageButton

open class UserSpotEditFragment :
        BottomSheetDialogFragment(),
        View.OnClickListener,
        TextWatcher,
        DialogHost {
    companion object {}

    private lateinit var imageButton: FloatingActionButton
    private lateinit var imageView: ImageView
    private lateinit var nameTextInput: TextInputEditText
    private lateinit var descriptionTextInput: TextInputEditText
    private lateinit var leftButton: AppCompatImageButton
    private lateinit var rightButton: MaterialButton

    /**
     * Shown in the preview by updateSaveButton; while it is null, the no_image drawable is used
     * instead.
     */
    @JvmField var selectedBitmap: Bitmap? = null

    @JvmField var imagePickerLauncher: ActivityResultLauncher<String>? = null

    /**
     * Read from the user_spot argument in onAttach; if it is absent, tapping save does nothing.
     */
    @JvmField var userSpot: UserSpot? = null
    override var alertDialog: AlertDialog? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        val args = arguments
        userSpot = args?.getParcelable("user_spot")
        // The stored image is looked up by the spot's name, and only when that name is non-empty,
        // so a spot with an empty name starts with no image.
        userSpot?.name.takeIf { !it.isNullOrEmpty() }?.let {
            val store = this.findStateStore()
            selectedBitmap = store?.state?.stores?.userSpotStore?.loadUserSpotImage(context, it)
        }

        // A null uri means the user backed out of the picker, so the current image is kept; a
        // picked one is stored under the spot's name.
        imagePickerLauncher = registerForActivityResult(GetContent(), ImageResultCallback(context, this, 0))

        // Both launchers are registered here, before the fragment is created, because AndroidX
        // requires registerForActivityResult to be called that early.
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultHandler(this, context))

    }

    /**
     * Fills the text fields from userSpot, and the name falls back to an empty string. The text
     * listener is only added in onViewCreated, so this initial setText does not reach
     * updateSaveButton.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: UserSpotEditBinding
                = DataBindingUtil.inflate(inflater, R.layout.fragment_user_spot_edit, container, false)

        val store1 = this.findStateStore()
        val store2 = store1?.state?.colors

        binding.setColors(store2)

        val store = this.findStateStore()
        val store3 = store?.state?.strings
        binding.setStrings(store3)
        val root = binding.root

        root.findViewById<TextView>(R.id.user_spot_edit_title)

        leftButton = root.findViewById<AppCompatImageButton>(R.id.user_spot_edit_left_button)
        rightButton = root.findViewById<MaterialButton>(R.id.user_spot_edit_right_button)

        imageView = root.findViewById<ImageView>(R.id.user_spot_edit_image)
        imageButton = root.findViewById<FloatingActionButton>(R.id.user_spot_edit_image_button)
        nameTextInput = root.findViewById<TextInputEditText>(R.id.user_spot_edit_name_text_input)
        descriptionTextInput = root.findViewById<TextInputEditText>(R.id.user_spot_edit_description_text_input)

        nameTextInput.setText(userSpot?.title ?: "")

        descriptionTextInput.setText(userSpot?.description)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireContext()

        imageButton.setOnClickListener(this)
        leftButton.setOnClickListener(this)
        rightButton.setOnClickListener(this)

        nameTextInput.apply {
            addTextChangedListener(this@UserSpotEditFragment)

        }

        // Sets the initial button state and image once, since no text change has fired yet.
        updateSaveButton()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach; onAttach registers a new one on the next attach.
        imagePickerLauncher = null
    }

    override fun onStart() {
        super.onStart()
        this.injectBindings()

    }

    /**
     * Enables save only while the name is non-empty. The button takes the theme's secondary text
     * colour when enabled and the tertiary one when disabled, each falling back to the colour
     * resource when the theme lacks it. It also refreshes the preview image, so it may only run
     * after onCreateView has set the lateinit views.
     */
    fun updateSaveButton() {
        val context: Context = requireContext()

        if (!nameTextInput.text.isNullOrEmpty()) {
            rightButton.isEnabled = true
            rightButton.setTextColor(
                    ViewUtils.getThemeColorOrNull(context, "textColorSecondary")
                            ?: ViewUtils.getColorRes(context, R.color.textColorSecondary)
            )

        } else {
            rightButton.isEnabled = false
            rightButton.setTextColor(
                    ViewUtils.getThemeColorOrNull(context, "textColorTertiary")
                            ?: ViewUtils.getColorRes(context, R.color.textColorTertiary)
            )

        }

        selectedBitmap?.let {
            imageView.setImageBitmap(it)
        } ?: run {
            imageView.bitmapDrawable = this.context?.let { ViewUtils.getDrawableByKey(it, "no_image") }
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Re-checks the save button after every edit of the name; description edits are not watched.
     */
    override fun afterTextChanged(text: Editable?) {
        updateSaveButton()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.user_spot_edit_left_button ->
                dismiss()

            R.id.user_spot_edit_right_button -> {
                // copy() keeps all other values of the spot, and only title and description come
                // from the inputs. A null name text becomes an empty string, while a null
                // description stays null.
                val updated = userSpot?.copy()?.apply {
                    title = nameTextInput.text?.toString() ?: ""
                    description = descriptionTextInput.text?.toString()
                }
                updated?.let {
                    val store = this.findStateStore()
                    store?.dispatch(app.action.AppAction.Map2(MapAction.SaveUserSpot(it)))
                    // The sheet closes only after the dispatch, so with no userSpot the tap leaves
                    // it open.
                    dismiss()
                }
            }
            R.id.user_spot_edit_image_button -> {
                val context: Context = requireContext()
                val builder = MaterialAlertDialogBuilder(context)
                builder.setCancelable(true)

                // The item order sets the which values below: 0 is the camera, 1 the photo library
                // and 2 cancel, which only closes the list. The English labels are used when no
                // localized string exists.
                val items = arrayOf(
                    ViewUtils.getLocalizedString(context, "image_picker_camera") ?: "Camera",
                    ViewUtils.getLocalizedString(context, "image_picker_photo_library") ?: "PhotoLibrary",
                    ViewUtils.getLocalizedString(context, "cancel_button") ?: "Cancel"
                )
                builder.setItems(items) { _, which ->
                    when (which) {
                        // If the permission is already granted, the camera opens at once.
                        // Otherwise request code 10 routes the answer to
                        // onRequestPermissionsResult.
                        0 -> if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) {
                            launchCamera()
                        } else {
                            requestPermissions(arrayOf(Manifest.permission.CAMERA), 10)
                        }
                        // The gallery launcher accepts any image MIME type.
                        1 -> imagePickerLauncher?.launch("image/*")
                    }
                }
                builder.show()
            }
        }
    }

    /**
     * Always points at the same cache file, user_spot/user_spot.jpg under cacheDir, and creates
     * the folder if needed, so each capture overwrites the previous one.
     */
    fun createImageUri(): Uri {
        val context: Context = requireContext()
        val image = File(File(requireContext().cacheDir, "user_spot").apply { mkdirs() }, "user_spot.jpg")
        return ViewUtils.getUriForFile(context, image)
    }

    // Offers to open the app settings after the camera permission was refused.
    private fun onCameraDenied() {
        val context: Context = requireContext()

        val ss = ViewUtils.getLocalizedString(context, "error_message_permission_denied") + ViewUtils.getLocalizedString(context, "permission_request_message_camera")

        val mm = ViewUtils.getLocalizedString(context, "goto_settings_button") ?: "Settings"
        val ll = ViewUtils.getLocalizedString(context, "cancel_button") ?: "Cancel"
        // Shows a confirm dialog with an empty title. Only a positive answer opens this app's
        // details page in system settings, and errors are ignored.
        val bh =  this.confirm(context, "", ss, mm, ll)

        bh.subscribe(
            { confirmed ->
                if (confirmed) {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)))
                }
            },
            { }
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10 matches the code used when the camera permission was requested. An empty
        // grantResults, as when the request is interrupted, is treated as a refusal.
        if (requestCode == 10) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            } else {
                onCameraDenied()
            }
        }
    }

    /**
     * Assigned in onAttach; launchCamera does nothing while it is null.
     */
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Asks the camera app to write the photo to the URI from createImageUri instead of returning
     * it in the result.
     */
    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, createImageUri())
        }
        cameraLauncher?.launch(intent)
    }
}
