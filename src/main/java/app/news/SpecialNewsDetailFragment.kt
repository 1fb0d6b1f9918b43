/*
 * Shows one special news item: a header, thumbnail and HTML content, with pull-to-refresh.
 * onAttach takes fallback news from the store's home items, and onViewCreated binds it at once,
 * then starts a CACHE fetch and a NORMAL fetch. Each fetched result goes through onFetchNews into
 * overrideNews and is bound again. The HtmlRenderer must exist before the first bind, because
 * bindNews renders content through it. onDestroyView cancels the subscription, fetches and
 * renderer that onViewCreated set up.
 */
package app.news

import app.analytics.events.SpecialNewsViewEvent
import app.analytics.events.setImage
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.RequestMode
import com.solbevia.fespli.model.HomeItem
import com.solbevia.fespli.model.SpecialNews
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import app.databinding.SpecialNewsDetailBinding
import app.callbacks2.DateFormatter
import app.dialog.DisplayInfoProvider
import app.fragment.FragmentUtils
import app.state.DeepLink
import reactive.ObservableUtils
import store.StateStore
import app.ui.ClickableLinkMovementMethod
import app.ui.HtmlRenderer
import util.dispose
import util.parseUri
import util.setTextOrHide
import util.show
import util.trackEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Implements the image listener so inline images can trigger a redraw, the link listener so links
 * can be routed through the store, and the refresh listener for pull-to-refresh.
 */
class SpecialNewsDetailFragment : Fragment(),
        DisplayInfoProvider,
        HtmlRenderer.HtmlImageGetter.ImageListener,
        ClickableLinkMovementMethod.OnLinkClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var dateTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var thumbnailImageView: ImageView
    private lateinit var contentTextView: TextView
    /**
     * Unsubscribed before each resubscribe in onViewCreated, so a recreated view never leaves an
     * older subscription active.
     */
    private var storeSubscription: StateStore.StoreSubscription? = null
    /**
     * Holds the running fetches, so a refresh or view teardown can cancel them together.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * While this is null, bindNews still shows the content view, but its text is set to null.
     */
    private var contentFormatter: HtmlRenderer? = null

    // for fallback
    var fallbackNews: SpecialNews? = null

    // fetched news, preferred over fallbackNews
    var overrideNews: SpecialNews? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Takes the first non-null news from the home NewsItems. If the store, state, home or items is
     * missing, or no item carries special news, nothing is stored and no view event is tracked.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // get latest news from home data
        val news = FragmentUtils.findStateStore(this)?.
                state?.
                home?.
                items?.
                map { it as? HomeItem.NewsItems }?.
                filterNotNull()?.
                map { it.data.special }?.
                filterNotNull()?.
                firstOrNull()
                ?: return
        this.fallbackNews = news
        trackEvent(context, SpecialNewsViewEvent(news))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: SpecialNewsDetailBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_special_news_detail,
                container,
                false
        )
        // Null when no store is found. The binding then receives null colors.
        binding.colors = FragmentUtils.findStateStore(this)?.
                state?.
                colors

        val view = binding.root

        swipeRefreshLayout = view.findViewById(R.id.special_news_detail_swipe_refresh_layout)
        dateTextView = view.findViewById(R.id.special_news_detail_item_date)
        titleTextView = view.findViewById(R.id.special_news_detail_item_title)
        thumbnailImageView = view.findViewById(R.id.special_news_detail_item_thumbnail)
        contentTextView = view.findViewById(R.id.special_news_detail_item_content)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storeSubscription?.unsubscribe()

        storeSubscription = FragmentUtils.findStateStore(this)?.
                subscribe(this::render)

        swipeRefreshLayout.setOnRefreshListener(this)

        // Created before the first bindNews below, so that call and every later one render the
        // content.
        val context = this.context ?: return
        contentFormatter = HtmlRenderer(context, this)

        // Without fallback news no fetch starts here, so the screen stays empty until the user
        // pulls to refresh.
        val news = this.fallbackNews ?: return
        bindNews(news)

        // Both fetches end in onFetchNews, and whichever result arrives last is the one left in
        // overrideNews and on screen.
        disposables = CompositeDisposable().apply {
            this.add(fetchNews(RequestMode.CACHE))
        }

        disposables?.add(fetchNews(RequestMode.NORMAL))
    }

    private fun bindNews(news: SpecialNews) {
        val context = this.context ?: return

        dateTextView.setTextOrHide(news.updatedAt?.let { DateFormatter.format(it, context) })
        titleTextView.setTextOrHide(news.title)
        thumbnailImageView.setImage(news.thumbnail)

        // prefer overrideNews to fallback
        val content = overrideNews?.content ?: news.content
        if (!content.isNullOrEmpty()) {
            contentTextView.show()
            contentTextView.text = contentFormatter?.parseHtml(content)
            // Set on every bind, so taps on links always reach onLinkClick.
            contentTextView.movementMethod = ClickableLinkMovementMethod(this)
        } else {
            contentTextView.setTextOrHide(null)
        }
    }

    /**
     * The observer is returned as the Disposable, so the caller can cancel this fetch. Without a
     * store or API, the returned EmptyDisposable.NEVER can still be added to the composite.
     */
    private fun fetchNews(mode: RequestMode): Disposable {
        val store = FragmentUtils.findStateStore(this)
        // get latest AppState manually
        val api = store?.state?.api ?: return EmptyDisposable.NEVER

        val news = ObservableUtils.applySchedulers(api.newsAPI.getSpecialNews(mode.value).map { SpecialNews(it.data) })
        // Wires onNext to onFetchNews and onError to displayErrorToast. Completion and
        // subscription are no-ops.
        val observer = LambdaObserver<SpecialNews>(this::onFetchNews, this::displayErrorToast, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        news.subscribe(observer)
        return observer
    }

    /**
     * Disposing the old composite first cancels fetches still pending from onViewCreated, so their
     * results cannot overwrite the refreshed data. Only a NORMAL fetch is started.
     */
    override fun onRefresh() {
        disposables?.let { dispose(it) }
        disposables = CompositeDisposable().apply {
            this.add(fetchNews(RequestMode.NORMAL))
        }
    }

    private fun displayErrorToast(exception: Throwable) {
        // The spinner stops even when the fragment has no context for the toast.
        swipeRefreshLayout.isRefreshing = false
        val context = this.context ?: return
        Toast.makeText(context, exception.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    private fun onFetchNews(news: SpecialNews) {
        // Kept so later rebinds, from image loads or a recreated view, still show the fetched
        // content.
        overrideNews = news
        swipeRefreshLayout.isRefreshing = false
        bindNews(news)
    }

    // store updates don't change this screen
    private fun render(event: AppEvent, state: AppState) {
    }

    override fun onImageLoaded() {
        // Rebinding parses the content again, so a loaded image can now be drawn. Posting to the
        // main looper keeps view changes on the UI thread, whichever thread reports the load.
        val news = overrideNews ?: fallbackNews ?: return

        Handler(Looper.getMainLooper()).post { bindNews(news) }
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Links are not handled here. They are dispatched as an OpenUrl action with the SYSTEM
        // opener.
        FragmentUtils.findStateStore(this)?.dispatch(
                AppAction.OpenUrl(
                    DeepLink(
                            uri.toString(),
                            DeepLink.Opener.SYSTEM
                    )
                )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        storeSubscription?.unsubscribe()
        storeSubscription = null

        disposables?.let { dispose(it) }
        disposables = null

        // cancelAll runs before the reference is dropped, because no other handle to the renderer
        // remains afterwards.
        contentFormatter?.cancelAll()
        contentFormatter = null
    }

    override fun getTitle2(): String? = FragmentUtils.getStringByKey(this, "news_detail_title")
    override fun getTitleResId(): Int? {
        // The fetched URL wins over the fallback one. An HTTP link that FragmentUtils.isHttpUri
        // accepts yields R.id.menu_chrome, while a missing, unparsable or rejected link yields
        // null.
        val link = this.overrideNews?.url ?: this.fallbackNews?.url
        val uri = link?.let { parseUri(it) }

        val shouldShownInWebBrowser = uri != null && FragmentUtils.isHttpUri(uri)
        return if (shouldShownInWebBrowser) R.id.menu_chrome else null
    }
}
