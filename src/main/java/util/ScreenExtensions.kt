/*
 * Gives the screens many names for a small set of look-ups. Almost every function passes its
 * receiver or owner straight on to ViewUtils, FragmentUtils or BindingInflater, so each group's
 * behaviour is decided there. Aliases within a group differ only in their receiver and name.
 * Fragment forms pass context, which is null while the fragment is detached. Only a few functions
 * have logic of their own: theme-attribute colours, tag colours, the device name, the bounce and
 * flip animations, index searches and the pager fragment look-up. The stream helpers build on
 * applySchedulers from ViewExtensions, and the deep-link helpers end in store.dispatch.
 */
@file:JvmName("ScreenExtensions")

package util

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.action.AppAction
import app.analytics.events.EventData
import app.backgrounds.BindingInflater
import app.dialog.FespliStore
import app.state.DeepLink
import app.theme.TagColors
import com.google.android.gms.maps.model.LatLngBounds
import com.quarizo.fes.R
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.model.Image
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

// The remaining Kotlin helpers the screens import by name: texts, colours and images looked up by
// name (the server's value first, then the bundled resource), view visibility and text, the
// store and application seen from a Fragment or Context, child fragments and streams.

// ---- texts: the server's text for key, else the string resource named key, else null ----

fun Context?.getLocaleString(key: String): String? = ViewUtils.findString(this, key)
/**
 * Each alias down to toolbarTitle calls ViewUtils.findString with the receiver as owner. A null
 * Context is passed on as it is, not short-circuited here.
 */
fun Context?.getLocalizedResourceValue(key: String): String? = ViewUtils.findString(this, key)
fun Context?.getRemoteString(key: String): String? = ViewUtils.findString(this, key)
fun Context?.getResourceString(key: String): String? = ViewUtils.findString(this, key)
fun Context?.getStringByKey(key: String): String? = ViewUtils.findString(this, key)
fun Context?.getStringRes(key: String): String? = ViewUtils.findString(this, key)
fun Context?.getStringValue(key: String): String? = ViewUtils.findString(this, key)
fun Context?.stringByName(key: String): String? = ViewUtils.findString(this, key)
/**
 * Owner forms take Any?, so a View, Context or other object can be passed directly. Which owners
 * resolve to texts is decided by ViewUtils.
 */
fun stringByName(owner: Any?, key: String): String? = ViewUtils.findString(owner, key)
fun getResourceString(owner: Any?, key: String): String? = ViewUtils.findString(owner, key)
fun Context?.stringNamed(key: String): String? = ViewUtils.findString(this, key)
fun Context?.toolbarTitle(key: String): String? = ViewUtils.findString(this, key)
fun getStringOrNull(owner: Any?, key: String): String? = ViewUtils.findString(owner, key)
fun getStringResource(owner: Any?, key: String): String? = ViewUtils.findString(owner, key)
/**
 * Unlike its neighbours, this returns whatever ViewUtils.getUriForKey returns, not a String.
 */
fun getResourceValue(owner: Any?, key: String) = ViewUtils.getUriForKey(owner, key)
/**
 * localizeString and Fragment.localized return a non-null String from ViewUtils.localizedString.
 * The findString forms can give null.
 */
fun localizeString(owner: Any?, key: String): String = ViewUtils.localizedString(owner, key)

/**
 * Fragment forms read context, so a detached fragment hands null to ViewUtils.findString.
 */
fun Fragment.findStringByKey(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.fragmentString(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.getConfigString(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.getL10nString(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.getText(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.getTitle(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.localized(key: String): String = ViewUtils.localizedString(context, key)
fun Fragment.localizedText(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.remoteString(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.stringFor(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.stringOf(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.stringRes(key: String): String? = ViewUtils.findString(context, key)
fun Fragment.strings(key: String): String? = ViewUtils.findString(context, key)

// ---- colours: the server's colour, else the colour resource or theme attribute of that name ----

fun colorByName(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
/**
 * Every alias here resolves by name through ViewUtils.findColor, including the ones named after
 * attributes, integers or resources. None takes a theme attribute id, and each gives null when
 * findColor finds nothing.
 */
fun getColorAttribute(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
fun getColorOrNull(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
fun getThemeColorFromAttr(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
fun resolveAttrValue(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
fun resolveThemeColor(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
fun resolveThemeColorCompat(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
fun themeColorOrNull(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
/**
 * The View itself is the owner handed to findColor.
 */
fun View.resolveThemeColor(message: String, name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.colorNamed(name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.findThemeColor(name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.getAttrColor(name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.getColorByName(name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.getColorValue(name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.getNumber(name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.getResource(name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.resolveColorAttr(name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.resolveInteger(name: String): Int? = ViewUtils.findColor(this, name)
fun Context?.themeValue(name: String): Int? = ViewUtils.findColor(this, name)

/** The colour resource id. */
fun getColor(owner: Any?, id: Int): Int = ViewUtils.getColor(owner, id)
/**
 * Id-based forms return a non-null Int from ViewUtils.getColor, the counterpart of the name-based
 * look-ups above.
 */
fun colorRes(owner: Any?, id: Int): Int = ViewUtils.getColor(owner, id)
fun getColorRes(owner: Any?, id: Int): Int = ViewUtils.getColor(owner, id)
fun getColorResource(owner: Any?, id: Int): Int = ViewUtils.getColor(owner, id)
fun Context.getColorRes(id: Int): Int = ViewUtils.getColor(this, id)
fun Context.getColorById(id: Int): Int = ViewUtils.getColor(this, id)

/** The colour the theme attribute attr resolves to, else 0. */
fun Context.getColorFromAttr(attr: Int): Int {
    // With resolveRefs set to true, resolveAttribute follows references through the theme. An
    // attribute the theme does not define returns 0.
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return 0
    // A value that resolves to a colour resource (resourceId non-zero) is loaded through
    // ViewUtils.getColor. An inline value, such as a hex colour written in the theme, is taken
    // from data as it is.
    return if (value.resourceId != 0) ViewUtils.getColor(this, value.resourceId) else value.data
}

/** A tag's title and background colours from "tag_<key>_title" / "tag_<key>_background". */
fun Context.tagColors(key: String): TagColors? {
    // Example: key "sale" looks up "tag_sale_background" and "tag_sale_title".
    val background = ViewUtils.findColor(this, "tag_${key}_background")
    val title = ViewUtils.findColor(this, "tag_${key}_title")
    // The result is null only when both colours are missing. When just one is found, the other
    // side takes TagColors.DEFAULT's value.
    if (background == null && title == null) return null
    return TagColors(background ?: TagColors.DEFAULT.background, title ?: TagColors.DEFAULT.title)
}

// ---- images and drawables ----

fun Context?.findDrawable(name: String): Drawable? = ViewUtils.findDrawable(this, name)
/**
 * Name-based drawable aliases, all resolved by ViewUtils.findDrawable and nullable.
 */
fun Context?.getDrawableNamed(name: String): Drawable? = ViewUtils.findDrawable(this, name)
fun getDrawableByName(owner: Any?, name: String): Drawable? = ViewUtils.findDrawable(owner, name)
fun Context?.getDrawableByName(name: String): Drawable? = ViewUtils.findDrawable(this, name)
/**
 * Id-based drawable forms go to ViewUtils.getDrawable.
 */
fun getDrawable(owner: Any?, id: Int): Drawable? = ViewUtils.getDrawable(owner, id)
fun Context.drawableOrNull(id: Int): Drawable? = ViewUtils.getDrawable(this, id)
fun Context.getDrawableById(id: Int): Drawable? = ViewUtils.getDrawable(this, id)
fun Context.getDrawableRes(id: Int): Drawable? = ViewUtils.getDrawable(this, id)
/**
 * getDivider and getBorderDrawable both return ViewUtils.getDivider's drawable.
 */
fun Context.getDivider(): Drawable? = ViewUtils.getDivider(this)
fun Context.getBorderDrawable(): Drawable? = ViewUtils.getDivider(this)
/**
 * The image look-ups are declared to return a non-null Image, all through ViewUtils.findImage.
 */
fun Context.imageAsset(name: String): Image = ViewUtils.findImage(this, name)
fun Context.imageForName(name: String): Image = ViewUtils.findImage(this, name)
fun Context.imageNamed(name: String): Image = ViewUtils.findImage(this, name)
fun Context.getImageByName(name: String): Image = ViewUtils.findImage(this, name)
fun View.getImageByName(name: String): Image = ViewUtils.findImage(this, name)

/**
 * A property view of the ImageView's drawable: reading it gives the current drawable, and
 * assigning it calls setImageDrawable.
 */
var ImageView.bitmapDrawable: Drawable?
    get() = drawable
    set(value) = setImageDrawable(value)

// ---- sizes ----

fun Context.dp(dp: Float): Float = ViewUtils.dpToPx(this, dp)
/**
 * Int and Float dp values go to the matching ViewUtils.dpToPx overloads. Both return pixels as a
 * Float.
 */
fun Context.dp(dp: Int): Float = ViewUtils.dpToPx(this, dp)
fun dpToPxForView(view: View, dp: Float): Float = ViewUtils.dpToPx(view, dp)
val Size.aspectRatio: Float get() = ViewUtils.aspectRatio(this)
/**
 * The property and the function form give the same ViewUtils.getScreenHeight value.
 */
val Context.screenHeight: Int get() = ViewUtils.getScreenHeight(this)
fun Context.screenHeight(): Int = ViewUtils.getScreenHeight(this)
fun Context.screenWidthPx(): Int = ViewUtils.getScreenWidth(this)
/**
 * Converts the pixel width to dp by dividing by density, then truncates. For example, 1080 px at
 * density 2.75 gives 392.7, which becomes 392.
 */
fun Context.screenWidthDp(): Int = (ViewUtils.getScreenWidth(this) / resources.displayMetrics.density).toInt()
fun Context.isTablet(): Boolean = ViewUtils.isTablet(this)
fun Context.measureTextWidth(text: String, sp: Float): Float = ViewUtils.measureTextWidth(this, text, sp)
/**
 * A null text is measured as the empty string.
 */
fun measureText(owner: Any?, text: String?, sp: Float): Float = ViewUtils.measureTextWidth(owner, text ?: "", sp)
/**
 * The zoom level comes entirely from ViewUtils.calculateZoom, given the bounds and the view.
 */
fun LatLngBounds.zoomLevelFor(view: View): Double = ViewUtils.calculateZoom(this, view)

// ---- views ----

fun View.makeVisible() = ViewUtils.makeVisible(this)
/**
 * conceal and revealView are the same calls as makeGone and makeVisible.
 */
fun View.makeGone() = ViewUtils.makeGone(this)
fun View.conceal() = ViewUtils.makeGone(this)
fun View.revealView() = ViewUtils.makeVisible(this)
/**
 * INVISIBLE hides the view but keeps its space in the layout. It is set here directly, not through
 * ViewUtils.
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Only the scroll bars are hidden; the view still scrolls.
 */
fun View.hideScrollBars() {
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
}

/**
 * All the text-setting aliases below go through ViewUtils.setText with the nullable text.
 */
fun TextView.bindTitle(text: CharSequence?) = ViewUtils.setText(this, text)
fun TextView.setLabelText(text: CharSequence?) = ViewUtils.setText(this, text)
fun TextView.setTextSafely(text: CharSequence?) = ViewUtils.setText(this, text)
fun TextView.updateText(text: CharSequence?) = ViewUtils.setText(this, text)
fun setText(view: TextView, text: CharSequence?) = ViewUtils.setText(view, text)
/**
 * Passes to ViewUtils.setTextOrGone, which decides what an empty or null text does to the view.
 */
fun TextView.setTextOrGone(text: CharSequence?) = ViewUtils.setTextOrGone(this, text)
/**
 * LinkMovementMethod makes link spans in the text respond to taps. Without it, links are drawn but
 * do nothing.
 */
fun TextView.makeLinksClickable() {
    movementMethod = LinkMovementMethod.getInstance()
}

/** The label colours: "textColorPrimary" / "textColorSecondary", else the bundled colour. */
fun TextView.applyLabelTextColor() =
    setTextColor(ViewUtils.findColor(context, "textColorPrimary") ?: ViewUtils.getColor(context, R.color.textColorPrimary))
/**
 * The bundled colour is used only when findColor returns null for "textColorSecondary".
 */
fun TextView.applySecondaryLabelTextColor() =
    setTextColor(ViewUtils.findColor(context, "textColorSecondary") ?: ViewUtils.getColor(context, R.color.textColorSecondary))

fun View.hideSoftKeyboard() = ViewUtils.hideKeyboard(this)
/**
 * Only an Activity context has a focused view to hand to ViewUtils.hideKeyboard. Any other
 * context, or an Activity with no focused view, does nothing.
 */
fun Context.hideSoftKeyboard() {
    (this as? android.app.Activity)?.currentFocus?.let { ViewUtils.hideKeyboard(it) }
}

/** A form just filled in opens without the keyboard: the focused field's keyboard is hidden. */
fun Context.initializeForm() = hideSoftKeyboard()

/**
 * Focus checks and styling of the search view are both handled by BindingInflater.
 */
fun SearchView.hasSearchFocus(): Boolean = BindingInflater.isViewFocused(this)
fun SearchView.tintSearchView() = BindingInflater.styleSearchView(this)

// ---- toolbar (the ActionBar a screen configures) ----

fun applyTitle(config: ActionBar?, title: CharSequence?) = ViewUtils.setTitle(config, title)
/**
 * A null ActionBar receiver is passed on to ViewUtils.setTitle, not skipped here.
 */
fun ActionBar?.setTitleText(title: CharSequence?) = ViewUtils.setTitle(this, title)
fun ActionBar?.setTitle(title: CharSequence?) = ViewUtils.setTitle(this, title)
fun applyToolbar(config: ActionBar?, toolbar: Toolbar?) = ViewUtils.setToolbar(config, toolbar)
/**
 * applyToolbar calls ViewUtils.setToolbar, while applyToolbarConfig calls
 * ViewUtils.applyToolbarConfig. These are two different methods.
 */
fun applyToolbarConfig(config: ActionBar?, toolbar: Toolbar?) = ViewUtils.applyToolbarConfig(config, toolbar)

// ---- store, application and handlers ----

val Context.appStateStore: FespliStore? get() = ViewUtils.getStateStore(this)
/**
 * Store look-ups go through ViewUtils.getStateStore. The Fragment forms hand it a null context
 * when detached.
 */
fun Context.stateStoreOf(): FespliStore? = ViewUtils.getStateStore(this)
fun Fragment.storeOf(): FespliStore? = ViewUtils.getStateStore(context)
fun Fragment.fragmentStateStore2(): FespliStore? = ViewUtils.getStateStore(context)
/**
 * The application comes from casting applicationContext. The result is null when the fragment is
 * detached or the application is not a FespliApplication.
 */
fun Fragment.applicationOf(): FespliApplication? = context?.applicationContext as? FespliApplication
fun findApplication(fragment: Fragment): FespliApplication? = fragment.context?.applicationContext as? FespliApplication
/**
 * All four names return ViewUtils.findReservationActionHandler for this context.
 */
fun Context.reservationActionHandler() = ViewUtils.findReservationActionHandler(this)
fun Context.findActionHandler() = ViewUtils.findReservationActionHandler(this)
fun Context.findReservationHandler() = ViewUtils.findReservationActionHandler(this)
val Context.reservationHandler get() = ViewUtils.findReservationActionHandler(this)

// ---- child fragments and sheets ----

fun Fragment.addChildFragment(containerId: Int, fragment: Fragment, tag: String?) =
    app.fragment.FragmentUtils.addFragment(this, containerId, fragment, tag)
/**
 * FragmentUtils.setFragment backs addOrReplaceFragment, the tag form of replaceChildFragment,
 * showChildFragment and showChildContainer. Only addChildFragment uses addFragment.
 */
fun Fragment.addOrReplaceFragment(containerId: Int, fragment: Fragment, tag: String?) =
    app.fragment.FragmentUtils.setFragment(this, containerId, fragment, tag)
fun Fragment.replaceChildFragment(containerId: Int, fragment: Fragment, tag: String?) =
    app.fragment.FragmentUtils.setFragment(this, containerId, fragment, tag)
/**
 * This overload takes a back-stack flag instead of a tag, and goes to
 * FragmentUtils.replaceFragment.
 */
fun Fragment.replaceChildFragment(containerId: Int, fragment: Fragment, addToBackStack: Boolean) =
    app.fragment.FragmentUtils.replaceFragment(this, containerId, fragment, addToBackStack)
fun Fragment.showChildFragment(containerId: Int, fragment: Fragment, tag: String?) =
    app.fragment.FragmentUtils.setFragment(this, containerId, fragment, tag)
fun Fragment.showChildContainer(containerId: Int, fragment: Fragment, tag: String?) =
    app.fragment.FragmentUtils.setFragment(this, containerId, fragment, tag)
/**
 * Same call as setUpBottomSheet further down.
 */
fun DialogFragment.expandBottomSheet() = BindingInflater.setUpBottomSheet(this)

// ---- links, files, events ----

fun String.parseUri(): android.net.Uri? = ViewUtils.parseUri(this)
/**
 * Without the JvmName, this function and the String.parseUri extension would both compile to a
 * static parseUri(String) in this class.
 */
@JvmName("parseUriOf")
fun parseUri(text: String): android.net.Uri? = ViewUtils.parseUri(text)
fun String.toUriOrNull(): android.net.Uri? = ViewUtils.parseUri(this)
/**
 * openUri, openUrl and navigateToUri are one call to FragmentUtils.openUri with the fragment as
 * owner.
 */
fun Fragment.openUri(uri: android.net.Uri?) = app.fragment.FragmentUtils.openUri(this, uri)
fun Fragment.openUrl(uri: android.net.Uri?) = app.fragment.FragmentUtils.openUri(this, uri)
fun Fragment.navigateToUri(uri: android.net.Uri?) = app.fragment.FragmentUtils.openUri(this, uri)
/**
 * Reads and writes a named file through ViewUtils.readFile and ViewUtils.writeFile. readText gives
 * null when that method does.
 */
fun Context.readText(name: String): String? = ViewUtils.readFile(this, name)
fun Context.writeText(name: String, text: String) = ViewUtils.writeFile(this, name, text)
/**
 * Errors and analytics events are handed on to ViewUtils unchanged.
 */
fun logError(error: Throwable) = ViewUtils.logError(error)
fun trackEvent(owner: Any?, event: EventData) = ViewUtils.trackEvent(owner, event)
fun Context.track(event: EventData) = ViewUtils.trackEvent(this, event)

/** The name the user gave the device, else its model. */
fun Context.deviceName(): String =
    Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME) ?: Build.MODEL

// ---- streams ----

fun dispose(disposable: Disposable?) = ViewUtils.dispose(disposable)
/**
 * disposeQuietly and safeDispose are the same call. dispose(disposable) also accepts null.
 */
fun Disposable.disposeQuietly() = ViewUtils.disposeQuietly(this)
fun Disposable.safeDispose() = ViewUtils.disposeQuietly(this)
/**
 * applyDefaults, asObservable and toObservable each just apply applySchedulers: subscribe on io,
 * deliver on the main thread.
 */
fun <T : Any> Observable<T>.applyDefaults(): Observable<T> = applySchedulers()
fun <T : Any> Observable<T>.asObservable(): Observable<T> = applySchedulers()
fun <T : Any> Observable<T>.toObservable(): Observable<T> = applySchedulers()
/**
 * firstOrError emits the first item and drops the rest. An Observable that completes with no items
 * makes the Single fail with NoSuchElementException.
 */
fun <T : Any> Observable<T>.toSingle(): Single<T> = applySchedulers().firstOrError()
/**
 * Only delivery moves to the main thread; the subscribing thread is left to the caller.
 */
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
/**
 * Each subscriber gets IllegalStateException(message) at once. This is the Maybe counterpart of
 * JustError.
 */
fun <T : Any> errorMaybe(message: String): Maybe<T> = Maybe.error(IllegalStateException(message))

// ---- lists ----

/** The index of the first item that matches, else null. */
inline fun <T> List<T>.findIndex(predicate: (T) -> Boolean): Int? = indexOfFirst(predicate).takeIf { it >= 0 }
/**
 * Both aliases turn indexOfFirst's -1 into null, so a match at index 0 still comes back as 0.
 */
inline fun <T> List<T>.firstIndexOrNull(predicate: (T) -> Boolean): Int? = findIndex(predicate)
inline fun <T> List<T>.firstOrNullIndex(predicate: (T) -> Boolean): Int? = findIndex(predicate)

// ---- animations ----

/** Grows the view a little and settles it back, to draw the eye. */
fun View.bounce() {
    // Cancelling and resetting the scale means a bounce started mid-animation begins from full
    // size. Without this, the view could be left part-scaled.
    animate().cancel()
    scaleX = 1f
    scaleY = 1f
    // 150 ms up to 110% size, then on end 150 ms back to 100%, so about 300 ms in all.
    animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(150).start()
    }.start()
}

/** Turns the view once around its vertical axis, then bounces it. */
fun View.flipAndBounce() {
    // Cancelling and zeroing rotationY makes each call start from the same angle.
    animate().cancel()
    rotationY = 0f
    animate().rotationY(360f).setDuration(300).withEndAction {
        // 360° looks the same as 0°, but rotationY is absolute. Resetting it to 0 gives the next
        // flip a full turn to animate, instead of going from 360 to 360. The bounce follows the
        // turn.
        rotationY = 0f
        bounce()
    }.start()
}

/**
 * The JvmNames stop this property's setter from compiling to the same static setTitle(ActionBar,
 * CharSequence) as the ActionBar?.setTitle extension above.
 */
var ActionBar.title: CharSequence?
    @JvmName("titleOf") get() = getTitle()
    @JvmName("setTitleOf") set(value) = setTitle(value)

// ---- deep links: opening one hands AppAction.OpenUrl to the store ----

fun DeepLink.registerCallback(store: FespliStore) = store.dispatch(AppAction.OpenUrl(this))
/**
 * Every deep-link form ends in store.dispatch(AppAction.OpenUrl(link)). They differ only in which
 * argument is the receiver.
 */
fun DeepLink.register(store: FespliStore) = registerCallback(store)
/**
 * The JvmName separates this from the extension, which would compile to the same static
 * registerCallback(DeepLink, FespliStore).
 */
@JvmName("registerCallbackOf")
fun registerCallback(deepLink: DeepLink, store: FespliStore) = deepLink.registerCallback(store)
fun openDeepLink(deepLink: DeepLink, store: FespliStore) = deepLink.registerCallback(store)
fun FespliStore.openDeepLink(deepLink: DeepLink) = deepLink.registerCallback(this)

// ---- bottom sheets: opened fully expanded (called from onStart) ----

fun DialogFragment.setUpBottomSheet() = BindingInflater.setUpBottomSheet(this)
/**
 * The JvmNames on these two top-level forms avoid a static signature clash with their extension
 * twins.
 */
@JvmName("setUpBottomSheetOf")
fun setUpBottomSheet(fragment: DialogFragment) = BindingInflater.setUpBottomSheet(fragment)
fun DialogFragment.register() = BindingInflater.setUpBottomSheet(this)
@JvmName("registerOf")
fun register(fragment: DialogFragment) = BindingInflater.setUpBottomSheet(fragment)

// ---- list dividers ----

fun loadDrawable(owner: Any?): Drawable? = ViewUtils.getDivider(owner)
/**
 * With no id this gives the divider, and with an id it gives that drawable.
 */
fun Context.loadDrawable(): Drawable? = ViewUtils.getDivider(this)
fun Context.loadDrawable(id: Int): Drawable? = ViewUtils.getDrawable(this, id)
/**
 * The View is the owner handed to getDivider.
 */
fun View.loadDrawable(message: String): Drawable? = ViewUtils.getDivider(this)

/**
 * Owner and Context forms of the same FragmentUtils.openUri call.
 */
fun openUri(owner: Any?, uri: android.net.Uri?) = app.fragment.FragmentUtils.openUri(owner, uri)
fun Context.openUri(uri: android.net.Uri?) = app.fragment.FragmentUtils.openUri(this, uri)

/** The app's store when it is a T (the screens ask for FespliStore), else null. */
inline fun <reified T> Fragment.findHost(): T? = ViewUtils.getStateStore(context) as? T

/** Where deep links opened from this context go: the app's store. */
fun Context.findLinkHandler(): FespliStore? = ViewUtils.getStateStore(this)

/** The attributes com.solbevia.fespli.view.HorizontalScrollView reads: index 0 is touchable. */
val horizontalScrollAttrs: IntArray get() = R.styleable.HorizontalScrollView

/** The colour of resource id, for callers that pass the context. */
fun getColorCompat(context: Context, id: Int): Int = ViewUtils.getColor(context, id)

/** The tenant's text for key, or null (the caller falls back to its resource). */
fun Context?.getStringOverride(key: String): String? = ViewUtils.findString(this, key)

/** The tenant's colour for key, or null (the caller falls back to its resource). */
fun Context?.getColorOverride(key: String): Int? = ViewUtils.findColor(this, key)

/**
 * applyTitleTo keeps this extension from clashing with the top-level applyTitle(ActionBar?,
 * CharSequence?) on the JVM.
 */
@JvmName("applyTitleTo")
fun ActionBar?.applyTitle(title: CharSequence?) = ViewUtils.setTitle(this, title)

/**
 * Same call as applyToolbarConfig above, with the ActionBar as receiver.
 */
fun ActionBar?.attachToolbar(toolbar: Toolbar?) = ViewUtils.applyToolbarConfig(this, toolbar)

/** Shows or hides the toolbar's navigation (up) button. */
fun ActionBar?.setNavigationVisible(visible: Boolean) {
    // The safe call makes this a no-op when there is no action bar.
    this?.setDisplayHomeAsUpEnabled(visible)
}

/** The fragment whose arguments hold index under key (as the pager adapters set it), or null. */
fun androidx.fragment.app.FragmentManager.findFragmentByIndex(key: String, index: Int): Fragment? =
    fragments.firstOrNull { it.arguments?.let { args -> args.containsKey(key) && args.getInt(key) == index } == true }
