/*
 * Shows one page of a walkthrough and moves on to the following page. The page index and the
 * Walkthrough come from arguments written by withArguments; without them the fragment uses a
 * built-in four-page list and index 0. render fills in the text, images, button label and checkbox
 * for the current page. It runs again on each StateChangedEvent from the store and on each
 * checkbox tap. The Next button goes through goNext, which either has the parent dialog add a new
 * fragment for index + 1 or, on the last page, dispatches the finish action and closes the flow.
 */
package walkthrough

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.analytics.events.applyPrimaryTextTint
import app.analytics.events.applyWindowTint
import app.state.DeepLink
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.analytics.events.setImage
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Walkthrough
import com.solbevia.fespli.model.WalkthroughImageType
import com.solbevia.fespli.model.WalkthroughPage
import app.action.AppAction
import app.action.Action as AppEvent
import com.quarizo.fes.R
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import app.fragment.FragmentUtils
import store.StateStore
import tenant.TenantListFragment
import util.dpToPx
import util.getColorById
import util.getDrawableByName
import util.getLocalizedString
import util.hide
import util.isTablet
import util.resolveColorAttr
import util.setTextSafely
import util.show

class WalkthroughPageFragment : Fragment(), View.OnClickListener, HtmlTextHost {

    /**
     * Used only when the arguments carry no WALKTHROUGH parcelable.
     */
    private var walkthrough: Walkthrough = Walkthrough(1, arrayListOf(
        WalkthroughPage("reservation", WalkthroughImageType.SCREENSHOT),
        WalkthroughPage("medical", WalkthroughImageType.SCREENSHOT),
        WalkthroughPage("notification", WalkthroughImageType.IMAGE),
        WalkthroughPage("last", WalkthroughImageType.IMAGE)
    ))
    private var index: Int = 0

    /**
     * Indexes the pages directly, so an INDEX argument outside the list's range throws here.
     */
    private val currentPage get() = walkthrough.pages[index]

    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var checkbox: LinearLayout
    private lateinit var checkboxTextView: TextView
    private lateinit var checkboxImageView: ImageView
    private lateinit var nextButton: MaterialButton
    private lateinit var bgImageView: ImageView
    private lateinit var imageView: ImageView
    /**
     * Kept only in this field, so every new page fragment starts unchecked.
     */
    private var checkboxChecked: Boolean = false
    private var linkHelper: HtmlRenderer? = null
    override fun getHtmlRenderer(): HtmlRenderer? = linkHelper

    private var subscription: StateStore.StoreSubscription? = null

    /**
     * Registered while the fragment is constructed. The callback records the user's decision in
     * the store and advances whether or not permission was granted.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(RequestPermission()) { granted ->
        FragmentUtils.stateStoreOf(this)?.dispatch(AppAction.NotificationsPermissionDecided(granted))
        goNext()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_walkthrough_content, container, false)
        if (activity == null) return view
        val context = context ?: return null
        linkHelper = HtmlRenderer(context, this)

        titleTextView = view.findViewById(R.id.walkthrough_title)
        descriptionTextView = view.findViewById(R.id.walkthrough_description)
        checkbox = view.findViewById(R.id.walkthrough_checkbox)
        checkbox.setOnClickListener(this)
        checkboxTextView = view.findViewById(R.id.walkthrough_checkbox_text)
        checkboxImageView = view.findViewById(R.id.walkthrough_checkbox_image)
        nextButton = view.findViewById(R.id.walkthrough_next_button)
        nextButton.setOnClickListener(this)
        bgImageView = view.findViewById(R.id.walkthrough_bg)
        imageView = view.findViewById(R.id.walkthrough_image)

        // A missing INDEX falls back to 0, the first page.
        index = arguments?.getInt("INDEX") ?: 0
        arguments?.getParcelable<Walkthrough>("WALKTHROUGH")?.let { walkthrough = it }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        linkHelper?.cancelAll()
        linkHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription first, so a recreated view does not receive duplicate
        // render callbacks.
        subscription?.unsubscribe()
        subscription = FragmentUtils.stateStoreOf(this)?.subscribe { event, _ ->
            if (event is AppEvent.StateChangedEvent) {
                render()
            }
        }
        render()
    }

    private fun render() {
        // Resource keys are built from the page name; for the page "medical" this looks up
        // "walkthrough_title_medical".
        titleTextView.text = context?.let { getLocalizedString(it, "walkthrough_title_${currentPage.name}") }
        val message = context?.let { getLocalizedString(it, "walkthrough_message_${currentPage.name}") }
        applyLinkText(descriptionTextView, message)
        setImage(bgImageView, context?.getDrawableByName("walkthrough_bg"))
        setImage(imageView, context?.getDrawableByName("walkthrough_${currentPage.name}"))
        // The text and images above are set even when the context is gone; the code below needs a
        // non-null context.
        val context = context ?: return
        val layout = imageView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // Screenshots sit flush with the bottom edge. Illustrations get a 96 dp bottom margin,
        // converted to pixels for the device.
        layout.bottomMargin = when (currentPage.imageType) {
            WalkthroughImageType.SCREENSHOT -> 0
            WalkthroughImageType.IMAGE -> context.dpToPx(96f).toInt()
        }
        // With four pages, index 3 gives 3 + 1 == 4, so the button reads "walkthrough_end";
        // earlier pages read "walkthrough_next".
        nextButton.text = getLocalizedString(
            context,
            if (index + 1 == walkthrough.pages.size) "walkthrough_end" else "walkthrough_next"
        )
        // On pages that need a check, Next stays disabled and window-tinted until the checkbox is
        // ticked.
        if (currentPage.needsCheck) {
            checkbox.show()
            checkboxTextView.setTextSafely(getLocalizedString(context, "walkthrough_checkbox_${currentPage.name}"))
            checkboxTextView.setTextColor(context.resolveColorAttr("textColorSecondary")
                ?: context.getColorById(R.color.textColorSecondary))
            if (checkboxChecked) {
                setImage(checkboxImageView, context.getDrawableByName("checkbox_checked"))
                nextButton.applyPrimaryTextTint()
                nextButton.isEnabled = true
            } else {
                setImage(checkboxImageView, context.getDrawableByName("checkbox_unchecked"))
                nextButton.isEnabled = false
                nextButton.applyWindowTint()
            }
        } else {
            checkbox.hide()
            nextButton.applyPrimaryTextTint()
        }
    }

    /**
     * Stores both values in the argument Bundle and returns the same instance, so it can be
     * chained after the constructor.
     */
    fun withArguments(walkthrough: Walkthrough, index: Int): WalkthroughPageFragment {
        arguments = Bundle().apply {
            putInt("INDEX", index)
            putParcelable("WALKTHROUGH", walkthrough)
        }
        return this
    }

    companion object {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.walkthrough_next_button -> {
                // The "notification" page requests POST_NOTIFICATIONS first. goNext then runs from
                // the launcher callback, not from here.
                if (currentPage.name == "notification") {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    goNext()
                }
            }
            R.id.walkthrough_checkbox -> {
                // Toggles the flag and redraws, which swaps the checkbox icon and the Next
                // button's enabled state.
                checkboxChecked = !checkboxChecked
                render()
            }
        }
    }

    private fun goNext() {
        // Does nothing unless the page is hosted by WalkthroughDialogFragment.
        if (parentFragment !is WalkthroughDialogFragment) return
        val parent = parentFragment as WalkthroughDialogFragment
        // The current page is the last one.
        if (index + 1 >= walkthrough.pages.size) {
            FragmentUtils.stateStoreOf(this)?.dispatch(AppAction.WalkthroughFinish(walkthrough))
            // This page is detached before the parent either switches to the tenant list (on
            // tablets) or is dismissed.
            FragmentUtils.detach(this)
            if (requireContext().isTablet()) {
                parent.showFragment(TenantListFragment(), "TENANT_LIST")
            } else {
                parent.dismiss()
            }
        } else {
            // The tag uses the current index: leaving page 0 adds page 1 tagged "normal_0". The
            // first page was tagged "fragment_0" by the dialog.
            parent.showFragment(WalkthroughPageFragment().withArguments(walkthrough, index + 1), "normal_$index")
        }
    }

    // HtmlTextHost
    override fun onImageLoaded() {}

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Link taps in the description are dispatched to the store as a deep link opened with the
        // system opener.
        FragmentUtils.stateStoreOf(this)?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }
}
