/*
 * Shows one news item in detail. onAttach finds the item by id in the store's home news list, or
 * builds a placeholder. onViewCreated binds that item at once and then starts two fetches of the
 * same id, cached first and then normal; each result is stored in updatedNews and rebinds the
 * views. bindNews prefers updatedNews for content and summary, and renders HTML through an
 * HtmlRenderer whose image callback triggers another rebind. Views and the renderer exist only
 * between onCreateView and onDestroyView, which cancels the store subscription, the fetches and
 * the renderer.
 */
package app.news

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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.analytics.events.NewsViewEvent
import app.analytics.events.setImageOrHide
import app.api.RequestMode
import app.databinding.TextTripleBindingBase
import app.dialog.DisplayInfoProvider
import app.state.DeepLink
import app.ui.ClickableLinkMovementMethod
import app.ui.HtmlRenderer
import com.solbevia.fespli.model.News
import com.quarizo.fes.R
import app.callbacks2.DateFormatter
import app.fragment.FragmentUtils
import java.util.Date
import reactive.ObservableUtils
import store.StateStore
import util.ViewUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

public class NewsDetailFragment : Fragment(), DisplayInfoProvider, HtmlRenderer.HtmlImageGetter.ImageListener, ClickableLinkMovementMethod.OnLinkClickListener {

    /**
     * newsItem is set once in onAttach and updatedNews by each fetch result; wherever both are
     * read, updatedNews takes precedence.
     */
    var newsItem: News? = null
    var updatedNews: News? = null
    private var compositeDisposable: CompositeDisposable? = null
    private var renderSubscription: StateStore.StoreSubscription? = null

    private lateinit var dateTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var thumbnailImageView: ImageView
    private lateinit var contentTextView: TextView

    private var markdownRenderer: HtmlRenderer? = null

    override fun getTitleResId(): Int? {
        // The URL comes from updatedNews when a fetch has delivered one, otherwise from the item
        // found at attach time.
        val url = updatedNews?.url ?: newsItem?.url
        val uri = url?.let { ViewUtils.toUri(it) }
        if (uri != null && FragmentUtils.isWebUri(uri)) {
            return R.id.menu_chrome
        }

        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If arguments is null the id becomes -1; if a bundle exists without the key,
        // Bundle.getInt yields 0.
        val newsId = arguments?.getInt("news_id") ?: -1
        val news = FragmentUtils.stateStore(this)
                ?.state
                ?.home
                ?.news()
                ?.firstOrNull { newsItem ->
                    newsItem.id == newsId
                }
                ?: News(newsId, "", Date(), null, null, null, null)
        newsItem = news
        ViewUtils.logEvent(context, NewsViewEvent(news))
    }

    private fun subscribeToNews(mode: RequestMode): Disposable {
        val api = FragmentUtils.stateStore(this)
                ?.state
                ?.api
                ?: return EmptyDisposable.NEVER
        val newsId = this.newsItem?.id ?: return EmptyDisposable.NEVER
        val request = ObservableUtils.wrap(api.newsAPI.getNews(newsId, mode.value).map { News(it.data) })
        // Errors are dropped by the empty lambda, so a failed fetch leaves whatever was last bound
        // on screen.
        val observer = LambdaObserver<News>(
                { news ->
                    updatedNews = news
                    bindNews(news)
                },
                { },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        request.subscribe(observer)
        // The observer itself is the Disposable, so disposing the composite cancels this request.
        return observer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TextTripleBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_news_detail, container, false)
        binding.colors = FragmentUtils.stateStore(this)?.state?.colors
        val view = binding.root
        dateTextView = view.findViewById(R.id.news_detail_item_date)
        titleTextView = view.findViewById(R.id.news_detail_item_title)
        thumbnailImageView = view.findViewById(R.id.news_detail_item_thumbnail)
        contentTextView = view.findViewById(R.id.news_detail_item_content)
        return view
    }

    /**
     * Only the id is stored; onAttach reads it, so this must be called before the fragment is
     * attached.
     */
    public fun withNewsArguments(item: News): NewsDetailFragment {
        arguments = Bundle().apply {
            putInt("news_id", item.id)
        }
        return this
    }

    private fun bindNews(newsItem: News) {
        // Returns without touching views if the fragment is detached.
        val context = this.context ?: return
        ViewUtils.applyText(dateTextView, DateFormatter.format(newsItem.publishedAt, context))
        ViewUtils.applyText(titleTextView, newsItem.title)
        thumbnailImageView.setImageOrHide(newsItem.thumbnail)
        // Non-empty content is rendered as HTML with clickable links; otherwise the summary is
        // shown as plain text, or an empty string when both are null.
        val content = updatedNews?.content ?: newsItem.content
        if (!content.isNullOrEmpty()) {
            ViewUtils.show(contentTextView)
            // markdownRenderer is null outside the view lifetime, which would set the text to
            // null.
            contentTextView.text = markdownRenderer?.parseHtml(content)
            contentTextView.movementMethod = ClickableLinkMovementMethod(this)
        } else {
            ViewUtils.applyText(contentTextView, updatedNews?.summary ?: newsItem.summary ?: "")
        }
    }

    override fun onImageLoaded() {
        val newsToRender = updatedNews ?: newsItem ?: return
        // Posting to the main looper keeps view updates on the main thread, whatever thread the
        // renderer calls back from.
        Handler(Looper.getMainLooper()).post {
            bindNews(newsToRender)
        }
    }

    override fun getTitle(): String {
        return FragmentUtils.getStringResource(this, "news_detail_title")
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Tapped links are dispatched to the store with the SYSTEM opener rather than handled
        // here.
        FragmentUtils.stateStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        renderSubscription?.unsubscribe()
        renderSubscription = null
        compositeDisposable?.let { ViewUtils.disposeQuietly(it) }
        compositeDisposable = null
        // Cancelling the renderer stops pending image loads from calling onImageLoaded after the
        // views are gone.
        markdownRenderer?.cancelAll()
        markdownRenderer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        renderSubscription?.unsubscribe()
        renderSubscription = FragmentUtils.stateStore(this)?.subscribe(this::render)
        // With no context this returns before binding, so no fetches start and compositeDisposable
        // stays null.
        markdownRenderer = HtmlRenderer(context ?: return, this)

        val newsItem = this.newsItem ?: return
        bindNews(newsItem)
        compositeDisposable = CompositeDisposable()
        // CACHE is subscribed before NORMAL; whichever response arrives later overwrites
        // updatedNews and is what stays on screen.
        compositeDisposable?.add(subscribeToNews(RequestMode.CACHE))
        compositeDisposable?.add(subscribeToNews(RequestMode.NORMAL))
    }

    /**
     * Subscribed in onViewCreated only to keep a store subscription alive; state changes cause no
     * rebinding.
     */
    private fun render(event: AppEvent, state: AppState) {
        // Nothing to re-render on state changes.
    }

    companion object
}
