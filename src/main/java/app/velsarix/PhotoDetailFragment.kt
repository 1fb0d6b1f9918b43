/*
 * Shows one photo full-width with controls that depend on whether the photo is in the cart,
 * purchased or neither. onAttach reads the "photo" argument and onCreateView binds the views.
 * onViewCreated subscribes to the store and starts a cached and a normal load of the photo, and
 * each load that succeeds replaces initialPhoto and redraws. renderContent picks the visible
 * controls from the cart state and sizes the image container. Cart-button taps dispatch cart
 * changes, and the resulting PhotoUpdated events redraw the content and refresh the menu badge
 * until onDestroyView releases the subscription and the loads.
 */
package app.velsarix

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solbevia.fespli.model.Photo
import app.action.Action as AppEvent
import app.action.AppState
import app.action.AppAction
import com.solbevia.fespli.view.RoundFrameLayout
import com.quarizo.fes.R
import app.adapter.setImageTintColor
import app.adapter.setTintColor
import app.analytics.events.DialogHost
import app.analytics.events.applyFaintPrimaryTint
import app.analytics.events.applyPrimaryTextTint
import app.analytics.events.setImage
import app.api.RequestMode
import app.databinding.ButtonBarBinding
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ToolbarFragment
import util.localizedText
import util.store
import util.tintMenuItem as tintIcon
import app.productlist.ProductListFragment
import util.applySchedulers
import app.state.DeepLink
import app.state.PhotoState
import store.StateStore
import androidx.appcompat.app.ActionBar as ToolbarConfig
import app.ui.SlideUpDialogFragment
import app.ui.TabSelectionListener
import util.aspectRatio
import util.bindText
import util.colorCompat
import util.disposeSafely
import util.imageForName
import util.localizedString
import util.makeGone
import util.makeVisible
import util.screenWidth
import util.setTitleText
import util.themeColor
import util.openDeepLink
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import java.text.SimpleDateFormat
import java.util.Locale

class PhotoDetailFragment : Fragment(), DisplayInfoProvider, ToolbarFragment, View.OnClickListener,
    DialogHost, TabSelectionListener {
    /**
     * The photo this screen is about, read from the "photo" argument in onAttach; its id drives
     * the loads and its cart status drives renderContent.
     */
    var photo: Photo? = null
    /**
     * The photo whose image is displayed; it starts as the argument photo and is replaced by each
     * successful load, while photo itself is never updated from the loads.
     */
    var initialPhoto: Photo? = null
    lateinit var photoContainer: FrameLayout
    lateinit var photoImageView: ImageView
    lateinit var watermarkImageView: ImageView
    lateinit var infoButton: MaterialButton
    lateinit var downloadButton: MaterialButton
    lateinit var shareButton: MaterialButton
    lateinit var cartContainer: LinearLayout
    lateinit var cartButton: MaterialButton
    /**
     * Backing field for the alertDialog property, written only through setDialog.
     */
    private var dialog: AlertDialog? = null
    /**
     * Holds both photo loads; created in onViewCreated and disposed in onDestroyView so load
     * callbacks stop once the view is gone.
     */
    var disposable: CompositeDisposable? = null
    /**
     * Store subscription delivering events to render; it lives between onViewCreated and
     * onDestroyView.
     */
    var subscription: StateStore.StoreSubscription? = null

    // Unknown states fall back to NOT_IN_CART
    fun cartState(): Int {
        val photo = photo
        // Returns NOT_IN_CART when there is no photo, no store, no photo state, or no status for
        // this photo.
        return photo?.let { store?.state?.photo?.getPhotoStatus(it) } ?: PhotoState.NOT_IN_CART
    }

    /**
     * Gives the toolbar title used by setupToolbar, or null when there is no photo or no creation
     * date.
     */
    override fun getTitle2(): String? {
        return photo?.createdAt?.let { date ->
            val locale = Locale.getDefault()
            // The skeleton asks for weekday, month, day and 24-hour time, and the platform orders
            // the fields and adds separators to suit the locale.
            val pattern = DateFormat.getBestDateTimePattern(locale, "EEEMMMd HH:mm")
            SimpleDateFormat(pattern, locale).format(date)
        }
    }

    override fun onClick(v: View?) {
        // Every button does nothing until a photo has been read from the arguments.
        val photo = photo ?: return
        val context = requireContext()
        when (v?.id) {
            R.id.photo_detail_cart_button -> {
                when (cartState()) {
                    PhotoState.NOT_IN_CART -> {
                        // The cart has no room left
                        val remaining = VelsaRixManager.remainingCapacity()
                        // A null remaining skips the capacity check, so the add goes ahead; zero
                        // or less shows the over-capacity message and adds nothing.
                        if (remaining != null && remaining <= 0) {
                            showError(context, null, Exception(VelsaRixManager.INSTANCE.getOverCapacityMessage(context)))
                            return
                        }
                        VelsaRixManager.INSTANCE.sortCart()
                        store?.dispatch(AppAction.AddPhotoToCart(photo))
                        // A missing localized message becomes an empty line in the dialog text.
                        val messages = mutableListOf<String>()
                        messages.add(localizedText("added_to_photo_cart_message") ?: "")
                        // This fragment's onItemSelected and onItemReselected receive this dialog;
                        // both dismiss it, and onItemReselected then goes to the cart.
                        val messageDialog = SlideUpDialogFragment()
                        messageDialog.withArguments(
                            localizedText("added_to_photo_cart_title"),
                            messages.joinToString("\n"),
                            localizedText("added_to_photo_cart_cart_button"),
                            localizedText("added_to_photo_cart_continue_button")
                        )
                        messageDialog.show(childFragmentManager, "CART_MESSAGE")
                    }
                    PhotoState.IN_CART -> {
                        // A bottom-anchored list where index 0 removes the photo from the cart and
                        // index 1 only closes the dialog; gravity is set on the window returned by
                        // show.
                        MaterialAlertDialogBuilder(context)
                            .setCancelable(true)
                            .setItems(
                                arrayOf(
                                    context.localizedString("photo_detail_remove_from_cart") ?: "Remove from Cart",
                                    context.localizedString("cancel_button") ?: "Cancel"
                                )
                            ) { _, which ->
                                if (which == 0) {
                                    VelsaRixManager.removeCart(photo.id)
                                }
                            }
                            .show()
                            .window?.let { window ->
                                window.setGravity(Gravity.BOTTOM)
                            }
                    }
                    else -> return
                }
            }
            R.id.photo_detail_info_button -> {
                ProductListFragment().show(childFragmentManager, "PRODUCT_LIST")
            }
            // The download is handed to the host activity and is silently dropped when the host
            // isn't a MainActivity.
            R.id.photo_detail_download_button -> {
                ((activity as? MainActivity) ?: return)
                    .requestExportDownload(photo.id)
            }
        }
    }

    override fun getTitleResId(): Int? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true)

        val binding = DataBindingUtil.inflate<ButtonBarBinding>(inflater, R.layout.fragment_photo_detail, container, false)
        binding.setColors(store?.state?.colors)
        binding.setStrings(store?.state?.strings)
        // Applies the colors and strings now rather than on the next frame.
        binding.executePendingBindings()

        val view = binding.root
        photoContainer = view.findViewById(R.id.photo_detail_photo_container)
        photoImageView = view.findViewById(R.id.photo_detail_photo)
        watermarkImageView = view.findViewById(R.id.photo_detail_watermark)
        infoButton = view.findViewById(R.id.photo_detail_info_button)
        downloadButton = view.findViewById(R.id.photo_detail_download_button)
        shareButton = view.findViewById(R.id.photo_detail_share_button)
        cartContainer = view.findViewById(R.id.photo_detail_cart_container)
        cartButton = view.findViewById(R.id.photo_detail_cart_button)
        infoButton.apply {
            // Colour 0 is fully transparent, so the info button reads as a link styled with the
            // theme's colorLink or, if that is missing, colorPrimary.
            setBackgroundColor(0)
            val linkColor = context.themeColor("colorLink")
                ?: context.colorCompat(R.color.colorPrimary)
            setTextColor(linkColor)
            setTintColor(linkColor)
        }
        return view
    }

    /**
     * Runs again after each invalidateOptionsMenu from render and setupToolbar, so the cart badge
     * follows the store's count.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).tintIcon(requireContext(), "navigationBarTint")
        }
        menu.findItem(R.id.menu_user_account).isVisible = true
        // The cart item's action view is inflated anew each time, tinted with navigationBarTint,
        // and taps on it go to navigateToCart.
        menu.findItem(R.id.menu_cart).run {
            setVisible(true)
            setActionView(R.layout.cart_icon)
            val view = actionView
            val countBox = view?.findViewById<RoundFrameLayout>(R.id.cart_icon_count_container)
            val icon = view?.findViewById<ImageView>(R.id.cart_icon_image)
            context?.let { context ->
                context.themeColor("navigationBarTint")
                    ?.let { icon?.setImageTintColor(it) }
            }
            val countText = view?.findViewById<TextView>(R.id.cart_icon_count_text)
            val count = store?.state?.photo?.getCartCountText()
            countText?.bindText(count)
            if (count != null) {
                countBox?.makeVisible()
            } else {
                // INVISIBLE keeps the badge's space in the layout when there is no count text.
                countBox?.visibility = View.INVISIBLE
            }
            view?.setOnClickListener { navigateToCart() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription so only one is ever active.
        subscription?.unsubscribe()
        subscription = store?.subscribe(::render)
        cartButton.setOnClickListener(this)
        downloadButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        infoButton.setOnClickListener(this)
        // Draws from the argument photo first, before either load returns.
        renderContent()
        // Both requests run at once, and whichever succeeds last sets initialPhoto.
        photo?.id?.let { photoId ->
            disposable = CompositeDisposable().apply { add(loadPhoto(photoId, RequestMode.CACHE)) }
            disposable?.add(loadPhoto(photoId, RequestMode.NORMAL))
        }
    }

    /**
     * Only PhotoUpdated events are handled, since they can change the cart state shown by the
     * buttons and the menu badge.
     */
    private fun render(event: AppEvent, state: AppState) {
        if (event is AppEvent.PhotoUpdated) {
            renderContent()
            activity?.invalidateOptionsMenu()
        }
    }

    fun loadPhoto(id: Int, mode: RequestMode): Disposable {
        // With no api, a disposable that does nothing is returned, so adding it to the
        // CompositeDisposable has no effect.
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        // Failed loads are ignored and leave the current image in place.
        return api.photoAPI.getPhoto(id, mode.value).applySchedulers()
            .subscribe({ loaded ->
                initialPhoto = Photo(loaded.data)
                renderContent()
            }, { })
    }

    /**
     * Called from onViewCreated, after each load and on PhotoUpdated; any state outside these
     * three branches leaves visibility as it was.
     */
    fun renderContent() {
        watermarkImageView.setImage(requireContext().imageForName("watermark"), scaleType = scaleType)
        when (cartState()) {
            PhotoState.NOT_IN_CART -> {
                cartContainer.makeVisible()
                downloadButton.makeGone()
                shareButton.makeGone()
                cartButton.applyPrimaryTextTint()
                cartButton.bindText(localizedText("photo_detail_add_to_cart"))
                watermarkImageView.makeVisible()
                infoButton.makeVisible()
            }
            PhotoState.PURCHASED -> {
                cartContainer.makeGone()
                downloadButton.makeVisible()
                shareButton.makeGone()
                watermarkImageView.makeGone()
                infoButton.makeGone()
            }
            PhotoState.IN_CART -> {
                cartContainer.makeVisible()
                downloadButton.makeGone()
                shareButton.makeGone()
                cartButton.applyFaintPrimaryTint()
                cartButton.bindText(localizedText("photo_detail_already_added_to_cart"))
                watermarkImageView.makeVisible()
                infoButton.makeVisible()
            }
        }
        // Prefers the full image and falls back to the thumbnail; if both are missing, the
        // previous image and size stay.
        val image = initialPhoto?.run { this.image ?: this.thumbnail }
        if (image != null) {
            // Height that keeps the image's aspect ratio at full screen width
            val size = requireContext().screenWidth() / image.size.aspectRatio
            photoImageView.setImage(image)
            // For example, a screen width of 1080 and an aspectRatio of 1.5 give a container
            // height of 720; toInt drops any fraction.
            photoContainer.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size.toInt())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // initialPhoto is kept if already set, so a reattached fragment keeps the data it loaded
        // earlier.
        photo = arguments?.getParcelable("photo")
        if (initialPhoto == null) {
            initialPhoto = photo
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actions, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both fields are nulled so the next onViewCreated starts a fresh subscription and fresh
        // loads.
        subscription?.unsubscribe()
        subscription = null
        disposable?.disposeSafely()
        disposable = null
    }

    /**
     * Reads and writes go to the private dialog field.
     */
    override var alertDialog: AlertDialog? get() {
        return dialog
    } set(value) = setDialog(value)

    override fun onItemSelected(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

    fun setDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

    override fun showDialog(fragment: Fragment?, tag: String?) {
    }

    override fun setupToolbar(toolbar: Toolbar?, headerBinding: ToolbarConfig?, inflater: LayoutInflater?) {
        // Refreshes the menu badge and sets the title to the formatted creation date.
        activity?.invalidateOptionsMenu()
        headerBinding.setTitleText(getTitle2())
    }

    fun navigateToCart() {
        // Leaves this screen first; popBackStack is asynchronous, so requireContext below still
        // succeeds.
        parentFragmentManager.popBackStack()
        val store = store ?: return
        val deeplink = DeepLink.fromPath("photo_cart", requireContext())
        if (deeplink != null) {
            // After 250 ms on the main thread the "photo_cart" deep link opens; nothing opens
            // without a store or when the path doesn't resolve.
            Handler(Looper.getMainLooper()).postDelayed({ store.openDeepLink(deeplink) }, 250L)
        }
    }

    override fun onItemReselected(dialog: SlideUpDialogFragment) {
        dialog.dismissAllowingStateLoss()
        // Dismisses the slide-up dialog, then goes to the cart after 500 ms, so the deep link
        // opens about 750 ms after the tap.
        Handler(Looper.getMainLooper()).postDelayed({ navigateToCart() }, 500L)
    }
    companion object {
        /**
         * Shared by every instance and used for the watermark in renderContent.
         */
        var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    }

}
