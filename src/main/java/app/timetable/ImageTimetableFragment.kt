/*
 * Shows one day's timetable as an image, with a horizontal banner carousel above it. onCreate
 * reads the day index from the arguments, and getCurrentDay uses it to pick a sheet from the store
 * state. onViewCreated subscribes to the store and sets up the zoomable image view's decoders;
 * after that, a TimetableLoaded event starts loadTimetableImage. updateBannerLayout either sizes
 * or collapses the carousel and then reloads the image. Only one image load is kept at a time, and
 * onDestroyView ends both the subscription and any pending load.
 */
package app.timetable

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.view.timetable.TimetableView
import com.squareup.picasso.Picasso
import com.quarizo.fes.R
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.analytics.events.BannerUrlOpenEvent
import app.state.ImageDecoderFactory
import app.state.DeepLink
import app.state.RegionDecoder
import app.state.RegionDecoderFactory
import app.state.TaggedImageDecoder
import app.state.TimetableSheet
import util.applySchedulers
import store.StateStore
import util.stateStore
import util.aspectRatio
import util.dp
import util.hideProgress
import util.loadImage
import util.screenHeight
import util.screenWidth
import util.showProgress
import util.track

class ImageTimetableFragment : BaseTimetableFragment(), BannerClickListener, SubsamplingScaleImageView.OnImageEventListener {
    /**
     * Stays -1 until onCreate runs; getOrNull(-1) gives null, so loadTimetableImage returns
     * without loading.
     */
    private var dateIndex = -1
    private var subscription: StateStore.StoreSubscription? = null
    /**
     * Holds dispose for the load in progress; it is called before each new load and in
     * onDestroyView, so an earlier load cannot finish after a later one or after the view is gone.
     */
    private var cancelImageLoad: (() -> Unit)? = null
    private val itemSpacing = 8f
    private lateinit var timetableView: TimetableView
    lateinit var bannerCarousel: RecyclerView
    lateinit var scaleImageView: SubsamplingScaleImageView
    lateinit var progressBar: ProgressBar

    override fun onBannerClick(banner: Banner) {
        stateStore?.dispatch(
            AppAction.OpenUrl(DeepLink(banner.url, DeepLink.Opener.SYSTEM))
        )
        context?.track(BannerUrlOpenEvent(banner))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_image_timetable,
            container,
            false
        )
        bannerCarousel = view.findViewById(R.id.image_timetable_banner_carousel)
        scaleImageView = view.findViewById(R.id.image_timetable_scale_image)
        progressBar = view.findViewById(R.id.image_timetable_progress_bar)
        // Built in code rather than found in the inflated layout; it is only handed out through
        // getTimetableView.
        timetableView = TimetableView(requireContext(), null, 0)
        scaleImageView.maxScale = 4f
        return view
    }

    override fun getTimetableView(): TimetableView = timetableView

    override fun getSelectedDay(): TimetableSheet? = getCurrentDay()

    override fun renderTimetable() = loadTimetableImage()

    override fun refreshIfChanged() = updateBannerLayout()

    override fun applyZoom() {}

    override fun countItems(): Int = 0

    fun getCurrentDay(): TimetableSheet? {
        return (stateStore?.state as AppState?)
            ?.timetable?.sheets?.getOrNull(dateIndex)
    }

    fun loadTimetableImage() {
        // Returns early when there is no sheet at dateIndex or the sheet has no date, which leaves
        // the progress bar untouched.
        val index = getCurrentDay()?.date?.id ?: return
        val image = requireContext().loadImage("timetable_$index")
        image.readDrawableInfo(requireContext())
        // Cancels the previous load before starting a new one, so repeated calls from render and
        // updateBannerLayout do not stack up.
        cancelImageLoad?.invoke()
        val imageLoad = image.loadBitmap(requireContext())
            .applySchedulers()
            .subscribe({
                // The bitmap is optional; onImageLoaded hides the progress bar even when no bitmap
                // came back.
                it.value?.let { bitmap -> BannerImageLoader(this).onLoaded(bitmap) }
                onImageLoaded()
            }, {
                // The cast gives null for a Throwable that is not an Exception; the progress bar
                // is hidden either way.
                onPreviewLoadError(it as? Exception)
                progressBar.clearAnimation()
                progressBar.hideProgress()
            })
        cancelImageLoad = imageLoad::dispose
        progressBar.showProgress()
        progressBar.animate()
    }

    fun updateBannerLayout() {
        val context = requireContext()
        val carouselPaddingStart = context.dp(17f)
        val carouselPaddingEnd = context.dp(8f)
        val carouselPadding = carouselPaddingStart + carouselPaddingEnd
        val carouselWidth = context.screenWidth() - carouselPadding
        val carouselHeight = context.screenHeight()
        val banners = (stateStore?.state as AppState?)?.timetableBanners ?: emptyList()
        val size = banners.firstOrNull()?.resolveBackgroundImage()?.size
        val aspectRatio = size?.aspectRatio

        // Collapse the carousel when its banners would take too much of the screen height
        if (aspectRatio == null || carouselWidth / aspectRatio / carouselHeight >= 0.35) {
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
        } else {
            val paddingRect = Rect(
                context.dp(itemSpacing * 2).toInt(),
                context.dp(itemSpacing).toInt(),
                context.dp(itemSpacing).toInt(),
                0
            )
            // Measured from the full screen width minus the item padding, not from carouselWidth;
            // at density 1 that is 1080 - 16 - 8 = 1056, so a ratio of 2 gives a banner height of
            // 528.
            val innerCarouselWidth = (context.screenWidth() - paddingRect.left - paddingRect.right)
            val bannerHeight = innerCarouselWidth / aspectRatio
            bannerCarousel.setHasFixedSize(true)
            bannerCarousel.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            bannerCarousel.adapter = BannerCarouselAdapter(bannerHeight, paddingRect, banners, this)

            // Adds 8dp of top padding and no bottom padding to the banner height, so the 528
            // example becomes 536.
            bannerCarousel.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (bannerHeight + paddingRect.top + paddingRect.bottom).toInt()
            )
        }

        // Runs after both branches, so every layout pass also reloads the image.
        loadTimetableImage()
    }

    fun getTimetableOffset(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so -1 is kept only when there are no
        // arguments at all.
        dateIndex = arguments?.getInt("TIMETABLE_DATE_INDEX") ?: -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops render from running against a destroyed view.
        subscription?.unsubscribe()
        subscription = null
        cancelImageLoad?.invoke()
        cancelImageLoad = null
    }

    override fun onImageLoadError(e: Exception?) {
    }

    override fun onImageLoaded() {
        progressBar.clearAnimation()
        progressBar.hideProgress()
    }

    override fun onPreviewLoadError(e: Exception?) {
    }

    override fun onPreviewReleased() {
    }

    override fun onReady() {
    }

    override fun onTileLoadError(e: Exception?) {
    }

    fun onTimetableLoaded() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any earlier subscription before adding a new one, so a recreated view does not get
        // render called twice.
        subscription?.unsubscribe()
        subscription = stateStore?.subscribe(::render)
        scaleImageView.setBitmapDecoderClass(TaggedImageDecoder::class.java)
        scaleImageView.setRegionDecoderClass(RegionDecoder::class.java)
        scaleImageView.setBitmapDecoderFactory(
            RegionDecoderFactory("raw_bitmap", Picasso.get())
        )
        scaleImageView.setRegionDecoderFactory(
            ImageDecoderFactory()
        )
        scaleImageView.setOnImageEventListener(this)
    }

    /**
     * Only TimetableLoaded leads to any work; state is not read here, and getCurrentDay reads the
     * store again instead.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.TimetableLoadStarted -> Unit

            is AppEvent.TimetableLoaded -> loadTimetableImage()

            else -> Unit
        }
    }

    companion object {
    }
}
