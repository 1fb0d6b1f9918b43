/*
 * Lists news in a swipe-to-refresh RecyclerView. newsItems is one list shared by reference with
 * NewsListAdapter: onViewCreated fills it from the store's home news, then loadNews replaces its
 * contents with the fetched list and notifies the adapter. A pull to refresh calls loadNews again,
 * which disposes any request still in flight first. A tap either dispatches OpenUrl for items that
 * have neither content nor summary, or opens NewsDetailFragment through the parent HomeFragment2.
 */
package app.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.analytics.events.NewsUrlOpenEvent
import app.databinding.ColorsOnlyBinding5
import app.dialog.DisplayInfoProvider
import app.home.HomeFragment2
import app.state.DeepLink
import app.ui.InsetItemDecoration
import com.solbevia.fespli.model.News
import com.quarizo.fes.R
import app.fragment.FragmentUtils
import reactive.ObservableUtils
import store.StateStore
import util.ViewUtils
import util.getColorAttr
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

public class NewsListFragment : Fragment(), DisplayInfoProvider, NewsListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    private var stateDisposable: StateStore.StoreSubscription? = null
    private var listDisposable: LambdaObserver<List<News>>? = null
    /**
     * The adapter holds this same instance, so it is only cleared and refilled, never reassigned;
     * reassigning would detach it from the adapter.
     */
    private val newsItems: ArrayList<News> = ArrayList()

    override fun getTitleResId(): Int? {
        return null
    }

    override fun getTitle(): String? {
        return FragmentUtils.getStringResource(this, "news_list_title")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ColorsOnlyBinding5 = DataBindingUtil.inflate(inflater, R.layout.fragment_news_list, container, false)
        binding.colors = FragmentUtils.stateStore(this)?.state?.colors
        val view = binding.root
        // Falls back to 0 when the attribute is missing; the same color is passed three times so
        // the spinner uses a single color.
        val primaryColor = view.context.getColorAttr("colorPrimary") ?: 0
        swipeRefreshLayout = view.findViewById(R.id.news_list_swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.news_list_recycler_view)
        swipeRefreshLayout.setColorSchemeColors(primaryColor, primaryColor, primaryColor)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription before subscribing again, so a recreated view does not
        // leave two listeners.
        stateDisposable?.unsubscribe()
        stateDisposable = FragmentUtils.stateStore(this)?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)

        val newsListManager = LinearLayoutManager(view.context)
        val newsListAdapter = NewsListAdapter(newsItems, this)
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = newsListManager
            adapter = newsListAdapter
            ViewUtils.getDrawable(view.context, R.drawable.divider)?.let { drawable ->
                val divider = InsetItemDecoration(view.context).apply {
                    setDrawable(drawable)
                }
                addItemDecoration(divider)
            }
        }
        // Seeding from the store shows cached items right away, before the network response
        // arrives.
        val homeState = FragmentUtils.stateStore(this)?.state?.home
        newsItems.clear()
        newsItems.addAll(homeState?.news() ?: emptyList())
        loadNews()
    }

    private fun loadNews() {
        val api = FragmentUtils.stateStore(this)
                ?.state
                ?.api
                ?: return
        // Disposing the previous request prevents an older, slower response from overwriting a
        // newer one after repeated refreshes.
        listDisposable?.let { ViewUtils.disposeQuietly(it) }
        // Each element of the response's data is converted to News before the list reaches the
        // observer.
        val request = ObservableUtils.wrap(api.newsAPI.getNewsList().map { r -> r.data.map { News(it) } })
        val observer = LambdaObserver<List<News>>(
                { news ->
                    newsItems.clear()
                    newsItems.addAll(news)
                    // A full dataset notification is used because the entire list is replaced.
                    recyclerView.adapter?.notifyDataSetChanged()
                    swipeRefreshLayout.isRefreshing = false
                },
                { swipeRefreshLayout.isRefreshing = false },
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        request.subscribe(observer)
        listDisposable = observer
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stateDisposable?.unsubscribe()
        stateDisposable = null
        // Disposing the in-flight request keeps its callback from touching recyclerView and
        // swipeRefreshLayout after the view is destroyed.
        listDisposable?.let { ViewUtils.disposeQuietly(it) }
        listDisposable = null
    }

    override fun onNewsSelected(item: News) {
        when {
            // An item with no content and no summary is treated as a plain link; a null url is
            // dispatched as an empty string.
            item.content.isNullOrEmpty() && item.summary.isNullOrEmpty() -> {
                // News is url type
                FragmentUtils.stateStore(this)?.dispatch(
                        AppAction.OpenUrl(DeepLink(
                                item.url ?: "",
                                DeepLink.Opener.BROWSER
                        ))
                )
                // The open event is logged after dispatch, and only when the fragment still has a
                // context.
                ViewUtils.logEvent(context ?: return, NewsUrlOpenEvent(item))
            }
            else -> {
                // Nothing happens when the parent is not a HomeFragment2.
                val parentHomeFragment = parentFragment as? HomeFragment2 ?: return
                val newsDetailFragment = NewsDetailFragment().withNewsArguments(item = item)
                parentHomeFragment.showDialog(newsDetailFragment, "news_detail")
            }
        }
    }

    override fun onRefresh() {
        // Refreshing runs the same fetch; the spinner is cleared by either the success callback or
        // the error callback.
        loadNews()
    }

    /**
     * Kept only so the store subscription has a callback; state changes never update the list.
     */
    private fun render(event: AppEvent, state: AppState) {
        // Nothing to re-render on state changes.
    }

    companion object {
        const val renderMode = 0
    }
}
