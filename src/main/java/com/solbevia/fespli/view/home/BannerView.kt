/*
 * Inflates a banner layout into a rounded frame and fills its title, subtitle, foreground image,
 * background image and background colour from a Banner. It also forwards taps to a listener. bind
 * stores the banner as the tag of the selectable view and registers this view as that view's click
 * handler. onClick then reads the banner back from the tag and passes it to the listener. The
 * listener is held only through a weak reference, so the view does not keep it alive.
 */
package com.solbevia.fespli.view.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.view.RoundFrameLayout
import com.quarizo.fes.R
import app.analytics.events.setImageOrHide
import java.lang.ref.WeakReference
import app.timetable.BannerClickListener
import util.dpToPx
import util.resetImage
import util.setTextOrHide

class BannerView(context: Context, attrs: AttributeSet)
    : RoundFrameLayout(context, attrs, 0), View.OnClickListener {

    lateinit var selectable: View
    lateinit var backgroundView: View
    lateinit var backgroundImage: ImageView
    lateinit var image: ImageView
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    /**
     * Null until bind runs. If the referenced listener has already been collected, onClick drops
     * the tap.
     */
    var clickListener: WeakReference<BannerClickListener>? = null

    init {
        // The layout is attached to this view, which lets the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.banner_view, this, true)

        findViewById<View>(R.id.banner_view_container)
        selectable = findViewById(R.id.banner_view_selectable)
        backgroundView = findViewById(R.id.banner_view_background)
        backgroundImage = findViewById(R.id.banner_view_background_image)
        image = findViewById(R.id.banner_view_image)
        titleView = findViewById(R.id.banner_view_title)
        subtitleView = findViewById(R.id.banner_view_subtitle)

        // The 4 dp radius is converted to pixels for the current screen density.
        cornerRadius = dpToPx(context, 4f)
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Every displayed part is set again on each call, so a reused view keeps no text, image or
     * colour from an earlier banner. Title and subtitle colours fall back to white, and the
     * background colour falls back to transparent, when the banner gives none.
     */
    fun bind(banner: Banner, clickListener: BannerClickListener) {
        this.clickListener = WeakReference(clickListener)
        // The banner travels as the tag, so no separate banner field is needed for clicks.
        selectable.tag = banner
        selectable.setOnClickListener(this)

        setTextOrHide(titleView, banner.title)
        titleView.setTextColor(banner.titleColorRes(context) ?: Color.WHITE)
        setTextOrHide(subtitleView, banner.subtitle)
        subtitleView.setTextColor(banner.subtitleColorRes(context) ?: Color.WHITE)

        val image = this.image
        val backgroundImage = this.backgroundImage
        var actualImage: Image? = banner.image
        var actualBackgroundImage: Image? = banner.backgroundImage
        // Without a background image, the main image is shown as the background instead
        if ((actualBackgroundImage == null) && (actualImage != null)) {
            // For example, a banner with only an image has that image drawn center-cropped behind
            // the text. actualImage becomes null so the same image is not also passed as the
            // foreground.
            actualBackgroundImage = actualImage
            actualImage = null
        }

        // Each image view is cleared before setImageOrHide, so a drawable from an earlier bind
        // does not stay on it.
        image.setImageDrawable(null)
        setImageOrHide(image, actualImage, ImageView.ScaleType.FIT_CENTER)
        backgroundImage.setImageDrawable(null)
        backgroundImage.resetImage()
        setImageOrHide(backgroundImage, actualBackgroundImage, ImageView.ScaleType.CENTER_CROP)

        backgroundView.setBackgroundColor(banner.backgroundColorRes(context) ?: Color.TRANSPARENT)
    }

    override fun onClick(v: View?) {
        // Taps from a view without a Banner tag are ignored.
        val banner = v?.tag as? Banner ?: return
        clickListener?.get()?.onBannerClick(banner)
    }
}
