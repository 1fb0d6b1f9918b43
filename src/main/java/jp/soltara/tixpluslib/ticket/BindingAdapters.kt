/*
 * Data-binding adapters that let layout XML attributes set images, icons, sizes and margins on
 * views. Most adapters pick a drawable resource from the bound value or decode a Base64 string
 * into a bitmap. The URL-based ones load through the shared Picasso instance and finish their work
 * in callbacks that run after the bind returns. fullTicketSrc keeps per-view state in
 * pendingTicketImages so that a rebind can cancel the earlier load before starting a new one. The
 * margin and size adapters write the value straight into the view's layout params as pixels,
 * truncating any Float.
 */
package jp.soltara.tixpluslib.ticket

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.database.table.TicketType
import java.util.WeakHashMap

object BindingAdapters {

    // Detached ImageView of the load still pending for each view bound by fullTicketSrc.
    private val pendingTicketImages = WeakHashMap<View, ImageView>()

    @BindingAdapter("android:src")
    @JvmStatic
    fun setDrawable(view: ImageView, resId: Int?) {
        // A null resource hides the view but keeps its layout space (INVISIBLE, not GONE), and the
        // image is still cleared below.
        if (resId == null) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
        view.setImageDrawable(resId?.let { ContextCompat.getDrawable(view.context, it) })
    }

    @BindingAdapter("facePictureSrc")
    @JvmStatic
    fun setFacePicture(view: ImageView, s: String?) {
        // There are three cases: null or empty shows the transparent colour, the literal "default"
        // shows the stock user picture, and anything else is decoded as Base64 image bytes.
        if (s != null && s.isNotEmpty()) {
            if (s != "default") {
                val decodedString: ByteArray = Base64.decode(s, Base64.DEFAULT)
                val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                // Wrap the decoded bitmap so it is drawn with 20 px rounded, anti-aliased corners.
                val round = RoundedBitmapDrawableFactory.create(view.context.resources, decodedByte)
                round.cornerRadius = 20f
                round.setAntiAlias(true)
                view.setImageDrawable(round)
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.user_default))
            }
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.color.transparent_white_tix))
        }
    }

    @BindingAdapter("fullTicketSrc")
    @JvmStatic
    fun setFullTicketImage(view: View, s: String?) {
        // Reset to the default ticket art first, so a recycled view never shows the previous
        // ticket while the new one loads.
        view.background = ContextCompat.getDrawable(view.context, R.drawable.ticket_default)
        // Cancel the load started by an earlier bind of this same view, so a late result for an
        // old URL cannot overwrite the current one.
        pendingTicketImages.remove(view)?.let { Picasso.get().cancelRequest(it) }
        if (s != null && s.isNotEmpty()) {
            // Picasso loads into a throwaway ImageView because the target here is the view's
            // background, not ImageView content; the callback then copies its drawable across.
            val imgView = ImageView(view.context)
            pendingTicketImages[view] = imgView
            Picasso.get()
                .load(s)
                .placeholder(R.drawable.ticket_default)
                .into(imgView, object : Callback.EmptyCallback() {
                    override fun onSuccess() {
                        // Remove the entry only if it still belongs to this request; a newer bind
                        // may already have stored its own ImageView.
                        if (pendingTicketImages[view] === imgView) pendingTicketImages.remove(view)
                        view.background = imgView.drawable
                    }

                    override fun onError(e: Exception?) {
                        super.onError(e)
                        if (pendingTicketImages[view] === imgView) pendingTicketImages.remove(view)
                        view.background = ContextCompat.getDrawable(view.context, R.drawable.ticket_default)
                    }
                })
        } else {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.ticket_default)
        }
    }

    @BindingAdapter("qrCodeSrc")
    @JvmStatic
    fun setQRCodeImage(view: ImageView, s: String?) {
        // Null or empty gives a transparent placeholder; otherwise the string must hold
        // Base64-encoded bitmap bytes.
        if (s != null && s.isNotEmpty()) {
            val decodedString: ByteArray = Base64.decode(s, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            view.setImageBitmap(decodedByte)
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.color.transparent_white_tix))
        }
    }

    @BindingAdapter("stampImageUrl")
    @JvmStatic
    fun setStampImage(view: ImageView, s: String?) {
        // A null URL leaves the current image untouched, and "default" and "" are checked before
        // any network load.
        if (s != null) {
            if (s == "default") {
                view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.stamp_dfault))
            } else if (s == "") {
                view.setImageDrawable(ContextCompat.getDrawable(view.context, R.color.transparent_white_tix))
            } else {
                // If the load fails, Picasso shows the default stamp drawable.
                Picasso.get()
                    .load(s)
                    .error(R.drawable.stamp_dfault)
                    .into(view)
            }
        }
    }

    @BindingAdapter("statusSrc")
    @JvmStatic
    fun setStatusImage(view: ImageView, status: Int) {
        // Only 0, 1 and 2 change the image; any other status leaves the current drawable in place.
        when (status) {
            0 -> view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.gatepass_used))
            1 -> view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.gatepass_selected))
            2 -> view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.gatepass_unselect))
        }
    }

    @BindingAdapter("thumbnailUrl", "ticketBackColor")
    @JvmStatic
    fun setThumbnailImage(view: ImageView, thumbnail: String, backColor: Int) {
        // With a URL, the background is tinted with the ticket colour and the gray logo shows
        // while loading.
        if (thumbnail.isNotEmpty()) {
            view.backgroundTintList = ColorStateList.valueOf(backColor)
            Picasso.get().load(thumbnail).placeholder(R.drawable.gray_logo).into(view, object : Callback.EmptyCallback() {
                override fun onSuccess() {
                    // The first load only supplies the bitmap. Padding is then cleared and the
                    // same URL is loaded again without fade, and after that second load
                    // CropTransformation builds the final image from the first bitmap,
                    // ticket_list_thumbnail_bg, backColor and the view's current width and height.
                    val img = (view.drawable as BitmapDrawable).bitmap
                    view.setPadding(0, 0, 0, 0)

                    Picasso.get().load(thumbnail).noFade().into(view, object : Callback.EmptyCallback() {
                        override fun onSuccess() {
                            val transformation = CropTransformation()
                            val bg = transformation.transform(
                                img,
                                R.drawable.ticket_list_thumbnail_bg,
                                CropTransformation.Companion.ScaleType.FIT_CENTER,
                                view.width,
                                view.height,
                                view.context,
                                backColor
                            )
                            view.setImageBitmap(bg)
                        }
                    })
                }
            })
        } else {
            // With no URL, show the gray logo on the default list colour, with vertical padding
            // from ticket_list_default_thumbnail_padding.
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.gray_logo))
            view.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.ticket_list_default))
            val padding = view.resources.getDimensionPixelSize(R.dimen.ticket_list_default_thumbnail_padding)
            view.setPadding(0, padding, 0, padding)
        }
    }

    /**
     * Because requireAll is false, the binding calls this when only one attribute is set, and the
     * missing one arrives as null; backColor may therefore reach the crop step as null.
     */
    @BindingAdapter("ticketImg", "ticket_back_color", requireAll = false)
    @JvmStatic
    fun setTicketImage(view: ImageView, ticketImg: String?, backColor: Int?) {
        val defaultTicketImage = R.drawable.top_radius_10_black
        // This uses the same two-stage load as setThumbnailImage, but with no placeholder and with
        // top_radius_10_black as the crop background. A failure at either stage puts the default
        // drawable on the background, while no URL puts it in the image itself.
        if (ticketImg != null && ticketImg.isNotEmpty()) {
            Picasso.get().load(ticketImg).into(view, object : Callback.EmptyCallback() {
                override fun onSuccess() {
                    val img = (view.drawable as BitmapDrawable).bitmap
                    Picasso.get().load(ticketImg).noFade().into(view, object : Callback.EmptyCallback() {
                        override fun onSuccess() {
                            val transformation = CropTransformation()
                            val bg = transformation.transform(
                                img,
                                defaultTicketImage,
                                CropTransformation.Companion.ScaleType.FIT_CENTER,
                                view.width,
                                view.height,
                                view.context,
                                backColor
                            )
                            view.setImageBitmap(bg)
                        }

                        override fun onError(e: Exception?) {
                            super.onError(e)

                            view.background = ContextCompat.getDrawable(view.context, defaultTicketImage)
                        }
                    })
                }

                override fun onError(e: Exception?) {
                    super.onError(e)

                    view.background = ContextCompat.getDrawable(view.context, defaultTicketImage)
                }

            })
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultTicketImage))
        }
    }

    @BindingAdapter("smtTicketType")
    @JvmStatic
    fun setTicketTypeIcon(view: ImageView, type: Int) {
        // Ticket types other than STAMP, SMART and QR clear the icon by setting a null drawable.
        val smtTicketIcon = when (type) {
            TicketType.STAMP.value -> ContextCompat.getDrawable(view.context, R.drawable.stamp_ticket)
            TicketType.SMART.value -> ContextCompat.getDrawable(view.context, R.drawable.smart_ticket)
            TicketType.QR.value -> ContextCompat.getDrawable(view.context, R.drawable.qr_ticket)
            else -> null
        }
        view.setImageDrawable(smtTicketIcon)
    }

    @BindingAdapter("tourImgSrc")
    @JvmStatic
    fun setTourImage(view: ImageView, s: String?) {
        if (s != null && s.isNotEmpty()) {
            Picasso.get().load(s).into(view, null)
        } else {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.color.transparent_white_tix))
        }
    }

    @BindingAdapter("setVaccineImage")
    @JvmStatic
    fun setVaccineImage(view: ImageButton, statusId: Int) {
        // Status 0, 1 and 2 select the gray, yellow and green icons; any other value shows the
        // transparent colour.
        val drawable = when (statusId) {
            0 -> ContextCompat.getDrawable(view.context, R.drawable.vaccine_gray)
            1 -> ContextCompat.getDrawable(view.context, R.drawable.vaccine_yellow)
            2 -> ContextCompat.getDrawable(view.context, R.drawable.vaccine_green)
            else -> ContextCompat.getDrawable(view.context, R.color.transparent_white_tix)
        }
        view.setImageDrawable(drawable)
    }

    @BindingAdapter("setVaccineEnterImage")
    @JvmStatic
    fun setVaccineImageEnter(view: ImageButton, statusId: Int) {
        // This uses the same status mapping as setVaccineImage, but with the enter variants of the
        // icons.
        val drawable = when (statusId) {
            0 -> ContextCompat.getDrawable(view.context, R.drawable.vaccine_gray_enter)
            1 -> ContextCompat.getDrawable(view.context, R.drawable.vaccine_yellow_enter)
            2 -> ContextCompat.getDrawable(view.context, R.drawable.vaccine_green_enter)
            else -> ContextCompat.getDrawable(view.context, R.color.transparent_white_tix)
        }
        view.setImageDrawable(drawable)
    }

    @BindingAdapter("bottomMargin")
    @JvmStatic
    fun bindBottomMargin(view: View, margin: Float) {
        // This requires the view's layout params to be MarginLayoutParams, or the cast throws. The
        // Float is taken as pixels and truncated, so 12.9 becomes 12, and reassigning layoutParams
        // makes the view lay out again.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = margin.toInt()
        view.layoutParams = layoutParams
    }

    @BindingAdapter("endMargin")
    @JvmStatic
    fun bindEndMargin(view: View, margin: Float) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Same pattern as bindBottomMargin; marginEnd follows the layout direction.
        layoutParams.marginEnd = margin.toInt()
        view.layoutParams = layoutParams
    }

    @BindingAdapter("startMargin")
    @JvmStatic
    fun bindStartMargin(view: View, margin: Float) {
        // Same pattern as bindBottomMargin; marginStart follows the layout direction.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = margin.toInt()
        view.layoutParams = layoutParams
    }

    @BindingAdapter("textSize")
    @JvmStatic
    fun bindTextSize(textView: TextView, size: Float) {
        // The size is applied as pixels, not sp, so the binding must pass an already-resolved
        // dimension such as a @dimen value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    @BindingAdapter("topMargin")
    @JvmStatic
    fun bindTopMargin(view: View, margin: Float) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Same pattern as bindBottomMargin, for the top margin.
        layoutParams.topMargin = margin.toInt()
        view.layoutParams = layoutParams
    }

    @BindingAdapter("expandingBtnSrc")
    @JvmStatic
    fun setExpandingBtn(view: Button, status: String) {
        // Only "up" and "down" change the button, placing the arrow in the right compound slot;
        // other strings keep the current drawables.
        when (status) {
            "up" -> view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
            "down" -> view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
            else -> {
                //do nothing
            }
        }
    }

    @BindingAdapter("layout_height")
    @JvmStatic
    fun setLayoutHeight(view: View, height: Float) {
        // This works with any layout params type; the Float is truncated to whole pixels.
        val layoutParams = view.layoutParams
        layoutParams.height = height.toInt()
        view.layoutParams = layoutParams
    }

    @BindingAdapter("layout_maxHeight")
    @JvmStatic
    fun setLayoutMaxHeight(view: ConstraintLayout, height: Float) {
        // This sets ConstraintLayout's own maximum height, which it applies when measuring itself.
        view.setMaxHeight(height.toInt())
    }

    @BindingAdapter("layout_maxWidth")
    @JvmStatic
    fun setLayoutMaxWidth(view: ConstraintLayout, width: Float) {
        view.setMaxWidth(width.toInt())
    }

    @BindingAdapter("layout_width")
    @JvmStatic
    fun setLayoutWidth(view: View, width: Float) {
        val layoutParams = view.layoutParams
        layoutParams.width = width.toInt()
        view.layoutParams = layoutParams
    }

    @BindingAdapter("ticket_thumbnail_height")
    @JvmStatic
    fun setThumbnailHeight(view: View, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    @BindingAdapter("layout_ticket_list_width")
    @JvmStatic
    fun setTicketListWidth(view: View, width: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        view.layoutParams = layoutParams
    }
}
