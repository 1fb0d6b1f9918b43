/*
 * Top-level and extension forms of the ViewUtils helpers, plus a few with bodies of their own.
 * Those are Rx scheduler wrappers (subscribe on io, deliver on the main thread), menu-icon
 * tinting, clearing an image, Toolbar titles and child-fragment transactions. Most helpers come in
 * several receiver shapes: Context?, Fragment, View and an Any? owner. @JvmName gives each
 * top-level form a name distinct from the extension that would compile to the same static
 * signature. ScreenExtensions builds its stream helpers on applySchedulers from here.
 */
@file:JvmName("ViewExtensions")

package util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.dialog.FespliStore
import com.solbevia.fespli.model.Image
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

// Kotlin forms of the ViewUtils helpers that the screens import as top-level functions. Each one
// hands on to ViewUtils, so texts, colours and images follow the same server-then-resource rule.

// ---- Rx ----

/** Work on the io scheduler, results on the main thread. */
fun <T : Any> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Without the JvmName, this function and the extension would both compile to a static
 * applySchedulers(Observable).
 */
@JvmName("applySchedulersOf")
fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> = observable.applySchedulers()

/** The same for a Single. */
fun <T : Any> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * The isDisposed check lets this be called more than once on the same Disposable without calling
 * dispose again.
 */
fun Disposable.disposeSafely() {
    if (!isDisposed) dispose()
}

// ---- sizes ----

fun Context.dpToPx(dp: Float): Float = ViewUtils.dpToPx(this, dp)
/**
 * Int and Float dp go to the matching ViewUtils.dpToPx overloads, and each returns a Float in
 * pixels.
 */
fun Context.dpToPx(dp: Int): Float = ViewUtils.dpToPx(this, dp)
fun View.dpToPx(dp: Float): Float = ViewUtils.dpToPx(this, dp)
/**
 * requireContext throws IllegalStateException when the fragment is detached, unlike the Fragment
 * helpers that pass a nullable context.
 */
fun Fragment.dpToPx(dp: Float): Float = ViewUtils.dpToPx(requireContext(), dp)
fun dpToPx(owner: Any?, dp: Float): Float = ViewUtils.dpToPx(owner, dp)

/**
 * The property, the function and the owner form all return ViewUtils.getScreenWidth.
 */
val Context.screenWidth: Int get() = ViewUtils.getScreenWidth(this)
fun Context.screenWidth(): Int = ViewUtils.getScreenWidth(this)
fun screenWidth(owner: Any?): Int = ViewUtils.getScreenWidth(owner)

// ---- visibility ----

fun View.show() = ViewUtils.show(this)
/**
 * The visibility that show and hide set is decided by ViewUtils.show and ViewUtils.hide.
 */
fun View.hide() = ViewUtils.hide(this)
/**
 * The JvmNames on the top-level forms keep them apart from the View extensions, which compile to
 * the same static signatures.
 */
@JvmName("showOf")
fun show(view: View?) = ViewUtils.show(view)
@JvmName("hideOf")
fun hide(view: View?) = ViewUtils.hide(view)
fun View.showView() = ViewUtils.show(this)
fun View.hideView() = ViewUtils.hide(this)
@JvmName("showViewOf")
fun showView(view: View?) = ViewUtils.show(view)
@JvmName("hideViewOf")
fun hideView(view: View?) = ViewUtils.hide(view)
/**
 * showProgress and hideProgress are the same calls as show and hide.
 */
fun View.showProgress() = ViewUtils.show(this)
fun View.hideProgress() = ViewUtils.hide(this)

/**
 * Both forms hand on to ViewUtils.setTextOrHide, which handles a null view or text.
 */
fun TextView.setTextOrHide(text: CharSequence?) = ViewUtils.setTextOrHide(this, text)
@JvmName("setTextOrHideOf")
fun setTextOrHide(view: TextView?, text: CharSequence?) = ViewUtils.setTextOrHide(view, text)
/**
 * setButtonText and bindText are plain ViewUtils.setText calls.
 */
fun TextView.setButtonText(text: CharSequence?) = ViewUtils.setText(this, text)
fun TextView.bindText(text: CharSequence?) = ViewUtils.setText(this, text)
@JvmName("bindTextOf")
fun bindText(view: TextView, text: CharSequence?) = ViewUtils.setText(view, text)

fun View.hideKeyboard() = ViewUtils.hideKeyboard(this)
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View?) = ViewUtils.hideKeyboard(view)

// ---- texts ----

fun Context?.localizedString(key: String): String? = ViewUtils.findString(this, key)
/**
 * Fragment forms pass context, which is null when detached. View forms pass the view itself as
 * owner.
 */
fun Fragment.localizedString(key: String): String? = ViewUtils.findString(context, key)
fun View.localizedString(key: String): String? = ViewUtils.findString(this, key)
fun localizedString(owner: Any?, key: String): String? = ViewUtils.findString(owner, key)

fun Context?.getLocalizedString(key: String): String? = ViewUtils.findString(this, key)
fun Fragment.getLocalizedString(key: String): String? = ViewUtils.findString(context, key)
fun getLocalizedString(owner: Any?, key: String): String? = ViewUtils.findString(owner, key)

fun Context?.findString(key: String): String? = ViewUtils.findString(this, key)
fun Fragment.findString(key: String): String? = ViewUtils.findString(context, key)
fun findString(owner: Any?, key: String): String? = ViewUtils.findString(owner, key)

/**
 * These take a String key, so a call with an Int resource id still goes to the platform getString
 * member.
 */
fun Context?.getString(key: String): String? = ViewUtils.findString(this, key)
fun getString(owner: Any?, key: String): String? = ViewUtils.findString(owner, key)
fun Fragment.getString(key: String): String? = ViewUtils.findString(context, key)

/**
 * localize returns a non-null String from ViewUtils.localizedString, while the findString forms
 * above can return null.
 */
fun Fragment.localize(key: String): String = ViewUtils.localizedString(context, key)
fun Context?.localize(key: String): String = ViewUtils.localizedString(this, key)

fun Context?.getStringByName(key: String): String? = ViewUtils.findString(this, key)
fun Fragment.getStringByName(key: String): String? = ViewUtils.findString(context, key)
fun getStringByName(owner: Any?, key: String): String? = ViewUtils.findString(owner, key)

// ---- colours ----

fun Context?.themeColor(name: String): Int? = ViewUtils.findColor(this, name)
/**
 * Every alias here, including getIntegerResource and getColorAttr, resolves by name through
 * ViewUtils.findColor.
 */
fun Context?.getThemeColor(name: String): Int? = ViewUtils.findColor(this, name)
fun getThemeColor(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
fun Context?.getIntegerResource(name: String): Int? = ViewUtils.findColor(this, name)
fun getIntegerResource(owner: Any?, name: String): Int? = ViewUtils.findColor(owner, name)
fun Context?.getColorAttr(name: String): Int? = ViewUtils.findColor(this, name)
/**
 * Id-based colours come from ViewUtils.getColor as a non-null Int.
 */
fun Context.getColorCompat(id: Int): Int = ViewUtils.getColor(this, id)
fun Context.colorCompat(id: Int): Int = ViewUtils.getColor(this, id)

/** Tints a menu item's icon with the named colour. */
fun MenuItem.tintMenuItem(context: Context, name: String) {
    // When no colour is found for the name, the function returns early and leaves the icon as it
    // is.
    val color = ViewUtils.findColor(context, name) ?: return
    // mutate gives the icon its own state, so the tint does not spread to other users of the same
    // drawable. An item with no icon is skipped.
    icon?.mutate()?.setTint(color)
}

/**
 * The JvmName separates the top-level form from the extension's static signature.
 */
@JvmName("tintMenuItemOf")
fun tintMenuItem(item: MenuItem, context: Context, name: String) = item.tintMenuItem(context, name)
fun MenuItem.applyTint(context: Context, name: String) = tintMenuItem(context, name)

// ---- images and drawables ----

fun Context.findImage(name: String): Image = ViewUtils.findImage(this, name)
/**
 * All image aliases return ViewUtils.findImage's non-null Image.
 */
fun findImage(owner: Any?, name: String): Image = ViewUtils.findImage(owner, name)
fun Context.loadImage(name: String): Image = ViewUtils.findImage(this, name)
fun Context.getImage(name: String): Image = ViewUtils.findImage(this, name)
fun imageResource(owner: Any?, name: String): Image = ViewUtils.findImage(owner, name)

/**
 * Id-based drawables come from ViewUtils.getDrawable, while the divider forms use
 * ViewUtils.getDivider.
 */
fun getDrawableCompat(owner: Any?, id: Int): Drawable? = ViewUtils.getDrawable(owner, id)
fun Context.getDrawableCompat(id: Int): Drawable? = ViewUtils.getDrawable(this, id)
fun Context.dividerDrawable(): Drawable? = ViewUtils.getDivider(this)
fun View.dividerDrawable(message: String): Drawable? = ViewUtils.getDivider(this)

/** Clears the image and its placeholder. */
fun android.widget.ImageView.resetImage() {
    // The drawable and the view's tag are cleared together, so a later load starts with neither.
    setImageDrawable(null)
    tag = null
}

// ---- toolbar ----

fun ActionBar.setToolbarTitle(title: CharSequence?) = ViewUtils.setTitle(this, title)
/**
 * Sets the Toolbar's own title directly, not through ViewUtils as the ActionBar form does.
 */
fun Toolbar.setToolbarTitle(title: CharSequence?) {
    this.title = title
}
/**
 * The JvmName keeps this apart from the ActionBar.setToolbarTitle extension on the JVM.
 */
@JvmName("setToolbarTitleOf")
fun setToolbarTitle(config: ActionBar?, title: CharSequence?) = ViewUtils.setTitle(config, title)
/**
 * Hands the Toolbar to ViewUtils.setToolbar together with this ActionBar.
 */
fun ActionBar.setToolbar(toolbar: Toolbar?) = ViewUtils.setToolbar(this, toolbar)

// ---- store ----

fun Fragment.findStateStore(): FespliStore? = ViewUtils.getStateStore(context)
/**
 * Every store look-up goes through ViewUtils.getStateStore. The Fragment forms pass a null context
 * when detached.
 */
fun Fragment.findStore(): FespliStore? = ViewUtils.getStateStore(context)
fun findStore(owner: Any?): FespliStore? = ViewUtils.getStateStore(owner)
fun Fragment.getStore(): FespliStore? = ViewUtils.getStateStore(context)
fun Fragment.getStateStore(): FespliStore? = ViewUtils.getStateStore(context)
fun Fragment.appStore(): FespliStore? = ViewUtils.getStateStore(context)
fun Fragment.stateStore(): FespliStore? = ViewUtils.getStateStore(context)
fun Context.getStateStore(): FespliStore? = ViewUtils.getStateStore(this)
fun getStateStore(owner: Any?): FespliStore? = ViewUtils.getStateStore(owner)

// ---- lists ----

/** The index of the first match, or null when none matches. */
inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? =
    indexOfFirst(predicate).takeIf { it >= 0 }

// ---- fragments ----

fun Fragment.replaceFragment(containerId: Int, fragment: Fragment, tag: String?) {
    // replace removes any child already in containerId before adding this one, and nothing goes on
    // the back stack. commit() runs the transaction later, and throws IllegalStateException if
    // called after the host has saved its state.
    childFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
}

/**
 * Unlike replaceFragment, add keeps the existing children in the container.
 */
fun Fragment.addFragment(containerId: Int, fragment: Fragment, tag: String?) {
    // The transaction is put on the child back stack under tag, so popping that stack removes the
    // added fragment again.
    childFragmentManager.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commit()
}
