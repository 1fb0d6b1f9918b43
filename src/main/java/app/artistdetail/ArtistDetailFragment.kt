/*
 * Shows one festival artist as a scrolling list of rows and turns taps on those rows into store
 * actions. onAttach looks up the artist's LineupItem by the id in the arguments. onViewCreated
 * subscribes render to the store, fills items with a provisional header and timetable rows,
 * attaches the adapter and starts a cached and a normal timetable load. Each load stores the
 * parsed ArtistDetail and dispatches ArtistTimetableLoaded. Later ArtistRefreshed, ArtistReloaded
 * or image-load callbacks rebuild items from that detail and notify the adapter. onDestroyView
 * releases the subscription, the loads and the HTML renderer.
 */
package app.artistdetail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.AppAction
import app.action.Action as AppEvent
import app.action.AppState
import app.action.TimetableAction
import app.analytics.events.ArtistUrlOpenEvent
import app.analytics.events.ArtistViewEvent
import app.analytics.events.DialogHost
import app.api.RequestMode
import app.databinding.ColorBinding
import util.registerCallback
import app.dialog.DisplayInfoProvider
import app.fragment.FragmentUtils
import app.ids.wrapItemId
import app.pass.ui2.PassDetailFragment
import util.asObservable
import app.state.ArtistDetail
import app.state.ArtistLink
import app.state.DeepLink
import app.state.LineupItem
import app.state.LineupState
import app.state.LineupTimetableItem
import app.state.MusicVideo
import store.StateStore
import app.timetable.TimetableFragment3
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.ui.InsetItemDecoration
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Tag
import com.quarizo.fes.R
import lineup.LineupScreen
import util.ViewUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/**
 * Receives row callbacks from ArtistDetailAdapter, serves link rendering as an HtmlTextHost and
 * exposes its current dialog through alertDialog.
 */
open class ArtistDetailFragment : Fragment(), ArtistDetailListener, HtmlTextHost,
  DisplayInfoProvider, DialogHost {

  /**
   * Assigned in onCreateView, so onSeeAllClick, render and the reload methods must not run before
   * the view exists.
   */
  private lateinit var recyclerView: RecyclerView

  /**
   * Rows are kept in this order: the header, the timetable rows, the description, the link and
   * play sections, the videos and then the related artists. The list is mutated in place and then
   * the adapter is notified.
   */
  private val items = ArrayList<ArtistDetailItem>()
  private var actionBar: AlertDialog? = null

  private var artist: LineupItem? = null
  private var artistDetail: ArtistDetail? = null
  /**
   * Set in onAttach. Bundle.getInt gives 0 for a missing key, so this is null only when the
   * fragment has no arguments.
   */
  private var festivalDateId: Int? = null
  private var subscription: StateStore.StoreSubscription? = null
  private var disposables: CompositeDisposable? = null
  private var linkHelper: HtmlRenderer? = null

  override fun getTitle2(): String? =
    context?.let { ViewUtils.getLocalizedString(it, "artist_detail_title") }

  override fun getTitleResId(): Int? = null
  override var alertDialog: AlertDialog? get() {
    return this.actionBar
  }

      set(dialog) {
    this.actionBar = dialog
  }

  /**
   * Each timetable entry gets its own Unlike when the lineup item has a ticket and its own Like
   * otherwise. An item with no timetable entries dispatches nothing.
   */
  override fun onArtistClick(lineupItem: LineupItem) {
    if (lineupItem.hasTicket()) {
      lineupItem.timetableItems.forEach {
        FragmentUtils.getStore(this)?.dispatch(AppAction.Unlike(wrapItemId(it.itemId)))
      }
    } else {
      lineupItem.timetableItems.forEach {
        FragmentUtils.getStore(this)?.dispatch(AppAction.Like(wrapItemId(it.itemId)))
      }
    }
  }

  /**
   * Under a LineupScreen the parent handles the selection. Under a TimetableFragment3 a fresh
   * detail fragment with no festival date opens as a dialog. Under any other parent nothing
   * happens.
   */
  override fun onArtistFollowClick(lineupItem: LineupItem) {
    (this.parentFragment as? LineupScreen)?.onLineupSelected(lineupItem, null)
    (this.parentFragment as? TimetableFragment3)?.let {
      val fragment = ArtistDetailFragment().withArguments(lineupItem, null)
      it.showDialog(fragment, "artist_detail")
    }
  }

  /**
   * Only entries with a stage URL react. The URL is handed to registerCallback as a system-opened
   * deep link.
   */
  override fun onTimetableItemClick(lineupTimetableItem: LineupTimetableItem) {
    lineupTimetableItem.stageUrl?.let { url ->
      val deepLink = DeepLink(url.toString(), DeepLink.Opener.SYSTEM)
      FragmentUtils.getStore(this)?.let { store ->
        registerCallback(deepLink, store)
      }
    }
  }

  /**
   * Toggles from the current flag. The visible change comes back later as an ItemLikeChanged event
   * in render.
   */
  override fun onTimetableFavoriteClick(lineupTimetableItem: LineupTimetableItem) {
    if (lineupTimetableItem.timetableItem.isLiked) {
      FragmentUtils.getStore(this)?.dispatch(AppAction.Unlike(wrapItemId(lineupTimetableItem.itemId)))
    } else {
      FragmentUtils.getStore(this)?.dispatch(AppAction.Like(wrapItemId(lineupTimetableItem.itemId)))
    }
  }

  /**
   * Collects every pass whose record is a "timetable" record with this entry's id. The dialog
   * opens on the first match and carries all matches. With no match, no dialog opens.
   */
  override fun onTimetableShareClick(lineupTimetableItem: LineupTimetableItem) {
    val allPasses = FragmentUtils.getStore(this)?.state?.passes
    val passes = ArrayList<Pass>()
    allPasses?.forEach {
      val passRecord = it.record
      if (passRecord?.type == "timetable" && passRecord.id == lineupTimetableItem.timetableItem.id) {
        passes += it
      }
    }
    passes.firstOrNull()?.let {
      val fragment = PassDetailFragment()
      fragment.withBundle(PassBundle(it.category, it.record, ArrayList<Pass>(passes)))
      fragment.show(childFragmentManager, "pass")
    }
  }

  /**
   * Does nothing until the artist has been resolved in onAttach, so every opened URL is tracked
   * against a known artist.
   */
  override fun onLinkClick(artistLink: ArtistLink) {
    artist?.let { artist ->
      FragmentUtils.getStore(this)?.dispatch(
        AppAction.OpenUrl(DeepLink(artistLink.url, DeepLink.Opener.SYSTEM))
      )
      context?.let { ViewUtils.trackEvent(it, ArtistUrlOpenEvent(artist, artistLink)) }
    }
  }

  override fun onVideoClick(musicVideo: MusicVideo) {
    artist?.let { artist ->
      FragmentUtils.getStore(this)?.dispatch(
        AppAction.OpenUrl(DeepLink(musicVideo.url, DeepLink.Opener.SYSTEM))
      )
      // A video is tracked as an ArtistLink built from its id and url, so it reuses the same
      // analytics event as links.
      context?.let { ViewUtils.trackEvent(it, ArtistUrlOpenEvent(artist, ArtistLink(musicVideo.id, musicVideo.url))) }
    }
  }

  /**
   * Replaces each Description row with an expanded copy and notifies only that position. Other
   * rows are not rebound.
   */
  override fun onSeeAllClick() {
    this.items.withIndex().forEach {
      val value = it.value
      if (value is ArtistDetailItem.Description) {
        this.items[it.index] = ArtistDetailItem.Description(value.description, true)
        recyclerView.adapter?.notifyItemChanged(it.index)
      }
    }
  }

  /**
   * Stores only the artist id and the optional date, and onAttach resolves the LineupItem again
   * from the store. Call this before the fragment is attached.
   */
  fun withArguments(lineupItem: LineupItem, _festivalDateId: Int?): ArtistDetailFragment {
    val args = Bundle()
    args.putInt(ARGUMENT_ARTIST_ID, lineupItem.artistId)
    _festivalDateId?.let { args.putInt(ARGUMENT_FESTIVAL_DATE_ID, it) }
    arguments = args
    return this
  }

  /**
   * Rebuilds items from scratch. Each timetable row's tags are copied without the tags the artist
   * already has. For example, artist tags [A, B] and entry tags [B, C] give the row [C]. Entry
   * tags that are null stay null.
   */
  fun buildItems(artistDetail: ArtistDetail, lineupItem: LineupItem) {
    this.items.clear()
    this.items.add(ArtistDetailItem.Header(artistDetail, lineupItem))

    // Timetable items are kept regardless of the festival date.
    val items = lineupItem.timetableItems.filter {
      // The date is read but never used, so every timetable entry passes the filter.
      festivalDateId?.let { }
      return@filter true
    }

    this.items.addAll(items.map { lineupItem1 ->
      ArtistDetailItem.Timetable(
        LineupTimetableItem(
          lineupItem1.timetableItem.copy(
            tags = (lineupItem.tags ?: emptyList()).let { lineupTags ->
              lineupItem1.timetableItem.tags?.filterNotTo(ArrayList<Tag>()) {
                lineupTags.any { lineupTag ->
                  lineupTag.id == it.id
                }
              }
            }),
          lineupItem1.festivalDateId,
          lineupItem1.time,
          lineupItem1.stage,
          lineupItem1.stageUrl
        )
      )
    })

    // The provisional detail built in onViewCreated has no description, so this row appears only
    // after a load supplies one.
    val description = artistDetail.description
    if (description != null) {
      this.items.add(ArtistDetailItem.Description(description, false))
    }

    if (artistDetail.links.isNotEmpty()) {
      val label = this.context?.let { ViewUtils.getLocalizedString(it, "artist_detail_link") }
      // Falls back to the literal label when the fragment has no context.
      this.items.add(ArtistDetailItem.SectionHeader(label ?: "Link"))
      this.items.addAll(artistDetail.links.map { ArtistDetailItem.Link(it) })
    }

    if (artistDetail.playLinks.isNotEmpty()) {
      val label = this.context?.let { ViewUtils.getLocalizedString(it, "artist_detail_play_link") }
      this.items.add(ArtistDetailItem.SectionHeader(label ?: "Play"))
      this.items.addAll(artistDetail.playLinks.map { ArtistDetailItem.Link(it) })
    }

    if (artistDetail.musicVideos.isNotEmpty()) {
      this.items.add(ArtistDetailItem.Videos(artistDetail.musicVideos))
    }

    if (artistDetail.relatedArtists.isNotEmpty()) {
      // Related artists missing from the store's lineup are dropped, so this row can hold fewer
      // entries than the detail lists.
      this.items.add(ArtistDetailItem.RelatedArtists(artistDetail.relatedArtists.mapNotNull {
        FragmentUtils.getStore(this)?.state?.lineup?.getDay(it.id)
      }))
    }

  }

  /**
   * Returns early when there is no artist, when the artist is no longer in the lineup, or when no
   * detail has loaded yet. In the last case the artist is still replaced, but the rows are not
   * rebuilt.
   */
  fun reloadArtist(state: AppState) {
    val artist = this.artist ?: return
    val reloaded = state.lineup.getDay(artist.artistId) ?: return
    this.artist = reloaded
    buildItems(
      this.artistDetail ?: return,
      reloaded
    )
    recyclerView.adapter?.notifyDataSetChanged()
  }

  /**
   * Returns EmptyDisposable.NEVER when there is no artist or API, so callers can always add the
   * result to disposables. doOnNext saves the detail before the observer dispatches. A response
   * that ArtistDetail.from cannot parse keeps the earlier detail, and errors are swallowed.
   */
  fun loadArtistTimetable(requestMode: RequestMode): Disposable {
    val artist = artist ?: return EmptyDisposable.NEVER
    val api = FragmentUtils.getStore(this)?.state?.api ?: return EmptyDisposable.NEVER
    val timetable = api.artistAPI.loadTimetable(artist.artistId, requestMode.value).asObservable()
      .doOnNext { response -> ArtistDetail.Companion.from(response)?.let { artistDetail = it } }
    val observer = LambdaObserver<Any?>(
      { FragmentUtils.getStore(this)?.dispatch(AppAction.ArtistTimetableLoaded(artist, it)) },
      { },
      Functions.EMPTY_ACTION, Functions.emptyConsumer()
    )
    timetable.subscribe(observer)
    return observer
  }

  // Handles store events while the view exists.
  private fun render(event: AppEvent, state: AppState) {
    // A like change updates the matching timetable row's flag in place. Related-artist rows are
    // notified with the item as a payload for a partial rebind. A refresh starts a fresh NORMAL
    // load.
    when (event) {
      is AppEvent.Lineup -> when (val lineup = event.lineup) {
        is TimetableAction.ItemLikeChanged -> items.forEachIndexed { index, item ->
          when (item) {
            is ArtistDetailItem.Timetable -> {
              val timetableItem = item.timetableItem
              if (timetableItem.itemId == lineup.timetableItem.id) {
                timetableItem.timetableItem.isLiked = lineup.timetableItem.isLiked
                recyclerView.adapter?.notifyItemChanged(index)
              }
            }
            is ArtistDetailItem.RelatedArtists -> {
              recyclerView.adapter?.notifyItemChanged(index, lineup.timetableItem)
            }
          }
        }
        else -> Unit
      }
      is AppEvent.TimetableRefresh -> {
        disposables?.add(loadArtistTimetable(RequestMode.NORMAL))
      }
      is AppEvent.ArtistRefreshed -> {
        reloadArtist(state)
      }
      is AppEvent.ArtistReloaded -> {
        reloadArtist(state)
      }
      else -> Unit
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Becomes -1 only when there are no arguments at all. A lookup that finds nothing leaves
    // artist null, and the view then shows no rows.
    val artistId = arguments?.getInt(ARGUMENT_ARTIST_ID) ?: -1
    val lineup: LineupState? = FragmentUtils.getStore(this)?.state?.lineup
    this.artist = lineup?.getDay(artistId)
    this.artist?.let { lineupItem ->
      ViewUtils.trackEvent(context, ArtistViewEvent(lineupItem))
    }
    this.festivalDateId = arguments?.getInt(ARGUMENT_FESTIVAL_DATE_ID)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The layout's binding takes the store's colors, and the list is then found by id in its root.
    val binding: ColorBinding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_artist_detail,
      container,
      false
    )
    binding.colors = FragmentUtils.getStore(this)?.state?.colors
    recyclerView = binding.root.findViewById(R.id.artist_detail_recycler_view)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Clearing these fields lets the next onViewCreated start a new subscription and new loads
    // without touching the old ones.
    subscription?.unsubscribe()
    subscription = null
    disposables?.let { ViewUtils.dispose(it) }
    disposables = null
    linkHelper?.cancelAll()
    linkHelper = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Drops any earlier subscription so that a re-created view never renders each event twice.
    subscription?.unsubscribe()
    subscription = FragmentUtils.getStore(this)?.subscribe(::render)

    // Until a load finishes, the detail is built from lineup data with no description and empty
    // lists, so only the header and timetable rows show.
    artist?.let { lineupItem ->
      val links = ArrayList<ArtistLink>()
      val playLinks = ArrayList<ArtistLink>()
      val musicVideos = ArrayList<MusicVideo>()
      val relatedArtists = ArrayList<Artist>()
      buildItems(
        ArtistDetail(
          lineupItem.artistId,
          lineupItem.name,
          lineupItem.valueForSort,
          lineupItem.summary,
          null,
          lineupItem.thumbnail,
          lineupItem.tags,
          links,
          playLinks,
          musicVideos,
          relatedArtists
        ),
        lineupItem
      )
    }

    recyclerView.apply {
      linkHelper = HtmlRenderer(view.context, this@ArtistDetailFragment)

      val layoutManager = LinearLayoutManager(view.context)
      val adapter = ArtistDetailAdapter(items, this@ArtistDetailFragment, this@ArtistDetailFragment)

      setHasFixedSize(true)
      addItemDecoration(InsetItemDecoration(context).apply {
        ViewUtils.getDivider(context)?.let {
          setDrawable(it)
        }
      })
      setLayoutManager(layoutManager)
      setAdapter(adapter)

      // CACHE is requested before NORMAL so that stored data can fill the list first. Both loads
      // are cancelled together in onDestroyView.
      disposables = CompositeDisposable()
      disposables?.add(loadArtistTimetable(RequestMode.CACHE))
      disposables?.add(loadArtistTimetable(RequestMode.NORMAL))
    }
  }

  // from HtmlTextHost
  override fun getHtmlRenderer(): HtmlRenderer? =
    linkHelper

  override fun onLinkClick(widget: TextView, uri: Uri) {
    FragmentUtils.getStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
  }

  /**
   * Rebuilds the rows after an image inside rendered HTML arrives, and waits until both the artist
   * and the loaded detail exist.
   */
  override fun onImageLoaded() {
    val artist = this.artist ?: return
    buildItems(
      this.artistDetail ?: return,
      artist
    )
    recyclerView.adapter?.notifyDataSetChanged()
  }

  companion object {
    private const val ARGUMENT_ARTIST_ID = "artist_id"
    private const val ARGUMENT_FESTIVAL_DATE_ID = "festival_date_id"
  }

}
