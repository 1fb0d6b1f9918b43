/*
 * Shows one rally's quests in a grid and lets the user claim quest achievements by QR scan, deep
 * link or action sheet. The fragment subscribes to the app store and pushes some store actions and
 * image loads into a debounced subject. That subject calls refreshRally, which reads rallies,
 * achievements, rewards and banners from the store state and rebuilds the adapter's item list and
 * grid layout metadata. Claims go through claimAchievement, which either stores the achievement
 * offline or calls the achievement API. Location updates start only when some quest has a positive
 * distance, and each fix is dispatched to the store.
 */
package app.callback

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solbevia.fespli.api.CreateAchievementParams
import com.solbevia.fespli.model.Achievement
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Quest
import com.solbevia.fespli.model.QuestStatus
import com.solbevia.fespli.model.Rally
import com.solbevia.fespli.model.Reward
import com.solbevia.fespli.qr_scanner.QRScannerFragment
import com.solbevia.fespli.service.AchievementUpdater
import com.solbevia.fespli.service.RallyUpdater
import com.quarizo.fes.R
import java.util.Date
import kotlinx.serialization.encodeToString
import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.analytics.events.DialogHost
import app.analytics.events.setImage
import app.adapter.ColorBindingAdapters
import app.api.jsonFormat
import com.google.mlkit.vision.barcode.common.Barcode
import app.dialog.ActionSheetFragment
import app.dialog.ActionSheetListener
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.fragment.FragmentUtils
import app.insets.WindowInsetsUtils
import util.register
import app.qrscan.BarcodeListener
import app.reward.list.RewardDetailSheet
import app.rx.observeOnUi
import app.spots.LocationListener
import app.spots.LocationTracker
import app.state.DeepLink
import app.state.LinkDestination
import app.state.Page
import store.StateStore as Store
import app.ui.GridRowBuilder
import app.ui.GridSpacingDecoration
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.SectionSpanSizeLookup
import util.ViewUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Acts as the listener for nearly every collaborator: the adapter, the QR scanner, the action
 * sheet, the location tracker and the HTML renderer all call back into it. The store subscription,
 * the renderer and the debounce disposable are created in onViewCreated and released in
 * onDestroyView.
 */
class RallyFragment : Fragment(),
        DisplayInfoProvider,
        DialogHost,
        HomeListener,
        BarcodeListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        HtmlTextHost,
        LocationListener,
        ActionSheetListener {
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var qrcodeButton: FloatingActionButton

    private var subscription: Store.StoreSubscription? = null
    /**
     * Stays 0 when the "rally_id" argument is missing; the rally is then looked up in the store by
     * id on every refresh.
     */
    private var rallyId: Int = 0
    internal var rally: Rally? = null
    private var reward: Reward? = null
    private var itemDecoration: GridSpacingDecoration? = null
    private var dialog: AlertDialog? = null
    private var bannerHelper: HtmlRenderer? = null
    private var disposable: Disposable? = null
    /**
     * Minimum grid cell width in dp; the column count is the screen width divided by this value
     * once converted to pixels.
     */
    private val minColumnWidth = 128f

    /**
     * Backing list shared with HomeAdapter by reference; refreshRally clears and refills it in
     * place, then notifies the adapter.
     */
    private val items: MutableList<HomeItem2> = mutableListOf()
    /**
     * Records the row structure of items as they are added, so its entries must follow the same
     * order as items.
     */
    private var sectionBuilder: GridRowBuilder = GridRowBuilder(0)
    /**
     * Actions offered by the current quest action sheet; onItemSelectedAt maps the sheet's
     * selected index back into this list.
     */
    private var questActions = mutableListOf<HomeAction>()

    private var locationUpdater: LocationTracker? = null
    /**
     * Refresh requests from store actions and image loads are sent here and debounced before they
     * rebuild the list.
     */
    private val refreshSubject = PublishSubject.create<Boolean>()

    private val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.any { it }) {
            locationUpdater?.startLocationUpdates()
        } else {
            locationUpdater?.listener?.onLocationEmpty()
        }
    }

    /**
     * Integer division, floored at 1. Example: a 1080px screen at density 3 gives 128dp = 384px,
     * and 1080 / 384 = 2 columns; a screen narrower than one cell still gets 1 column.
     */
    fun getColumnCount(): Int =
            ViewUtils.screenWidth(requireContext()).div(
                    ViewUtils.dpToPx(requireContext(), minColumnWidth).toInt()
            ).coerceAtLeast(1)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        rallyId = arguments?.getInt("rally_id") ?: 0
        // Initial lookup only; refreshRally replaces this value from the current store state on
        // every refresh.
        rally = FragmentUtils.appStore(this)?.state?.rally?.rallies?.firstOrNull {
            it.id == rallyId
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_rally, container, false)
        WindowInsetsUtils.setupEdgeToEdge(view)
        swipeRefreshLayout = view.findViewById(R.id.rally_swipe_refresh_layout)
        WindowInsetsUtils.setupRefreshInsets(swipeRefreshLayout)
        recyclerView = view.findViewById(R.id.rally_recycler_view)
        qrcodeButton = view.findViewById<FloatingActionButton>(R.id.rally_qrcode_button).apply {
            // Theme colors looked up by name win; the bundled color resources are used only when
            // the named lookup returns null.
            ColorBindingAdapters.setFabTint(this, ViewUtils.getColorOrNull(context, "fabTintColor")
                    ?: ViewUtils.getColor(context, R.color.fabTintColor))
            ColorBindingAdapters.setFabBackground(this, ViewUtils.getColorOrNull(context, "fabBackgroundColor")
                    ?: ViewUtils.getColor(context, R.color.fabBackgroundColor))
            setImage(ViewUtils.getImage(requireContext(), "qrcode"))
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases everything created in onViewCreated, so a recreated view starts with a fresh
        // renderer, a single store subscription and a new debounce pipeline.
        bannerHelper?.cancelAll()
        bannerHelper = null
        subscription?.unsubscribe()
        subscription = null
        disposable?.dispose()
        disposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerHelper = HtmlRenderer(view.context, this)
        // Drops any earlier subscription first, so render is never registered twice if the view is
        // created again.
        subscription?.unsubscribe()
        subscription = FragmentUtils.appStore(this)?.subscribe(this::render)
        swipeRefreshLayout.setOnRefreshListener(this)
        qrcodeButton.setOnClickListener(this)
        val context = requireContext()
        val screenWidth = ViewUtils.screenWidth(context)
        val columnCount = (screenWidth / ViewUtils.dpToPx(context, minColumnWidth).toInt()).coerceAtLeast(1)
        // cell width once the 16dp gutters around and between the columns are taken off
        val dim = (screenWidth - (columnCount + 1) * ViewUtils.dpToPx(context, 16f).toInt()) / columnCount
        // Example for the cell width passed to the adapter: 1080px, 2 columns and a 48px gutter
        // give (1080 − 3 × 48) / 2 = 468px.
        val adapter = HomeAdapter(dim, items, this, this)
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), getColumnCount())
            this.adapter = adapter
        }
        // Triggers one more refresh once the view has been laid out; onGlobalLayout removes the
        // listener after its first call.
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        refreshRally()
        requestLocationPermissionIfNeeded()

        // Several refresh requests within 100 ms collapse into a single refreshRally, which then
        // runs on the main thread.
        disposable = refreshSubject.debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshRally() }
    }

    override fun onStart() {
        super.onStart()
        // A claim is started only when a "hashid_id" argument exists; this happens on every start
        // while that argument is present. The 1 s delay runs the claim only if the fragment still
        // has a context by then.
        val hashid = arguments?.getString("hashid_id") ?: return
        val code = arguments?.getString("code_id")
        Handler(Looper.getMainLooper()).postDelayed({ if (context != null) claimAchievement(hashid, code) }, 1000)
    }

    /**
     * Store callback. It never touches views directly and only requests a debounced refresh or
     * shows a snackbar.
     */
    private fun render(
            action: Action,
            state: AppState
    ) {
        when (action) {
            is Action.RetrievedRemoteResource -> {
                // Only resource types with ordinal 26, 27 or 28 cause a refresh; all other
                // retrieved resources are ignored here.
                when (action.resourceType.ordinal) {
                    26, 27, 28 ->
                        refreshSubject.onNext(true)
                    else -> {
                    }
                }
            }
            is Action.QuestAchieved -> {
                FragmentUtils.stringOrNull(this, "rally_quest_achieved")?.let { message ->
                    (activity as? MainActivity)?.showSnackbar(message)
                }
            }
            else -> {
            }
        }
    }

    fun requestLocationPermissionIfNeeded() {
        // Fetches of rallies and achievements are requested every time, including on
        // pull-to-refresh, even when no location is needed.
        RallyUpdater.requestFetch(true)
        AchievementUpdater.requestFetch(true)
        // A null distance counts as 0, so location permission is requested only if at least one
        // quest has a distance greater than 0.
        if (rally?.quests?.any { (it.distance ?: 0) > 0 } == true) {
            locationUpdater = LocationTracker(requireContext(), this, this)
            permissionLauncher.launch(
                    arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    )
            )
        }
    }

    override fun onGlobalLayout() {
        val view = view ?: return
        // Unregistering first keeps this a one-time refresh; without it, every later layout pass
        // would rebuild the whole list.
        view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        refreshRally()
    }

    override fun onRefresh() {
        requestLocationPermissionIfNeeded()
    }

    fun refreshRally() {
        // Stops the pull-to-refresh spinner before any early return, so the spinner is cleared
        // even when the view, store or rally is missing.
        swipeRefreshLayout.isRefreshing = false
        val context = view?.context ?: return
        val store = FragmentUtils.appStore(this) ?: return
        val state = store.state
        rally = state.rally.rallies.firstOrNull { it.id == rallyId }
        val rally = rally ?: return
        val newFetchedItems = state.stores.achievements.achievements(context)
        val newOfflineItems = state.stores.achievements.offlineAchievements(context)
        val newClaimedItems = state.stores.achievements.claimed(context)
        val quests = rally.quests
        // Each quest's status is resolved from the fetched, offline and claimed achievements;
        // quests whose status ordinal is 1 or 2 are counted as achieved.
        val nAchievedItems = quests.mapNotNull {
            val status = it.resolveStatus(
                    newFetchedItems,
                    newOfflineItems,
                    newClaimedItems
            )
            if (status.ordinal == 1 || status.ordinal == 2) {
                it
            } else {
                null
            }
        }.count()
        // Example: with 3 quests and 3 counted, the reward button card is shown. With 3 quests and
        // 2 counted, "2/3" is shown. A rally with no quests is never achieved and shows "0/0".
        val achieved = quests.isNotEmpty() && (quests.count() == nAchievedItems)
        // Picks the first reward with the rally's reward type id; onRetry uses it and shows a
        // waiting message when it is null.
        reward = state.rewards.firstOrNull {
            it.rewardTypeId == rally.rewardType.id
        }
        items.clear()
        // A new builder is made on every refresh with the current column count, so a width change
        // is picked up; each items.add below is paired with one builder call.
        sectionBuilder = GridRowBuilder(getColumnCount())
        items.add(HomeItem2.Spacer(16f))
        sectionBuilder.addItem()
        val banners = state.rally.banners
        if (banners.isNotEmpty()) {
            items.add(HomeItem2.Banners(banners))
            sectionBuilder.addItem()
            items.add(HomeItem2.Spacer(16f))
            sectionBuilder.addItem()
        }
        val cardTitle: String = ViewUtils.getStringOrNull(context, "rally_achievement_status").orEmpty()
        if (achieved) {
            val button = ViewUtils.getStringOrNull(context, "rally_reward_button").orEmpty()
            val buttonTextColor = ViewUtils.getColorOrNull(context, "colorPrimary")
            items.add(HomeItem2.AchievementStatus(
                    cardTitle,
                    button,
                    buttonTextColor,
                    false
            ))
        } else {
            val achievementStatus = "$nAchievedItems/${rally.quests.count()}"
            val textColorSecondary = ViewUtils.getColorOrNull(context, "textColorSecondary")
            items.add(HomeItem2.AchievementStatus(
                    cardTitle,
                    achievementStatus,
                    textColorSecondary,
                    true
            ))
        }
        sectionBuilder.addItem()
        items.add(HomeItem2.Spacer(16f))
        sectionBuilder.addItem()
        // Blank descriptions are skipped, and so are their trailing spacer.
        rally.description?.takeUnless { it.isNullOrBlank() }?.let {
            items.add(HomeItem2.Message2(it))
            sectionBuilder.addItem()
            items.add(HomeItem2.Spacer(16f))
            sectionBuilder.addItem()
        }
        rally.spotUrl?.takeUnless { it.isNullOrBlank() }?.let {
            val spotButtonText = ViewUtils.getStringOrNull(context, "rally_spot_button").orEmpty()
            items.add(HomeItem2.SpotButton(spotButtonText, it))
            sectionBuilder.addItem()
        }
        val rallyQuests = this.rally?.quests ?: emptyList()
        if (rallyQuests.isNotEmpty()) {
            items.add(HomeItem2.Spacer(0f))
            sectionBuilder.addItem()
            val questCells = rallyQuests.map {
                HomeItem2.QuestCell(
                        it,
                        it.resolveStatus(newFetchedItems, newOfflineItems, newClaimedItems)
                )
            }
            items.addAll(questCells)
            // The quest cells are registered as one group of rallyQuests.size items through
            // addRow, while every other item is registered alone through addItem. The span lookup
            // and the decoration read positions from this builder, so it must match items exactly.
            sectionBuilder.addRow(rallyQuests.size)
        }
        items.add(HomeItem2.Spacer(64f))
        sectionBuilder.addItem()
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = SectionSpanSizeLookup(sectionBuilder)
        }

        // The previous decoration is removed first; decorations stack on a RecyclerView, so
        // skipping this would add spacing again on every refresh.
        itemDecoration?.let(recyclerView::removeItemDecoration)
        val margin = ViewUtils.dpToPx(context, 16f).toInt()
        // Example: at density 3, margin is 48px, so the first argument is 24px and the other three
        // are 48px.
        val newItemDecoration = GridSpacingDecoration(
                margin / 2, margin, margin, margin, sectionBuilder
        )
        recyclerView.addItemDecoration(newItemDecoration)
        itemDecoration = newItemDecoration

        // The whole list is replaced each time, so the full data set is invalidated rather than
        // individual items.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onUrlClick(url: String) {
        // Plain URLs from the content open in the browser, while links tapped inside rendered text
        // use the system opener.
        FragmentUtils.appStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(url, DeepLink.Opener.BROWSER)))
    }

    override fun onBannerClick(banner: Banner) {
        FragmentUtils.appStore(this)?.dispatch(
                AppAction.OpenUrl(DeepLink(banner.url, DeepLink.Opener.BROWSER))
        )
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        FragmentUtils.appStore(this)
                ?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }

    override fun onQuestClick(quest: Quest, questStatus: QuestStatus) {
        val context = context ?: return
        // A new list is built on every tap. The spot action comes first when the quest has a spot,
        // and the QR action is added unless the status ordinal is 1 or 2.
        questActions = mutableListOf()
        quest.spot?.let(HomeAction::SpotAction)?.let(questActions::add)
        when (questStatus.ordinal) {
            1, 2 -> {
            }
            else -> {
                questActions.add(HomeAction.NoAction.instance)
            }
        }
        ActionSheetFragment().apply {
            // Each action becomes a label from string resources looked up by name; the sheet
            // reports back through onItemSelectedAt with an index.
            withArguments(
                    ArrayList(questActions.mapNotNull {
                        ViewUtils.getStringOrNull(
                                context,
                                when (it) {
                                    is HomeAction.NoAction -> "rally_quest_action_qr"
                                    is HomeAction.SpotAction -> "rally_quest_action_spot"
                                    else -> ""
                                }
                        )
                    }),
                    needsCancelKey = true,
                    message = null
            )
        }.show(childFragmentManager, "action_sheet")
    }

    override fun onClick(v: View?) {
        FragmentUtils.replaceFragment(this, R.id.rally_container, QRScannerFragment(), "QR")
    }

    /**
     * Scanned codes are treated as system deep links; a code that has no raw value or cannot be
     * resolved is ignored.
     */
    override fun onBarcodesDetected(barcode: Barcode, fragment: QRScannerFragment) {
        val context = requireContext()
        val store = FragmentUtils.appStore(this)
        val state = store?.state ?: return
        val destination = DeepLink(
                barcode.rawValue ?: return, DeepLink.Opener.SYSTEM
        ).resolve(context) ?: return
        // Destinations for which isAvailableFor returns true end processing here; web destinations
        // are also ignored.
        if (destination.isAvailableFor(state)) {
            return
        }
        when (destination) {
            is LinkDestination.WebDestination -> {
            }
            is LinkDestination.InternalAppDestination -> {
                // Pops the child back stack before claiming, then claims only when the internal
                // page is a quest.
                childFragmentManager.popBackStack()
                when (val intPage = destination.link) {
                    is Page.Quest -> claimAchievement(intPage.hashid, intPage.code)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the hash id matches no quest in the current rally. Otherwise it shows
     * progress and builds an Observable<Achievement> from one of three sources, then dismisses the
     * dialog on success or error.
     */
    fun claimAchievement(hashId: String, code: String?) {
        val context = requireContext()
        val quest = rally?.quests?.firstOrNull {
            it.hashid == hashId
        } ?: return

        val location = FragmentUtils.appStore(this)?.state?.user?.location
        showProgress(context, null, ViewUtils.getStringOrNull(context, "progress_title"))

        val updater = AchievementUpdater
        val updaterState = AchievementUpdater.store?.state
        val api = updaterState?.api
        // Fails immediately when the updater's store state or its API is missing, so the progress
        // dialog is still dismissed through the error path.
        val observable: Observable<Achievement> = if (updaterState == null || api == null) {
            Observable.error(Exception("FespliApi isn't initialized"))
        } else if (quest.canAchieveOffline) {
            val updaterContext = updaterState.context
            // The offline achievement carries the current time and the last known user location;
            // the latitude and longitude are null when the store has no location.
            val achievement = Achievement(
                    quest.id,
                    quest.hashid,
                    code,
                    location?.lat,
                    location?.lng,
                    Date(),
                    null
            )
            // keep the achievement in the offline achievements file
            AchievementUpdater.store?.state?.stores?.achievements?.let { achievementStore ->
                val offlineAchievements = ArrayList(achievementStore.offlineAchievements(updaterContext))
                // Copies the stored offline list, appends the new entry and rewrites the whole
                // JSON file, then requests a fetch so the stores reload.
                offlineAchievements.add(achievement)
                val json = jsonFormat()
                ViewUtils.writeFile(
                        updaterContext,
                        achievementStore.filePath("offline_achievements.json"),
                        json.encodeToString(offlineAchievements)
                )
            }
            updater.requestFetch(true)
            Observable.just(achievement)
        } else {
            // Online path: the API response is mapped into an Achievement.
            ObservableMap(
                    api.achievementAPI.createAchievement(
                            CreateAchievementParams(
                                    quest.hashid,
                                    code,
                                    location?.lat,
                                    location?.lng
                            )
                    )
            ) { response -> Achievement(response.data) }
        }

        // Both the success and error handlers only dismiss the dialog held in `dialog`; the
        // achievement value itself is not used here.
        observable.observeOnUi().subscribe(
                LambdaObserver(
                        { dialog?.dismiss() },
                        { dialog?.dismiss() },
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )
        )
    }

    override fun onItemSelected(dialog: ActionSheetFragment) {
    }

    override fun onItemSelectedAt(dialog: ActionSheetFragment, index: Int) {
        // An out-of-range index is ignored.
        when (val action = questActions.getOrNull(index) ?: return) {
            is HomeAction.SpotAction -> {
                // Example: a spot whose id is 42 gives the path "spots/42". A missing spot
                // attribute or id, or a path that does not resolve, ends the method.
                val uri = "spots/${action.attrs?.id ?: return}"
                val deepLink = DeepLink.fromPath(uri, requireContext()) ?: return
                FragmentUtils.appStore(this)?.let(deepLink::register)
            }
            is HomeAction.NoAction -> {
                // Opens the same QR scanner as the floating button.
                FragmentUtils.replaceFragment(
                        this,
                        R.id.rally_container,
                        QRScannerFragment(),
                        "QR"
                )
            }
        }
    }

    override fun getHtmlRenderer(): HtmlRenderer? = bannerHelper

    /**
     * Backed by the private `dialog` field, which claimAchievement and onRetry dismiss.
     */
    override var alertDialog: AlertDialog? get() = this.dialog

        set(dialog) {
        this.dialog = dialog
    }

    /**
     * Uses the rally's own title when one is loaded, and otherwise the "rally_title" string.
     */
    override fun getTitle2(): String? = rally?.title ?: FragmentUtils.stringOrNull(this, "rally_title")

    override fun getTitleResId(): Int? = null

    override fun onImageLoaded() {
        // Image loads go through the debounce, so several images that finish close together cause
        // a single rebuild.
        refreshSubject.onNext(true)
    }

    override fun onRetry() {
        // `reward` is filled only by refreshRally, so before the first refresh, or when no reward
        // matches the type, a message dialog is shown instead of the reward sheet.
        val rewardInstance = reward
        if (rewardInstance != null) {
            RewardDetailSheet().apply {
                arguments = Bundle().apply {
                    putInt("reward_id", rewardInstance.id)
                }
            }.show(childFragmentManager, "REWARD")
        } else {
            requireContext().let { context ->
                dialog?.dismiss()
                val message = ViewUtils.getStringOrNull(context, "rally_retrieving_reward_message")
                val builder = MaterialAlertDialogBuilder(context, 0).setTitle(message)
                // Falls back to the literal "OK" when the named string resource is missing.
                builder.setPositiveButton(ViewUtils.getStringOrNull(context, "ok_button") ?: "OK", null)
                builder.show()
            }
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        // A result with no last location dispatches CurrentLocation with null.
        val location = locationResult.lastLocation?.let {
            Location(it.latitude, it.longitude)
        }
        FragmentUtils.appStore(this)?.dispatch(AppAction.CurrentLocation(location))
    }

    override fun onLocationEmpty() {
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
    }

    companion object
}
