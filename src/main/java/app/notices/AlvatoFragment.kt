/*
 * Builds a pull-to-refresh list of special news, notices and alvato entries from the shared store
 * state and a news API call. Store events for loaded alvato or notices, and every special-news
 * result or error, all lead to updateItems. That method rebuilds the items list the adapter reads
 * and then stops the refresh spinner. A store subscription and a composite of API subscriptions
 * live from view creation until onDestroyView, which disposes both and cancels the HTML renderer.
 * Link, notice and congestion taps dispatch an OpenUrl action through the store with the system
 * opener.
 */
package app.notices

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.RequestMode
import app.dialog.DisplayInfoProvider
import util.remoteString
import util.store
import app.rx.observe
import app.state.DeepLink
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import util.disposeSafely
import util.getDrawableCompat
import util.getRemoteString
import util.getResource
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.SpecialNews
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.AlvatoUpdater
import com.solbevia.fespli.service.NoticeUpdater
import com.quarizo.fes.R
import app.databinding.AlvatoBinding
import app.notices.HomeItem2 as HomeItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

class AlvatoFragment : Fragment(), HomeListener, SwipeRefreshLayout.OnRefreshListener,
        HtmlTextHost, DisplayInfoProvider {

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Routes store events into render; it is replaced on each subscribe and cleared in
     * onDestroyView.
     */
    private var disposable: StateStore.StoreSubscription? = null
    /**
     * Holds the running special-news loads; onRefresh swaps in a new composite, so only the newest
     * refresh and the cached load added after it stay tied to this view.
     */
    private var alvatoSubscription: CompositeDisposable? = null

    private var htmlRenderer: HtmlRenderer? = null

    var specialNews: SpecialNews? = null

    /**
     * The adapter gets this list by reference, so it is changed in place and never reassigned.
     */
    internal val items = ArrayList<HomeItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: AlvatoBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_alvato, container, false)
        binding.colors = store?.state?.colors
        val v = binding.root
        // Falls back to 0 when the attribute is not found, and that color value is fully
        // transparent.
        val resource = v.context.getResource("colorPrimary") ?: 0
        swipeRefreshLayout = v.findViewById(R.id.alvato_swipe_refresh_layout)
        recyclerView = v.findViewById(R.id.alvato_recycler_view)
        // The same color is passed three times so the spinner shows one color instead of cycling.
        swipeRefreshLayout.setColorSchemeColors(resource, resource, resource)
        // The earlier subscription is released first so render is not called twice for one event.
        disposable?.unsubscribe()
        disposable = store?.subscribe(::render)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable?.unsubscribe()
        disposable = store?.subscribe(::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        // The list is filled before the adapter exists; the safe call skips notifyDataSetChanged
        // while no adapter is attached.
        updateItems()
        htmlRenderer = HtmlRenderer(view.context, this)
        val layoutManager = LinearLayoutManager(view.context)
        val adapter = NoticeBoardAdapter(items, this, this)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        view.context.getDrawableCompat(R.drawable.divider)?.let {
            val divider = InsetItemDecoration(view.context)
            divider.setDrawable(it)
            recyclerView.addItemDecoration(divider)
        }
        recyclerView.adapter = adapter
        // Cached alvato are shown first, then onRefresh asks for fresh data.
        val cached = loadAlvato(RequestMode.CACHE)
        // onRefresh creates the composite, so the cached disposable is added after it. If it were
        // added before the first refresh, alvatoSubscription would still be null and the add would
        // be skipped.
        onRefresh()
        alvatoSubscription?.add(cached)
    }

    /**
     * Only the two load events trigger a rebuild. The state argument is not read here because
     * updateItems reads the store directly.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.AlvatoLoaded,
            is AppEvent.NoticesLoaded -> {
                updateItems()
            }
            else -> {
            }
        }
    }

    fun updateItems() {
        // Returns without touching the list when the fragment has no context.
        val context = this.context ?: return
        // Only alvato with a positive count are listed.
        val alvato = store?.state?.alvato?.filter { it.priority > 0 } ?: emptyList()
        // Without a notice board, the notices section is left out.
        val notices = store?.state?.notices?.notices ?: emptyList()
        // The list is rebuilt from scratch in a fixed order: news, notices, then alvato. Each
        // header appears only if its section has rows.
        items.clear()
        val specialNews = this.specialNews
        val specialNewsContent = specialNews?.content
        // With content that is null or empty, neither the news header nor the news row is added,
        // even if specialNews is set.
        if (specialNews != null && specialNewsContent?.isNotEmpty() == true) {
            items += HomeItem.SectionHeaderItem(context.getRemoteString("notice_board_news") ?: context.getString(R.string.notice_board_news))
            items += HomeItem.NewsItem(specialNews)
        }
        if (notices.isNotEmpty()) {
            items += HomeItem.SectionHeaderItem(context.getRemoteString("notice_board_notices") ?: context.getString(R.string.notice_board_notices))
            for (notice in notices) {
                items += HomeItem.NoticeItem(notice)
            }
        }
        if (alvato.isNotEmpty()) {
            items += HomeItem.SectionHeaderItem(context.getRemoteString("notice_board_alvato") ?: context.getString(R.string.notice_board_alvato))
            for (congestion in alvato) {
                items += HomeItem.CongestionItem(congestion)
            }
        }
        // The whole list is redrawn because every row may have changed position.
        recyclerView.adapter?.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.unsubscribe()
        disposable = null
        // Disposing here keeps a late API result from calling updateItems after the views are
        // gone.
        alvatoSubscription?.disposeSafely()
        alvatoSubscription = null
        htmlRenderer?.cancelAll()
        htmlRenderer = null
    }

    override fun onNoticeClick(item: Notice) {
        val apiUrl = item.url ?: return
        store?.dispatch(AppAction.OpenUrl(DeepLink(apiUrl, DeepLink.Opener.SYSTEM)))
    }

    /**
     * The rebind touches the views, so it is posted to the main looper whatever thread calls this.
     */
    override fun onImageLoaded() {
        Handler(Looper.getMainLooper()).post {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun getHtmlRenderer(): HtmlRenderer? {
        return htmlRenderer
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        store?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    /**
     * No resource id is given; the title is supplied only as text by getTitle.
     */
    override fun getTitleResId(): Int? {
        return null
    }

    override fun getTitle(): String? {
        return remoteString("notice_board_title")
    }

    override fun onRefresh() {
        AlvatoUpdater.requestFetch(true)
        NoticeUpdater.requestFetch(true)
        // Disposing the previous composite drops an older, slower load so it cannot overwrite the
        // news from this one.
        alvatoSubscription?.disposeSafely()
        with(CompositeDisposable()) {
            alvatoSubscription = this
            add(loadAlvato(RequestMode.NORMAL))
        }
    }

    override fun onCongestionClick(item: Congestion) {
        val apiUrl = item.url ?: return
        store?.dispatch(AppAction.OpenUrl(DeepLink(apiUrl, DeepLink.Opener.SYSTEM)))
    }

    fun loadAlvato(requestMode: RequestMode): Disposable {
        // With no API in state, a disposable that does nothing is returned, so callers can add it
        // without a null check.
        val api = store?.state?.api ?: return EmptyDisposable.NEVER
        // The response data is wrapped in SpecialNews before the result is delivered to the
        // subscriber.
        return api.newsAPI.getSpecialNews(requestMode.value).map { SpecialNews(it.data) }
                .observe()
                .subscribe({
                    specialNews = it
                    updateItems()
                }, {
                    updateItems()
                })
    }

    companion object {
        internal const val DEFAULT_COUNT = 0
    }
}
