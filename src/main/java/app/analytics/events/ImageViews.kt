@file:JvmName("ImageViews")

package app.analytics.events

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.solbevia.fespli.model.Image

// Kotlin forms of the ImageViewKt and ButtonStylesKt helpers, as the screens call them.

/** Loads image into the view; a null image shows placeholder (if any). */
fun ImageView.setImage(
    image: Image?,
    placeholder: Drawable? = null,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    animate: Boolean = true,
    listener: Any? = null,
) {
    ImageViewKt.loadImage(this, image, placeholder, scaleType, ImageView.ScaleType.CENTER_CROP, false, null)
}

fun ImageView.setImage(drawable: Drawable?) {
    setImageDrawable(drawable)
}

fun setImage(view: ImageView, image: Image?) = view.setImage(image)

@JvmName("setImageDrawableOf")
fun setImage(view: ImageView, drawable: Drawable?) = view.setImage(drawable)

/** Loads image and shows the view; a null image hides it. */
fun ImageView.setImageOrHide(image: Image?, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER) {
    ImageViewKt.setImageOrHide(this, image, scaleType, 8 or 32)
}

@JvmName("setImageOrHideOf")
fun setImageOrHide(view: ImageView, image: Image?, scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER) =
    view.setImageOrHide(image, scaleType)

fun MaterialButton.applyIcon(image: Image) = ButtonStylesKt.setIconImage(this, image)
fun MaterialButton.applyPrimaryTint() = ButtonStylesKt.applyPrimaryStyle(this)
fun MaterialButton.applyFaintPrimaryTint() = ButtonStylesKt.applyPrimaryTranslucentStyle(this)
fun MaterialButton.applyPrimaryTextTint() = ButtonStylesKt.applyPrimaryTonalStyle(this)
@JvmName("applyPrimaryTextTintOf")
fun applyPrimaryTextTint(button: MaterialButton) = button.applyPrimaryTextTint()
fun MaterialButton.applyQuaternaryTint() = ButtonStylesKt.applyQuaternaryFillStyle(this)
fun MaterialButton.applyTransparentTint() = ButtonStylesKt.applyTransparentStyle(this)
fun MaterialButton.applyWindowTint() = ButtonStylesKt.applyWindowBackgroundStyle(this)

/** A short toast with the string resource; nothing when the fragment is detached. */
fun Fragment.showMessage(resId: Int) {
    val context = context ?: return
    android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show()
}
