/*
 * Hosts a questionnaire image flow inside a dialog whose content is a stack of child fragments: on
 * first creation it puts an instruction fragment in the main container, and showDialog adds
 * further fragments to a child container. The back key and the toolbar navigation button both go
 * through handleBack, which pops the child back stack or dismisses the dialog once it is empty.
 * Back stack changes and onStart refresh the toolbar title and icon from the visible child.
 * Bitmaps are not written into the bundle; onSaveInstanceState parks them in a static map under
 * timestamped keys, and onCreate takes them back out by those keys.
 */
package questionnaire

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solbevia.fespli.model.Questionnaire
import com.solbevia.fespli.model.QuestionnaireResult
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import app.databinding.QuestionnaireDialogBinding
import util.ViewUtils.isTablet
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import util.addFragment
import util.appStore
import util.replaceChildFragment as replaceFragment
import store.StateStore
import java.lang.System.currentTimeMillis
import java.util.Date
import java.util.HashMap

class QuestionnaireImageCameraDialog : DialogFragment(),
    FragmentManager.OnBackStackChangedListener, View.OnClickListener, DialogInterface.OnKeyListener, DialogShower {

  /**
   * The map lives only in process memory and is shared by every instance, so after process death
   * the keys in a restored bundle find nothing and the bitmaps stay null.
   */
  companion object {
    // Keeps bitmaps across instance-state saves, keyed by the names stored in the bundle.
    private val bitmapCache = HashMap<String, Bitmap?>()
  }

  var questionnaire: Questionnaire? = null
  /**
   * Read only for its questionnaireId when saving state; if it is null, no bitmaps are saved.
   */
  private var questionnaireResult: QuestionnaireResult? = null
  var bitmap: Bitmap? = null
  var originalBitmap: Bitmap? = null
  var takenAt: Date? = null

  lateinit var toolbar: Toolbar

  private var disposable: StateStore.StoreSubscription? = null

  /**
   * Keys this instance put into bitmapCache, removed again in onStart so they do not linger if
   * this same instance is started again.
   */
  private val savedBitmapKeys = mutableListOf<String>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

    val binding: QuestionnaireDialogBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_questionnaire_image_camera_dialog, container, false)
    binding.colors = this.appStore()?.state?.colors
    val root = binding.root

    toolbar = root.findViewById(R.id.questionnaire_image_camera_dialog_toolbar)

    // Runs only on a fresh creation, because on restore the child fragment manager already brings
    // back its own fragments.
    questionnaire?.takeIf { savedInstanceState == null }?.let {
      val fragment = QuestionnaireImageInstructionFragment()
      fragment.arguments = Bundle().apply {
        putParcelable("QUESTIONNAIRE", it)
      }
      replaceFragment(
          R.id.questionnaire_image_camera_dialog_main_container, fragment, false)
    }

    return root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // A millisecond suffix keeps keys from separate saves distinct, e.g. questionnaire id 7 saved
    // at 1000 gives "7_bitmap_1000" and "7_original_1000".
    val key = currentTimeMillis()
    val activity = activity as? MainActivity
    val result = questionnaireResult
    // Requires the same MainActivity host that onCreate checks before reading the keys back.
    if (activity != null && result != null) {
      val bitmapKey = "${result.questionnaireId}_bitmap_$key"
      val originalKey = "${result.questionnaireId}_original_$key"
      outState.putString("BITMAP", bitmapKey)
      outState.putString("ORIGINAL", originalKey)
      bitmapCache[bitmapKey] = bitmap
      bitmapCache[originalKey] = originalBitmap
      savedBitmapKeys.add(bitmapKey)
      savedBitmapKeys.add(originalKey)
    }
    // onCreate reads 0 back as no timestamp.
    outState.putLong("TAKEN_AT_KEY", takenAt?.time ?: 0)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // onAttach runs before onCreate and onCreateView, so these fields are set before onCreateView
    // checks questionnaire.
    questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
    questionnaireResult = arguments?.getParcelable("RESULT")
  }

  override fun onClick(v: View?) {
    handleBack()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val context = requireContext()
    if (!isTablet(context)) {
      setStyle(0, R.style.FespliTheme_FullScreenSlideDialog)
    }

    val activity = activity
    if (activity is MainActivity) {
      val bitmapKey = savedInstanceState?.getString("BITMAP")
      val originalKey = savedInstanceState?.getString("ORIGINAL")
      // Taking the bitmap out and nulling the entry means the map no longer holds a reference to
      // it once this instance has it.
      bitmapKey?.let {
        bitmap = bitmapCache[it]
        bitmapCache[it] = null
      }
      originalKey?.let {
        originalBitmap = bitmapCache[it]
        bitmapCache[it] = null
      }
    }

    if (savedInstanceState != null) {
      val takenAtTime = savedInstanceState.getLong("TAKEN_AT_KEY")
      if (takenAtTime != 0L) {
        takenAt = Date(takenAtTime)
      } else {
        takenAt = null
      }
    } else {
      takenAt = null
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      setOnKeyListener(this@QuestionnaireImageCameraDialog)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    childFragmentManager.removeOnBackStackChangedListener(this)
    disposable?.unsubscribe()
    disposable = null
  }

  override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    // Only ACTION_DOWN is handled, so one back press pops or dismisses once instead of twice;
    // handleBack returns true to consume it.
    return if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
      handleBack()
    } else {
      false
    }
  }

  override fun onStart() {
    super.onStart()
    savedBitmapKeys.forEach { bitmapCache.remove(it) }
    savedBitmapKeys.clear()
    updateToolbar()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    childFragmentManager.addOnBackStackChangedListener(this)

    toolbar.setNavigationOnClickListener(this)

    disposable?.unsubscribe()
    // Any earlier subscription is dropped first so a recreated view does not leave two live ones;
    // onDestroyView releases this one.
    disposable = appStore()?.subscribe(::render)
  }

  private fun render(event: AppEvent, state: AppState) {
    // Nothing on this screen depends on app state changes.
  }

  override fun onBackStackChanged() {
    updateToolbar()
  }

  private fun handleBack(): Boolean {
    if (childFragmentManager.backStackEntryCount == 0) {
      dismiss()
    } else {
      childFragmentManager.popBackStack()
    }
    return true
  }

  fun updateToolbar() {
    val toolbar = toolbar

    // The child container is checked first, so a fragment added through showDialog supplies the
    // title over the one in the main container.
    val fragment = childFragmentManager.findFragmentById(
        R.id.questionnaire_image_camera_dialog_child_container
    )
        ?: childFragmentManager.findFragmentById(
            R.id.questionnaire_image_camera_dialog_main_container
        )
    val title = (fragment as? DisplayInfoProvider)?.getTitle2() ?: ""
    toolbar.title = title

    // More than one child fragment shows a back arrow, since a back press will pop; otherwise the
    // close icon shows that it will dismiss.
    if (childFragmentManager.fragments.size > 1) {
      toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    } else {
      toolbar.setNavigationIcon(R.drawable.ic_close)
    }
  }

  /**
   * Places the fragment in the child container, which updateToolbar looks at first for the title.
   */
  override fun showDialog(fragment: Fragment, tag: String) {
    addFragment(
        R.id.questionnaire_image_camera_dialog_child_container, fragment, tag)
  }
}
