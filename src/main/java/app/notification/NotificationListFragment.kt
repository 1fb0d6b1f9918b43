/*
 * Shows the store's notifications in a pull-to-refresh list and opens a notification's link in the
 * browser when it is tapped. The fragment keeps one list, hands it to the adapter in onViewCreated
 * and refills it from three sources: the store state when the view is made, each Loaded action
 * from the store, and the network request that loadNotifications runs on start and on every swipe.
 * Both subscriptions are made with the view and released in onDestroyView.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.events.NotificationUrlOpenEvent
import app.databinding.SimpleColorsBinding
import app.dialog.DisplayInfoProvider
import app.state.DeepLink
import app.ui.InsetItemDecoration
import com.solbevia.fespli.model.Notification
import app.action.AppAction
import app.action.Action as AppEvent
import com.quarizo.fes.R
import app.fragment.FragmentUtils
import reactive.ObservableUtils
import store.StateStore
import util.ViewUtils
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class NotificationListFragment : Fragment(), DisplayInfoProvider, NotificationClickListener, SwipeRefreshLayout.OnRefreshListener {
  /**
   * Store listener that refills the list on Loaded actions; it lives only between onViewCreated
   * and onDestroyView.
   */
  var renderSubscription: StateStore.StoreSubscription? = null
  val notifications = ArrayList<Notification>()
  /**
   * Request still in flight, if any; it is disposed before a new load starts and when the view
   * goes away.
   */
  var itemsSubscription: LambdaObserver<*>? = null
  lateinit var swipeRefreshLayout: SwipeRefreshLayout
  lateinit var recyclerView: RecyclerView

  companion object {
    val DEFAULT_FLAGS = 0
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = DataBindingUtil.inflate<SimpleColorsBinding>(inflater, R.layout.fragment_notification_list, container, false)
    binding.colors = FragmentUtils.getStateStore(this)?.state?.colors
    val rootView = binding.root
    // The spinner follows the theme's colorPrimary; 0 is used when the attribute does not resolve.
    val color = ViewUtils.resolveAttrColor(rootView.context, "colorPrimary") ?: 0

    swipeRefreshLayout = rootView.findViewById(R.id.notification_list_swipe_refresh_layout)
    recyclerView = rootView.findViewById(R.id.notification_list_recycler_view)

    swipeRefreshLayout.setColorSchemeColors(color, color, color)

    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Drops any earlier listener so that a recreated view never holds two store subscriptions.
    renderSubscription?.unsubscribe()
    renderSubscription = FragmentUtils.getStateStore(this)?.subscribe { action, state ->
      when (action) {
        is AppEvent.Loaded -> {
          notifications.clear()
          notifications.addAll(state.notifications)
          recyclerView.adapter?.notifyDataSetChanged()
        }
        else -> Unit
      }
    }

    swipeRefreshLayout.setOnRefreshListener(this)

    val layoutManager = LinearLayoutManager(view.context)
    val recyclerViewAdapter = NotificationAdapter(notifications, this)
    recyclerView.setHasFixedSize(true)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = recyclerViewAdapter
    ViewUtils.getDrawableCompat(view.context, R.drawable.divider)?.let {
      recyclerView.addItemDecoration(InsetItemDecoration(view.context).apply {
        setDrawable(it)
      })
    }

    // Seeds the list from what the store already holds, so it is not empty while the request runs.
    notifications.clear()
    notifications.addAll(FragmentUtils.getStateStore(this)?.state?.notifications ?: emptyList())
    loadNotifications()
    FragmentUtils.getStateStore(this)?.dispatch(AppAction.Cancelled.INSTANCE)
  }

  fun loadNotifications() {
    // With no API or no user in the state there is nothing to request, so the spinner is stopped
    // and the call returns.
    val api = FragmentUtils.getStateStore(this)?.state?.api ?: run { swipeRefreshLayout.isRefreshing = false; return }

    val userId = FragmentUtils.getStateStore(this)?.state?.user?.id ?: run { swipeRefreshLayout.isRefreshing = false; return }

    // Disposes the previous request so that an older response cannot overwrite a newer one.
    itemsSubscription?.let(ViewUtils::dispose)

    // An empty user id selects getNotifications instead of the per-user call.
    val source = ObservableUtils.applySchedulers(
      if (userId.isNotEmpty()) {
        api.notificationAPI.getUserNotifications(userId)
      } else {
        api.notificationAPI.getNotifications()
      }
    )
    // Success stops the spinner and replaces the whole list; an error only stops the spinner and
    // leaves the list as it was.
    val observer = LambdaObserver<List<Notification>>(
      { result ->
        swipeRefreshLayout.isRefreshing = false
        notifications.clear()
        notifications.addAll(result)
        recyclerView.adapter?.notifyDataSetChanged()
      },
      { swipeRefreshLayout.isRefreshing = false },
      Functions.EMPTY_ACTION, Functions.emptyConsumer()
    )
    source.map { Notification.fromResponse(it) }.subscribe(observer)
    // Kept so that the next load or onDestroyView can dispose it.
    itemsSubscription = observer
  }

  override fun onNotificationClicked(item: Notification) {
    // A missing url, or one that ViewUtils.parseUri turns into null, makes the tap do nothing, not
    // even tracking.
    val uri = item.url?.let { ViewUtils.parseUri(it) } ?: return

    context?.let { context -> ViewUtils.trackEvent(context, NotificationUrlOpenEvent(item)) }

    FragmentUtils.getStateStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.BROWSER)))
  }

  override fun getTitle2(): String = FragmentUtils.getLocalizedString(this, "notification_list_title")

  override fun getTitleResId() = null

  override fun onRefresh() {
    loadNotifications()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Releasing both subscriptions here keeps callbacks from reaching views that no longer exist.
    renderSubscription?.unsubscribe()
    renderSubscription = null

    itemsSubscription?.let {
      ViewUtils.dispose(it)
    }
    itemsSubscription = null
  }
}
