/*
 * Shows the detail of one reward in a bottom sheet. The reward id comes from the fragment
 * arguments, and the reward is looked up in the app store state. That reward is turned into a list
 * of content rows, which a RecyclerView adapter displays. A store subscription rebuilds the rows
 * on refresh or after a remote fetch, and closes the sheet when a link resolves to an in-app
 * destination. Using the reward goes through a confirmation action sheet, which either marks it
 * used straight away or first calls the API behind a progress dialog; the subscription and any
 * pending request are released in onDestroyView.
 */
package app.reward.list

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.DialogHost
import app.dialog.ActionSheetFragment
import app.dialog.ActionSheetListener
import app.effects.RemoteResourceSync
import util.appStore
import util.getConfigString
import io.reactivex.rxjava3.internal.functions.Functions as Actions
import app.navigation.open as execute
import io.reactivex.rxjava3.internal.observers.LambdaObserver as ResultObserver
import util.applySchedulers as toObservable
import util.setUpBottomSheet as applySheetBehavior
import app.state.DeepLink
import app.state.LinkDestination
import app.dialog.FespliStore
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import util.dispose
import util.getDrawableCompat
import util.getString
import util.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solbevia.fespli.api.SpotAttribute
import com.solbevia.fespli.model.Reward
import com.solbevia.fespli.model.RewardStatus
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.service.RewardUpdater
import com.quarizo.fes.R

class RewardDetailSheet : BottomSheetDialogFragment(), View.OnClickListener, DialogHost, ActionSheetListener, HtmlTextHost, ContentActionListener {

    /**
     * Stays 0 when the "reward_id" argument is missing, in which case the lookup finds no reward
     * and no rows are built.
     */
    private var rewardId: Int = 0
    private var reward: Reward? = null
    private val items = ArrayList<ContentItem>()
    private lateinit var viewAdapter: RewardAdapter
    /**
     * Kept so that onDestroyView can dispose an API call that has not answered yet.
     */
    private var pendingRequest: ResultObserver<*>? = null

    private var htmlRenderer: HtmlRenderer? = null
    override var alertDialog: AlertDialog? = null
    private var subscription: StateStore.StoreSubscription? = null

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewManager: LinearLayoutManager

    override fun getHtmlRenderer(): HtmlRenderer? = htmlRenderer

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        rewardId = arguments?.getInt("reward_id") ?: 0
        // Looked up here so that onCreateView can set the toolbar title; loadRewardItems looks it
        // up again from the current state.
        reward = appStore()?.state?.rewards?.find { it.id == rewardId }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reward, container, false)

        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        toolbar.title = reward?.getLocalizedText("title", requireContext())
        toolbar.setNavigationIcon(R.drawable.ic_close)

        recyclerView = view.findViewById(R.id.reward_recycler_view)
        ViewUtils.configure(recyclerView)
        viewManager = LinearLayoutManager(view.context)
        // The adapter shares the items list, so loadRewardItems changes it in place and then only
        // has to notify the adapter.
        viewAdapter = RewardAdapter(items, this, this)

        recyclerView.setHasFixedSize(true)
        val divider = getDrawableCompat(recyclerView.context, R.drawable.divider)
        if (divider != null) {
            val dividerDecoration = InsetItemDecoration(recyclerView.context)
            dividerDecoration.setDrawable(divider)
            recyclerView.addItemDecoration(dividerDecoration)
        }

        recyclerView.layoutManager = viewManager
        recyclerView.adapter = viewAdapter

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription, so a re-created view does not receive each action twice.
        subscription?.unsubscribe()

        subscription = appStore()?.subscribe(::render)

        htmlRenderer = HtmlRenderer(view.context, this)
        // Must run after onCreateView, because loadRewardItems calls notifyDataSetChanged on
        // viewAdapter.
        loadRewardItems()

        // When the fetch arrives, the store emits RetrievedRemoteResource, which render handles.
        RemoteResourceSync.requestFetch(RewardUpdater, true)
    }

    override fun onStart() {
        super.onStart()

        applySheetBehavior(this)
    }

    private fun render(action: AppEvent, state: AppState) {
        when (action) {
            is AppEvent.OpenUrl -> {
                val context = context
                // Only in-app destinations close the sheet; any other link leaves it open.
                if (context != null && action.url.resolve(context) is LinkDestination.InternalAppDestination) {
                    dismissAllowingStateLoss()
                }
            }
            is AppEvent.Refresh -> loadRewardItems()
            is AppEvent.RetrievedRemoteResource -> {
                when (action.resourceType) {
                    // Only this resource type rebuilds the rows; every other type is ignored.
                    RemoteResourceType.values()[27] -> loadRewardItems()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun onSpotClick(spot: SpotAttribute) {
        // Does nothing when the path cannot be turned into a link.
        val link = DeepLink.fromPath("spots/${spot.id}", requireContext()) ?: return
        appStore()?.let { link.execute(it) }
    }

    override fun onRewardDetail(reward: Reward) {
        val context = requireContext()
        val title: String? = reward.getLocalizedText("confirm_use", context)

        val ok = reward.getLocalizedText("confirm_use_ok", context) ?: ""
        val cancel = reward.getLocalizedText("confirm_use_cancel", context) ?: ""
        // The confirm label is at index 0 and cancel at index 1; onItemSelectedAt reads index 0 as
        // confirm.
        val items = arrayListOf(ok, cancel)

        val actionSheet = ActionSheetFragment()
        actionSheet.withArguments(items, false, title)
        actionSheet.show(childFragmentManager, "action_sheet")
    }

    /**
     * アクションシートからの選択に基づき、リワードを使用中にする。
     */
    override fun onItemSelectedAt(dialog: ActionSheetFragment, selected: Int) {
        // Copied into a val so the null check also holds inside the observer lambdas.
        val reward = reward

        if (selected == 0 && reward != null) {
            // When true, the used state is dispatched to the store with no network call.
            val canUse = reward.isUsedLocally

            if (canUse) {
                appStore()?.dispatch(AppAction.RewardUsed(reward.copy(status = RewardStatus.USED)))
            } else {
                val context = context ?: return
                val api = appStore()?.state?.api ?: return
                // The progress dialog is held in alertDialog, which both the success and the error
                // callback dismiss.
                showMessage(context, getString(context, "progress_title"), "")
                val request = toObservable(api.rewardAPI.use(reward.id))
                val observer = ResultObserver<Any>(
                        {
                            alertDialog?.dismiss()
                            appStore()?.dispatch(AppAction.RewardUsed(reward.copy(status = RewardStatus.USED)))
                        },
                        { error ->
                            alertDialog?.dismiss()
                            showMessage(context, error.localizedMessage ?: "", "")
                        },
                        Actions.EMPTY_ACTION, Actions.emptyConsumer())
                request.subscribe(observer)
                // If the view is destroyed first, onDestroyView disposes this observer, and
                // neither callback runs after that.
                pendingRequest = observer
            }
        } else {
            // Cancel, or no reward loaded: the slider rows are rebound so they redraw in their
            // current state.
            refreshUsedState()
        }
    }

    /**
     * Rebuilds every row from the current store state. Example: a reward with a message but no
     * spot gives Header, Message, Spacer, Slider, Spacer, which is five rows.
     */
    private fun loadRewardItems() {
        val currentStore = appStore() ?: return
        val state = currentStore.state ?: return

        reward = state.rewards.find { it.id == rewardId }
        // If the reward is no longer in the state, the existing rows are kept unchanged.
        val assets = reward ?: return

        items.clear()
        items.add(ContentItem.Header(assets))

        assets.spot?.let {
            val button = getConfigString("reward_spot_button") ?: ""
            items.add(ContentItem.SpotButton(button, it))
        }

        assets.message?.let {
            val content = ContentItem.Message(it)
            items.add(content)
            items.add(ContentItem.Spacer())
        }

        items.add(ContentItem.Slider(assets))
        items.add(ContentItem.Spacer())

        viewAdapter.notifyDataSetChanged()
    }

    override fun onClick(view: View) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        pendingRequest?.let { dispose(it) }
        pendingRequest = null

        subscription?.unsubscribe()
        subscription = null
    }

    private fun refreshUsedState() {
        // Goes through the adapter's list and rebinds only the Slider rows, passing false as the
        // payload; other rows are not touched.
        for ((index, item) in viewAdapter.rewards.withIndex()) {
            when (item) {
                is ContentItem.Slider -> {
                    viewAdapter.notifyItemChanged(index, false)
                }
            }
        }
    }

    override fun onImageLoaded() {
        // Whenever the renderer reports a loaded image, the whole row list is rebuilt.
        loadRewardItems()
    }

    override fun onLinkClick(textView: TextView, uri: Uri) {
        // Links in the HTML text go to the store with the SYSTEM opener; render then closes the
        // sheet if the link resolves in-app.
        appStore()?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onItemSelected(dialog: ActionSheetFragment) {
        // Handled like a cancel: the slider rows are rebound.
        refreshUsedState()
    }
}
