/*
 * Shows the rewards for one segment as a sectioned list, with a header row above each section's
 * rewards, or a message when none match. The segment is read from the arguments on attach. On view
 * creation the fragment subscribes to the store, loads the rewards already in state and starts a
 * reward fetch. When the store reports the reward resource retrieved, a signal goes into
 * refreshRelay and is debounced, then loadRewards runs on the main thread. loadRewards refills the
 * shared rewardItems list in place and notifies the adapter, and onDestroyView releases both
 * subscriptions.
 */
package app.reward.list

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.DisplayInfoProvider
import app.effects.RemoteResourceSync
import app.fragment.FragmentUtils
import app.state.DeepLink
import store.StateStore
import app.style.StyleUtils
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.ViewUtils
import com.solbevia.fespli.model.Reward
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.service.RewardUpdater
import com.quarizo.fes.R
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class RewardListFragment : Fragment(), DisplayInfoProvider, RewardClickListener,
    ViewTreeObserver.OnGlobalLayoutListener, SwipeRefreshLayout.OnRefreshListener, HtmlTextHost {

    override fun getTitleResId(): Int?
        = null

    override fun getHtmlRenderer(): HtmlRenderer?
        = presenter

    companion object {}

    /**
     * Read from the "segment" argument and compared by equality with each reward's segment, so a
     * null segment lists only rewards whose segment is also null.
     */
    private var segment: String? = null

    private var presenter: HtmlRenderer? = null

    private var subscription: StateStore.StoreSubscription? = null

    /**
     * A PublishSubject only delivers to subscribers present when a value is emitted, so a signal
     * sent before the debounce subscription exists is not replayed.
     */
    private var refreshRelay: PublishSubject<Boolean> = PublishSubject.create()

    private var disposable: Disposable? = null

    /**
     * The adapter holds this same list instance, so loadRewards clears and refills it rather than
     * assigning a new list.
     */
    private val rewardItems = ArrayList<ListRow>()

    private lateinit var emptyMessageTextView: TextView

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var recyclerView: RecyclerView

    /**
     * With segment "gold" the key is "rewards_gold_title"; a null or empty segment uses
     * "rewards_title".
     */
    override fun getTitle2(): String?
        {
            return FragmentUtils.localizedText(this, if (segment.isNullOrEmpty()) "rewards_title" else "rewards_${segment}_title")
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        segment = arguments?.getString("segment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reward_list, container, false)
        StyleUtils.styleRootView(view)

        emptyMessageTextView = view.findViewById(R.id.reward_list_empty_message)

        swipeRefreshLayout = view.findViewById(R.id.reward_list_swipe_refresh_layout)
        StyleUtils.styleSwipeRefreshLayout(swipeRefreshLayout)

        recyclerView = view.findViewById(R.id.reward_list_recycler_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        presenter = HtmlRenderer(context, this)
        // Drops any subscription left from an earlier view so the store does not call back twice
        // for one event.
        subscription?.unsubscribe()
        // Reload the list once the rewards have been fetched again
        subscription = FragmentUtils.store(this)?.subscribe { action, _ ->
            if (action is AppEvent.RetrievedRemoteResource && action.resourceType == RemoteResourceType.REWARD) {
                refreshRelay.onNext(true)
            }
        } as StateStore.StoreSubscription?
        swipeRefreshLayout.setOnRefreshListener(this)
        StyleUtils.styleSwipeRefreshLayout(swipeRefreshLayout)
        StyleUtils.styleTextView(emptyMessageTextView)
        val adapter = RewardListAdapter(rewardItems, this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Loads once more after the first layout pass; onGlobalLayout removes the listener, so
        // this happens once per view.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        loadRewards()
        // Results of this fetch come back through the store subscription above, not through this
        // call.
        RemoteResourceSync.requestFetch(RewardUpdater, true)
        // Coalesce bursts of refresh signals before rebuilding the list on the main thread
        disposable = refreshRelay.debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadRewards() }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onGlobalLayout() {
        // Returns early when the view is already gone, because loadRewards touches the views.
        val view = view ?: return
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        loadRewards()
    }

    /**
     * The sheet receives only the reward id and is shown in the child fragment manager under the
     * tag "REWARD".
     */
    override fun onRewardClick(row: ListRow.RewardItem) {
        val reward = row.reward
        val sheet = RewardDetailSheet()
        sheet.arguments = Bundle().apply {
            putInt("reward_id", reward.id)
        }
        sheet.show(childFragmentManager, "REWARD")
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        // Link taps in rendered text go through the store as an OpenUrl action with the SYSTEM
        // opener.
        FragmentUtils.store(this)?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both subscriptions are released here so no reload touches views that no longer exist.
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
    }

    override fun onRefresh() {
        RemoteResourceSync.requestFetch(RewardUpdater, true)
    }

    private fun loadRewards() {
        // Clears the spinner on every load, including the first one and reloads caused by image
        // loads.
        swipeRefreshLayout.isRefreshing = false
        // Without a store or state the current rows stay as they are.
        val state = FragmentUtils.store(this)?.state as AppState? ?: return
        val rewards = state.rewards

        rewardItems.clear()
        val targetRewards: List<Reward> = rewards.filter { it.segment == segment }
        // One header per section, followed by that section's rewards
        val sections = targetRewards.map { it.section }.distinct()
        for (section in sections) {
            // Section "x" uses keys "rewards_section_x_title" and "rewards_section_x_subtitle"; a
            // null section uses "rewards_section_title"; missing text becomes an empty string.
            val base = if (section != null) "rewards_section_$section" else "rewards_section"
            rewardItems.add(
                ListRow.SectionHeader(
                    FragmentUtils.localizedText(this, "${base}_title") ?: "",
                    FragmentUtils.localizedText(this, "${base}_subtitle") ?: ""
                )
            )
            // sortedWith is stable, so rewards with equal status codes keep the order they have in
            // state.rewards.
            val items = targetRewards.filter { it.section == section }.sortedWith(RewardComparator())
            rewardItems.addAll(items.map {
                ListRow.RewardItem(it)
            })
        }
        // Empty only when no reward matches the segment, because every section adds a header.
        if (rewardItems.isEmpty()) {
            ViewUtils.hide(recyclerView)
            showLinkText(emptyMessageTextView, ViewUtils.localizedString(requireContext(), "rewards_empty_message"))
        } else {
            ViewUtils.show(recyclerView)
            ViewUtils.hide(emptyMessageTextView)
        }

        // A full rebind, since every row may have changed.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    class RewardComparator : Comparator<Reward> {
        override fun compare(lhs: Reward, rhs: Reward): Int {
            // Orders by status code ascending, so a code of 1 sorts before 2.
            return compareValues(lhs.status.toCode(), rhs.status.toCode())
        }
    }

    /**
     * Rebuilds and rebinds the list each time an image finishes loading.
     */
    override fun onImageLoaded() {
        loadRewards()
    }
}
