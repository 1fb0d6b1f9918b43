/*
 * Lets the user pick playlist parameters from a list of choice sections, then builds a playlist on
 * Apple Music or Spotify and passes the result to a result screen. Each tap in the list updates
 * params, and the summary text is built from the choices that params accepts. A progress dialog
 * stays up while token fetch and sync run; token success or failure comes back as a store event
 * through render, which starts the matching sync or shows an error. Each sync fetches track ids
 * and creates an empty playlist, then adds the ids in chunks before navigateToResult swaps in the
 * result fragment. Store subscription and Rx work live from onViewCreated until onDestroyView.
 */
package app.playlistmaker

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network2.ApiClient2 as ApiClient
import app.applemusic.api.AppleMusicClient
import app.dialog.MainActivity
import util.safeDispose
import util.openUri
import util.replaceChildFragment
import util.stateStore
import app.action.Action as AppEvent
import app.action.AppState
import app.rx.applyIoSchedulers
import util.applySchedulers
import app.state.ApiException
import app.state.ArtistTrackLimit
import app.state.Choice
import app.state.DateItem
import app.state.DateSelection
import app.state.PlaylistMakerParameters
import app.state.PlaylistSource
import app.state.PlaylistStage
import app.state.SortOrder
import app.state.StageSource
import app.state.TimetableTarget
import store.StateStore
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarizo.fes.R
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Date
import android.content.Context
import app.api.ApiClient2
import com.solbevia.fespli.api.ArtistsAppleMusicTrackIdsAPIParams
import com.solbevia.fespli.api.ArtistsSpotifyTrackIdsAPIParams
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistCreationRequest
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistTracksRequest
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.spotify.api.SpoitfyCreatePlaylistParams
import com.solbevia.fespli.spotify.api.SpotifyAddTracksToPlaylistAPIParams
import io.reactivex.rxjava3.core.Observable

class PlaylistMakerParametersFragment : Fragment(), HtmlTextHost, ParameterListener {

    /**
     * Set in onViewCreated from saved state or fresh defaults; every choice tap changes it in
     * place, and buildSummary and both syncs read it.
     */
    lateinit var params: PlaylistMakerParameters

    private var presenter: HtmlRenderer? = null

    /**
     * Backing list shared with the adapter; onChoiceClicked finds a row by indexOf on this list,
     * so it must hold the same objects the adapter shows.
     */
    private val items = ArrayList<ParameterItem>()

    private lateinit var recyclerView: RecyclerView

    private var loadSubscription: StateStore.StoreSubscription? = null
    /**
     * Holds every Rx subscription made for the current view; it is null before onViewCreated and
     * after onDestroyView, so adds then are skipped.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * At most one progress dialog is kept; showing a new one, an error or a result dismisses the
     * old one first.
     */
    private var progressDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_playlist_maker_parameters, container, false)
        recyclerView = view.findViewById(R.id.playlist_maker_parameters_recycler_view)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // params is assigned only after onViewCreated gets past its context check, so reading it
        // before then would throw.
        if (::params.isInitialized) {
            outState.putParcelable(PARAMETERS, params)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the view is created again for the same fragment, the old disposables and store
        // subscription are dropped here rather than left running beside the new ones.
        compositeDisposable?.let {
            it.safeDispose()
        }
        compositeDisposable = CompositeDisposable()

        loadSubscription?.let {
            it.unsubscribe()
        }
        // From here until onDestroyView, render receives every store event.
        loadSubscription = stateStore?.subscribe(::render)

        val context = context ?: return

        presenter = HtmlRenderer(context, this)

        val layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = ParametersAdapter(items, this, this)

        // A saved copy takes priority over the defaults, so choices survive re-creation.
        params = savedInstanceState?.getParcelable<PlaylistMakerParameters>(PARAMETERS)
            ?: PlaylistMakerParameters.create(context)

        val database = stateStore?.state?.database ?: return
        // The fixed sections show at once; the date and stage sections stay empty until the
        // database reads below finish, and stay empty if they fail, since the error handler does
        // nothing.
        populateItems(ArrayList(), ArrayList())
        val disposable = compositeDisposable ?: return
        // Loads the festival dates and the stages, then rebuilds the choice lists
        val dates = Maybe.fromCallable { DateItem.listFrom(database) }
        val stages = Maybe.fromCallable { PlaylistStage.listFrom(database) }
        // The zip emits once, after both reads succeed, pairing the dates with the stages.
        disposable.add(
            Maybe.zip(dates, stages) { d, s -> Pair(d, s) }
                .applyIoSchedulers()
                .subscribe(
                    {
                        populateItems(ArrayList(it.first), ArrayList(it.second))
                    },
                    { }
                )
        )
    }

    /**
     * Only these four events are acted on; any other event has no effect here. A success starts
     * the matching sync, and a failure ends in showError.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ReceivedAppMusicToken -> {
                loadOptionsFromMaster()
            }
            is AppEvent.FailedToRetrieveAppleMusicToken -> {
                showError(event.throwable)
            }
            is AppEvent.ReceivedSpotifyToken -> {
                loadOptionsFromFallback()
            }
            is AppEvent.FailedToRetrieveSpotifyToken -> {
                showError(event.throwable)
            }
        }
    }

    // Section types: 1 target, 2 festival date, 3 stage, 4 tracks per artist, 5 order
    fun populateItems(
        dates: ArrayList<Choice>,
        stages: ArrayList<Choice>,
    ) {
        items.clear()
        items.add(ParameterItem.HeaderItem.instance)
        // The type numbers used here are the ones getSectionText and buildSummary look up, so both
        // places must use the same numbers.
        items.add(ParameterItem.ChoicesItem(1, TimetableTarget.values().toCollection(ArrayList<Choice>())))
        items.add(ParameterItem.ChoicesItem(2, dates))
        items.add(ParameterItem.ChoicesItem(3, stages))
        items.add(ParameterItem.ChoicesItem(4, ArtistTrackLimit.values().toCollection(ArrayList<Choice>())))
        items.add(ParameterItem.ChoicesItem(5, SortOrder.values().toCollection(ArrayList<Choice>())))
        items.add(ParameterItem.DescriptionItem.instance)

        val presenter = presenter
        // Without a renderer the list is refilled but no new adapter is set.
        if (presenter == null) return

        // A new adapter is bound instead of notifying the old one, so every row is drawn again.
        recyclerView.adapter = ParametersAdapter(items, this, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        loadSubscription?.unsubscribe()
        loadSubscription = null

        compositeDisposable?.let {
            it.safeDispose()
        }
        compositeDisposable = null

        // Stops renderer work so nothing calls back into a view that no longer exists.
        presenter?.cancelAll()
        presenter = null
    }

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    override fun onImageLoaded() { }

    /**
     * Returns the labels of the choices that params accepts in the first section with this type,
     * joined by single spaces; with no context, no such section or no accepted choice, it returns
     * an empty string.
     */
    private fun getSectionText(type: Int): String {
        val context = context ?: return ""
        for (item in items) {
            if (item is ParameterItem.ChoicesItem && item.type == type) {
                return item.choices.filter { params.accepts(it) }.map { it.label(context) }.joinToString(" ")
            }
        }
        return ""
    }

    override fun isChoiceSelected(item: ParameterItem, choice: Choice): Boolean =
        params.accepts(choice)

    /**
     * Updates only the field of params that matches the choice's type, then redraws only the
     * tapped row.
     */
    override fun onChoiceClicked(item: ParameterItem, choice: Choice) {
        when (choice) {
            is TimetableTarget -> {
                params.target = choice
            }
            is DateItem -> {
                val dates = params.date
                when (choice) {
                    is DateItem.AllDateItem -> {
                        // Picking all dates drops any list of selected dates.
                        params.date = DateSelection.AllDates.instance
                    }
                    is DateItem.NamedDateItem -> {
                        // Named dates toggle. From AllDates, tapping date a gives [a]; from [a,
                        // b], tapping b gives [a] and tapping c gives [a, b, c]. Removing the last
                        // date leaves an empty SelectedDates, not AllDates.
                        when (dates) {
                            is DateSelection.AllDates -> {
                                params.date = DateSelection.SelectedDates(arrayListOf(choice.dateId))
                            }
                            is DateSelection.SelectedDates -> {
                                val selectedDateIds = dates.ids
                                if (selectedDateIds.contains(choice.dateId)) {
                                    params.date = DateSelection.SelectedDates(
                                        selectedDateIds.filter { it != choice.dateId }.toCollection(ArrayList())
                                    )
                                } else {
                                    selectedDateIds.add(choice.dateId)
                                    params.date = DateSelection.SelectedDates(selectedDateIds)
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
            is PlaylistStage -> {
                // Stages follow the same rules as dates, keyed by stageId: all stages clears the
                // list, and a named stage is added or removed.
                val stages = params.stage
                when (choice) {
                    is PlaylistStage.AllStage -> {
                        params.stage = StageSource.AllStages.INSTANCE
                    }
                    is PlaylistStage.NamedStage -> {
                        when (stages) {
                            is StageSource.AllStages -> {
                                params.stage = StageSource.StageIds(arrayListOf(choice.stageId))
                            }
                            is StageSource.StageIds -> {
                                val selectedStageIds = stages.ids
                                if (selectedStageIds.contains(choice.stageId)) {
                                    params.stage = StageSource.StageIds(
                                        selectedStageIds.filter { it != choice.stageId }.toCollection(ArrayList())
                                    )
                                } else {
                                    selectedStageIds.add(choice.stageId)
                                    params.stage = StageSource.StageIds(selectedStageIds)
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
            is ArtistTrackLimit -> {
                params.numberOfTracksPerArtist = choice
            }
            is SortOrder -> {
                params.order = choice
            }
        }
        // The choice is sent as the payload for a partial rebind; a row not found in items is not
        // redrawn.
        val index = items.indexOf(item)
        if (index >= 0) {
            recyclerView.adapter?.notifyItemChanged(index, choice)
        }
    }

    private fun showProgress() {
        val context = context ?: return
        progressDialog?.dismiss()
        // Not cancelable, so the dialog stays until code dismisses it, on an error, a result or a
        // missing dependency.
        progressDialog = MaterialAlertDialogBuilder(context).setTitle(R.string.playlist_maker_progress).setMessage("").setCancelable(false).show()
    }

    fun showError(throwable: Throwable) {
        val context = context ?: return
        progressDialog?.dismiss()
        // An ApiException closes the progress dialog but shows no alert here; any other error
        // shows its localized message with an Ok button.
        if (throwable is ApiException) {
            return
        }
        MaterialAlertDialogBuilder(context).setTitle(R.string.playlist_maker_failed).setMessage(throwable.localizedMessage).setPositiveButton("Ok", null).show()
    }

    /**
     * Acts only inside a PlaylistMakerDialogFragment parent; otherwise the progress dialog closes
     * and the screen stays as it is.
     */
    fun navigateToResult(result: PlaylistSource) {
        progressDialog?.dismiss()
        val parentFragment = parentFragment
        if (parentFragment is PlaylistMakerDialogFragment) {
            val dialog: PlaylistMakerDialogFragment = parentFragment
            val params = params
            val fragment = PlaylistMakerResultFragment()
            val bundle = Bundle()
            // The result fragment gets both the parameters and the sync result in its arguments
            // under these two keys.
            bundle.putParcelable("PARAMETERS", params)
            bundle.putParcelable("RESULT", result)
            fragment.arguments = bundle
            dialog.replaceChildFragment(R.id.playlist_maker_child_container, fragment, true)
        }
    }

    /**
     * Runs on ReceivedAppMusicToken, or directly when the stored token is still valid. A missing
     * client, api or database closes the progress dialog and returns. The result goes to
     * navigateToResult and any error goes to showError.
     */
    private fun loadOptionsFromMaster() {
        val context = context ?: return
        val client = AppleMusicClient.instance ?: run { progressDialog?.dismiss(); return }
        val api = stateStore?.state?.api ?: run { progressDialog?.dismiss(); return }
        val database = stateStore?.state?.database ?: run { progressDialog?.dismiss(); return }
        compositeDisposable?.add(
            syncAppleMusic(client, api, database, context)
                .applySchedulers()
                .subscribe(
                    { navigateToResult(it) },
                    { showError(it) }
                )
        )
    }

    /**
     * Runs on ReceivedSpotifyToken, with the same guards and handlers as the Apple Music path, but
     * builds the playlist through syncSpotify.
     */
    private fun loadOptionsFromFallback() {
        val context = context ?: return
        val client = ApiClient.instance ?: run { progressDialog?.dismiss(); return }
        val api = stateStore?.state?.api ?: run { progressDialog?.dismiss(); return }
        val database = stateStore?.state?.database ?: run { progressDialog?.dismiss(); return }
        compositeDisposable?.add(
            syncSpotify(client, api, database, context)
                .applySchedulers()
                .subscribe(
                    { navigateToResult(it) },
                    { showError(it) }
                )
        )
    }

    /**
     * The Apple Music sync: track ids for the artists params picks, a new library playlist named
     * params.name, then the tracks added chunk by chunk, one request after the other.
     */
    private fun syncAppleMusic(client: AppleMusicClient, api: ApiClient2, database: AppDatabase, context: Context): Observable<PlaylistSource> {
        val params = params
        // Each emission of observeTracks becomes one track-id request carrying
        // numberOfTracksPerArtist.count, and only the id list of the response is kept.
        val trackIds = params.observeTracks(database, context)
            .flatMap { api.artistAPI.createAppleMusicTrackIds(ArtistsAppleMusicTrackIdsAPIParams(it, params.numberOfTracksPerArtist.count)) }
            .map { it.data.attributes.ids }
        // The playlist is created with an empty track list; the tracks are added later in chunks.
        val relationships = AppleMusicLibraryPlaylistCreationRequest.Relationships(AppleMusicLibraryPlaylistTracksRequest(ArrayList()))
        val created = client.playlistApi.createPlaylist(AppleMusicLibraryPlaylistCreationRequest(AppleMusicLibraryPlaylistCreationRequest.Attributes(params.name), relationships))
        // zip pairs the id list with the creation response, so no track is added until both have
        // arrived.
        return Observable.zip(trackIds, created) { ids, response -> Pair(ids, response) }
            .flatMap { (ids, response) ->
                // With no playlist in the response no track request is made.
                val playlist = response.data.firstOrNull()
                    ?: return@flatMap Observable.error<PlaylistSource>(Exception("Playlist doesn't exist"))
                // Each chunk's request is chained behind the one before, so the requests run one
                // at a time, in order. With 250 ids there are three requests of 100, 100 and 50.
                // With no ids the chain is only the playlist, and the result is emitted at once.
                var chain: Observable<*> = Observable.just(playlist)
                for (chunk in ids.chunked(TRACKS_PER_REQUEST)) {
                    chain = chain.flatMap { client.playlistApi.addTracksToPlaylist(playlist.id, AppleMusicLibraryPlaylistTracksRequest(ArrayList(chunk))) }
                }
                // Maps the final emission of the chain to a result that holds the playlist and
                // every id, not just the last chunk.
                chain.map<PlaylistSource> { PlaylistSource.AppleMusicSource(playlist, ids) }
            }
    }

    /**
     * The Spotify sync: track ids for the artists params picks, a new playlist named params.name
     * under the signed-in user, then the tracks added chunk by chunk, one request after the other.
     */
    private fun syncSpotify(client: ApiClient, api: ApiClient2, database: AppDatabase, context: Context): Observable<PlaylistSource> {
        val params = params
        val trackIds = params.observeTracks(database, context)
            .flatMap { api.artistAPI.fetchSpotifyTrackIds(ArtistsSpotifyTrackIdsAPIParams(it, params.numberOfTracksPerArtist.count)) }
            .map { it.data.attributes.ids }
        // The playlist is created under the current user's id, so the user lookup must finish
        // before the create request is sent.
        val created = client.userApi.getCurrentUser()
            .flatMap { client.playlistApi.createPlaylist(it.id, SpoitfyCreatePlaylistParams(params.name)) }
        return Observable.zip(trackIds, created) { ids, playlist -> Pair(ids, playlist) }
            .flatMap { (ids, playlist) ->
                var chain: Observable<*> = Observable.just(playlist)
                // Same chunking as the Apple Music path: an error in one chunk's request fails the
                // whole chain, and later chunks are not sent.
                for (chunk in ids.chunked(TRACKS_PER_REQUEST)) {
                    chain = chain.flatMap { client.playlistApi.addTracksToPlaylist(playlist.id, SpotifyAddTracksToPlaylistAPIParams(chunk)) }
                }
                chain.map<PlaylistSource> { PlaylistSource.SpotifySource(playlist, ids) }
            }
    }

    /**
     * Writes five lines into params.description, one "label: choices" line per section in type
     * order. A section with nothing accepted ends with an empty value after the colon. Both click
     * handlers call this before their sync starts.
     */
    fun buildSummary() {
        val context = context ?: return
        val targetText = context.getString(R.string.playlist_maker_target)
        val target = getSectionText(1)
        val dateText = context.getString(R.string.playlist_maker_festival_date)
        val date = getSectionText(2)
        val stageText = context.getString(R.string.playlist_maker_stage)
        val stage = getSectionText(3)
        val trackText = context.getString(R.string.playlist_maker_track_number_per_artist)
        val track = getSectionText(4)
        val orderText = context.getString(R.string.playlist_maker_order)
        val order = getSectionText(5)
        params.description = "${targetText}: ${target}\n${dateText}: ${date}\n${stageText}: ${stage}\n${trackText}: ${track}\n${orderText}: ${order}\n"
    }

    override fun onAppleMusicClicked() {
        buildSummary()
        showProgress()
        // A stored token counts only if it has a developer token and an expiry in epoch
        // milliseconds that is still in the future; otherwise a new one is fetched.
        val token = stateStore?.state?.stores?.preferenceStore?.appleMusicToken
        if (token?.developerToken != null) {
            val expiresAt = token.expiresAt
            // A stored token is reused only while it has not expired
            if (expiresAt != null && Date().time < expiresAt) {
                loadOptionsFromMaster()
                return
            }
        }
        // Without a MainActivity or its api, no token can be fetched, so the progress dialog is
        // closed.
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            val api = mainActivity.store?.state?.api
            if (api != null) {
                // On success the expiry is set to now plus expiresIn seconds; for example, an
                // expiresIn of 3600 gives an expiresAt 3,600,000 ms after now.
                api.appleMusicTokenAPI.getToken()
                    .applySchedulers()
                    .subscribe(
                        {
                            // expiresIn counts seconds from now. The token is stored before the
                            // event goes out, so requests made on the event already carry it.
                            it.expiresAt = Date().time + it.expiresIn * 1000L
                            mainActivity.store?.state?.stores?.preferenceStore?.appleMusicToken = it
                            mainActivity.store?.emit(AppEvent.ReceivedAppMusicToken(it))
                        },
                        { mainActivity.store?.emit(AppEvent.FailedToRetrieveAppleMusicToken(it)) }
                    )
            } else {
                progressDialog?.dismiss()
            }
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Always fetches a new Spotify token. A failure goes out as FailedToRetrieveSpotifyToken,
     * which render turns into showError.
     */
    override fun onSpotifyClicked() {
        buildSummary()
        showProgress()
        val api = stateStore?.state?.api ?: run { progressDialog?.dismiss(); return }
        compositeDisposable?.add(
            api.spotifyTokenAPI.getToken()
                .applySchedulers()
                .subscribe(
                    { PlaylistCallback(this, 1).onResult(it) },
                    { stateStore?.emit(AppEvent.FailedToRetrieveSpotifyToken(it)) }
                )
        )
    }

    companion object {
        /**
         * Bundle key for params in the saved state.
         */
        private const val PARAMETERS = "PARAMETERS"
        /**
         * Largest number of track ids sent in one add request.
         */
        private const val TRACKS_PER_REQUEST = 100
    }
}
