/*
 * Routes several unrelated callback roles through one class: a captured owner, two extra values
 * and an integer case id decide what each interface method does with them. The preview teardown
 * method uses the fields as a surface provider, an observer and a camera. apply builds playlist
 * cover sources, decides whether a remote resource needs refetching, or sets up Stripe. accept
 * drives the reservation payment and confirmation flows on two fragment types, and attach and
 * invoke handle camera capture callbacks and playback listeners. Every method casts the fields to
 * the types its branch expects, so an instance works only for the method and case it was built
 * for, and a mismatch throws ClassCastException. No state is kept beyond the four constructor
 * values.
 */
package app.callback2

import android.content.Context
import androidx.camera.view.PreviewView
import api.ApiClient
import app.api.StripeEphemeralKeyProvider
import camera.CameraDescription
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.api.StripePublishableKey
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.SpotifyPlaylist
import com.solbevia.fespli.service.RemoteResourceType
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentSessionData
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import common.MainThreadExecutorService
import common.RxUtils
import core.CameraHandle
import core.Clock
import core.InternalCameraDescription
import core.LiveObservable
import covers.PlaylistCoverMapper
import data.Customer
import app.state.PlaylistMakerParameters
import executors.ExecutorProvider
import fragments.FragmentExtensions
import futures.FutureAdapter
import images.ImageFunctions
import listeners.ListenerList
import playback.PlaybackListener
import playlistmaker.PlaylistMaker
import prefs.PreferenceUtils
import reactive.Source
import reactive.functions.MapFunction
import reactive.functions.ValueConsumer
import reactive.internal.Actions
import reactive.observers.CallbackObserver
import reactive.operators.MapSource
import reservation.DetailFragmentCallbacks
import reservation.DetailFragmentErrorCallbacks
import reservation.DetailFragmentOrderCallbacks
import reservation.DetailFragmentOrderErrorCallbacks
import reservation.PaymentFragmentCallbacks
import reservation.PaymentFragmentErrorCallbacks
import app.reservation.ReservationOrderDetailFragment
import app.reservation.ReservationOrderPaymentFragment
import resources.ResourceStrings
import app.action.AppState
import app.dialog.FespliStore as Store
import sync.RemoteResourceRepository
import tasks.CameraRunnable
import tracks.TrackFunctions
import app.analytics.events.DialogHost
import java.util.Date
import java.util.Locale
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService

/**
 * One object stands in for several callback interfaces. caseId picks the branch in apply and
 * accept, and owner, first and second hold the captured values whose types depend on that branch.
 * In apply, 3 and 6 are explicit and every other id takes the Stripe setup branch. In accept, 5 is
 * the payment fragment and every other id is the detail fragment.
 */
class MultiCallback(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val caseId: Int
) :
    FutureAdapter.Producer<Any?>,
    androidx.camera.view.c_2.a_2,
    ListenerList.Event<Any?>,
    MapFunction<Any?, Any?>,
    ValueConsumer<Any?> {

    /**
     * The arguments are reordered on the way in: the observer becomes owner, the surface provider
     * becomes first, the camera becomes second, and the case id is 1, which is the layout that a()
     * reads back.
     */
    constructor(
        surfaceProvider: PreviewView.a,
        observer: androidx.camera.view.a_2,
        camera: CameraHandle
    ) : this(observer, surfaceProvider, camera, 1)

    // Called once the preview surface is no longer in use: resets the stream state and detaches the observer.
    override fun a() {
        val surfaceProvider = first as PreviewView.a
        val observer = owner as androidx.camera.view.a_2
        val camera = second as CameraHandle
        // compareAndSet clears the field only while it still holds this observer, so an observer
        // that has already replaced it is not reset to IDLE by a stale teardown.
        if (surfaceProvider.`this$0`.R1.compareAndSet(observer, null)) {
            observer.a(PreviewView.f_2.IDLE)
        }
        // Any pending future is cancelled with false, so a task that is already running is not
        // interrupted. The field is then cleared so the same future is not cancelled twice.
        val future: Future<*>? = observer.e
        if (future != null) {
            future.cancel(false)
            observer.e = null
        }
        // The cast assumes the camera's state observable is a LiveObservable. Any other
        // implementation fails here before the observer is detached.
        val observable = camera.stateObservable() as LiveObservable<*>
        // Removal happens under the observers lock so it cannot interleave with other adds or
        // removes on the same map. If the observer was never registered, remove returns null and
        // nothing more is done.
        synchronized(observable.observers) {
            val adapter = observable.observers.remove(observer) as LiveObservable.Adapter<*>?
            if (adapter != null) {
                // The adapter is marked inactive inside the lock, before the follow-up work is
                // queued. Any delivery checking this flag will therefore stop, even if the queued
                // runnable has not run yet.
                adapter.active.set(false)
                // The follow-up CameraRunnable is posted to the main-thread executor instead of
                // running here. The cast on the next line requires mainThread() to return a
                // MainThreadExecutorService.
                val service: ScheduledExecutorService = ExecutorProvider.mainThread()
                (service as MainThreadExecutorService).execute(CameraRunnable(observable, adapter, 6))
            }
        }
    }

    /**
     * Each branch returns a new value built from the input rather than changing the fields. Case 3
     * and the default branch return a Source and a Stripe client, and case 6 returns a Source.
     */
    override fun apply(input: Any?): Any? = when (caseId) {
        3 -> {
            val maker = owner as PlaylistMaker
            val parameters = first as PlaylistMakerParameters
            val context = second as Context
            // The input must be a Pair of a SpotifyPlaylist and an ArrayList of ids. Any other
            // shape throws ClassCastException.
            val pair = input as Pair<*, *>
            val playlist = pair.first as SpotifyPlaylist
            val ids = pair.second as ArrayList<*>
            val coverImage: Image? = parameters.coverImage
            // Without a chosen cover image, the cover is built from the playlist's tracks.
            val cover: Source<*> = if (coverImage == null) {
                // The track request is wrapped in a MapSource that feeds PlaylistCoverMapper. The
                // cover therefore depends on the playlist's tracks as returned by the API.
                val tracks = maker.spotify.api.getPlaylistTracks(playlist.id)
                val mapper = PlaylistCoverMapper(playlist, 0)
                MapSource(tracks, mapper)
            } else {
                // When a cover image is set, it is loaded with the given context and flat-mapped
                // through ImageFunctions with the maker and playlist.
                coverImage.load(context).flatMap(ImageFunctions(maker, playlist, 10))
            }
            val idsMapper = TrackFunctions(ids, 16)
            // Both cover paths end in the same TrackFunctions mapping over ids, so downstream code
            // receives the same kind of source whichever path was taken.
            MapSource(cover, idsMapper)
        }
        6 -> {
            val state = owner as AppState
            val repository = first as RemoteResourceRepository
            val version = second as String?
            PreferenceUtils.putLastUpdatedAt(state.preferences, repository.resourceType(), Date().time)
            val preferences = state.preferences
            val type: RemoteResourceType = repository.resourceType()
            val name = type.name
            val locale = Locale.ROOT
            // Lowercasing with Locale.ROOT keeps the key the same on every device locale. For
            // example, a type named PLAYLISTS always reads the key playlists_version.
            val lowerName = name.lowercase(locale)
            // A missing key yields null. When the version passed in is also null, the two compare
            // equal below, so an absent version on both sides counts as a match.
            val storedVersion = preferences.getString(lowerName + "_version", null)
            // Reuse the given value when it is still fresh and the stored version matches.
            if (!repository.isStale(input) && storedVersion == version) Source.just(input) else repository.fetch(input)
        }
        else -> {
            val application: Context = owner as FespliApplication
            val api = first as ApiClient
            val customer = second as Customer
            val key = input as StripePublishableKey
            // The publishable key and account id are configured first. The customer session and
            // client created after this line are then set up with that key and account already in
            // place.
            PaymentConfiguration.init(application.applicationContext, key.publishableKey, key.stripeAccountId)
            // The session gets an ephemeral key provider bound to this API client and customer, so
            // keys are fetched on behalf of that customer.
            CustomerSession.initCustomerSession(
                application.applicationContext,
                StripeEphemeralKeyProvider(api, customer)
            )
            val publishableKey = key.publishableKey
            val stripeAccountId = key.stripeAccountId
            // The returned client uses the same key and account id as the configuration above.
            Stripe(application.applicationContext, publishableKey, stripeAccountId)
        }
    }

    /**
     * api is declared once for the whole method and filled only when the fragment's store has an
     * AppState. If there is no store or no state, no request is sent.
     */
    override fun accept(value: Any?) {
        var api: ApiClient? = null
        when (caseId) {
            5 -> {
                val fragment = owner as ReservationOrderPaymentFragment
                val order = first as ReservationOrder
                val methodType = second as PaymentMethodType
                val confirmed = value as Boolean
                // The order is stored on the fragment before the confirmed check. A false value
                // therefore still updates the fragment's order and then does nothing else.
                fragment.order = order
                if (confirmed) {
                    // Ordinal 0 confirms through Stripe and ordinal 1 pays through the
                    // reservations API. Any other ordinal does nothing beyond storing the order.
                    val ordinal = methodType.ordinal
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            val orderId = order.id
                            val context = fragment.requireContext()
                            // The progress dialog is shown before the store lookup, whether or not
                            // an API client turns out to be available.
                            DialogHost.Dialogs.showProgress(
                                fragment, context, null,
                                fragment.requireContext().getString(com.quarizo.fes.R.string.progress_title)
                            )
                            val store: Store? = FragmentExtensions.getStore(fragment)
                            if (store != null) {
                                val state = store.state as AppState?
                                if (state != null) {
                                    api = state.api
                                }
                            }
                            if (api != null) {
                                // The pay request's results are delivered on the main thread. The
                                // observer is stored on the fragment's disposable field, replacing
                                // whatever was there.
                                val source = RxUtils.onMainThread(api.reservations.payOrder(orderId))
                                val onResult = PaymentFragmentCallbacks(fragment, 2)
                                val onError = PaymentFragmentErrorCallbacks(fragment, 2)
                                val onComplete: Actions.EmptyAction = Actions.EMPTY
                                val observer = CallbackObserver(onResult, onError, onComplete)
                                source.subscribe(observer)
                                fragment.disposable = observer
                            }
                        }
                    } else {
                        // The Stripe path needs both a payment method id from the session data and
                        // the order's client secret. If either is null, no dialog is shown and
                        // nothing is sent.
                        val sessionData: PaymentSessionData? = fragment.paymentSessionData
                        val paymentMethod: PaymentMethod? = sessionData?.paymentMethod
                        val id: String? = paymentMethod?.id
                        if (id != null) {
                            val clientSecret = order.clientSecret
                            if (clientSecret != null) {
                                val context = fragment.requireContext()
                                DialogHost.Dialogs.showProgress(
                                    fragment, context, null,
                                    fragment.requireContext().getString(com.quarizo.fes.R.string.progress_title)
                                )
                                val stripe: Stripe? = fragment.stripe
                                // The fragment is passed as the host of the confirmation. If the
                                // fragment has no Stripe client, the call is skipped after the
                                // progress dialog is already up.
                                stripe?.confirmPayment(
                                    fragment,
                                    ConfirmPaymentIntentParams.createWithPaymentMethodId(id, clientSecret)
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val fragment = owner as ReservationOrderDetailFragment
                val order = first as ReservationOrder
                val methodType = second as PaymentMethodType
                val confirmed = value as Boolean
                val context = fragment.context
                // Without an attached context this branch does nothing at all, not even storing
                // the order.
                if (context != null) {
                    fragment.order = order
                    if (confirmed) {
                        val date: Date? = order.expiresAt
                        // An order counts as expired only when expiresAt is strictly before now.
                        // With expiresAt 1000 and now 2000 it is expired, with equal values it is
                        // not, and a null expiry is never expired.
                        if (date != null && date.time < Clock.now()) {
                            DialogHost.Dialogs.showError(
                                fragment, context, null,
                                Error(ResourceStrings.getString(context, "payment_expired") ?: "Payment expired")
                            )
                        } else {
                            val ordinal = methodType.ordinal
                            if (ordinal != 0) {
                                if (ordinal == 1) {
                                    // The id is read back from fragment.order, which was set to
                                    // this order a few lines above.
                                    val orderId: Int? = fragment.order?.id
                                    if (orderId != null) {
                                        val requiredContext = fragment.requireContext()
                                        DialogHost.Dialogs.showProgress(
                                            fragment, requiredContext, null,
                                            fragment.requireContext()
                                                .getString(com.quarizo.fes.R.string.progress_title)
                                        )
                                        val store: Store? = FragmentExtensions.getStore(fragment)
                                        if (store != null) {
                                            val state = store.state as AppState?
                                            if (state != null) {
                                                api = state.api
                                            }
                                        }
                                        if (api != null) {
                                            // This uses the same pay request as the payment
                                            // fragment, but the result and error callbacks are
                                            // bound to the detail fragment.
                                            val source = RxUtils.onMainThread(api.reservations.payOrder(orderId))
                                            val onResult = DetailFragmentCallbacks(fragment, 1)
                                            val onError = DetailFragmentErrorCallbacks(fragment, 2)
                                            val onComplete: Actions.EmptyAction = Actions.EMPTY
                                            val observer = CallbackObserver(onResult, onError, onComplete)
                                            source.subscribe(observer)
                                            fragment.disposable = observer
                                        }
                                    }
                                }
                            } else {
                                val sessionData: PaymentSessionData? = fragment.paymentSessionData
                                val paymentMethod: PaymentMethod? = sessionData?.paymentMethod
                                val id: String? = paymentMethod?.id
                                if (id != null) {
                                    val clientSecret = order.clientSecret
                                    if (clientSecret != null) {
                                        val requiredContext = fragment.requireContext()
                                        DialogHost.Dialogs.showProgress(
                                            fragment, requiredContext, null,
                                            fragment.requireContext()
                                                .getString(com.quarizo.fes.R.string.progress_title)
                                        )
                                        val stripe: Stripe? = fragment.stripe
                                        stripe?.confirmPayment(
                                            fragment,
                                            ConfirmPaymentIntentParams.createWithPaymentMethodId(id, clientSecret)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // An unconfirmed value in the detail branch is not ignored. It confirms
                        // the order through confirmOrder rather than paying for it.
                        val orderId: Int? = fragment.order?.id
                        if (orderId != null) {
                            val requiredContext = fragment.requireContext()
                            DialogHost.Dialogs.showProgress(
                                fragment, requiredContext, null,
                                fragment.requireContext().getString(com.quarizo.fes.R.string.progress_title)
                            )
                            val store: Store? = FragmentExtensions.getStore(fragment)
                            if (store != null) {
                                val state = store.state as AppState?
                                if (state != null) {
                                    api = state.api
                                }
                            }
                            if (api != null) {
                                // The confirm request follows the same pattern as the pay
                                // requests: main-thread delivery, with the observer kept on the
                                // fragment's disposable field.
                                val source = RxUtils.onMainThread(api.reservations.confirmOrder(orderId))
                                val onResult = DetailFragmentOrderCallbacks(fragment, 1)
                                val onError = DetailFragmentOrderErrorCallbacks(fragment, 3)
                                val onComplete: Actions.EmptyAction = Actions.EMPTY
                                val observer = CallbackObserver(onResult, onError, onComplete)
                                source.subscribe(observer)
                                fragment.disposable = observer
                            }
                        }
                    }
                }
            }
        }
    }

    // Registers a capture callback that completes the future on the next capture result.
    override fun attach(completion: FutureAdapter.Completion<Any?>): Any {
        // Only first and second are read here, so caseId and owner play no part. first must also
        // be an InternalCameraDescription for the registration below.
        val cameraInfo = first as CameraDescription
        @Suppress("UNCHECKED_CAST")
        val callbacks = second as MutableList<Any?>
        val callback = CaptureResultCallback(completion, cameraInfo)
        // The callback is added to the given list before it is registered with the camera, so the
        // list holds it from the moment it can fire.
        callbacks.add(callback)
        (cameraInfo as InternalCameraDescription).addCaptureCallback(ExecutorProvider.direct(), callback)
        // The returned string only labels this attachment; the future is completed through the
        // completion passed to the callback.
        return "waitForCaptureResult"
    }

    /**
     * Every listener in the list must be a PlaybackListener; any other type throws
     * ClassCastException when the event is dispatched.
     */
    override fun invoke(listener: Any?) {
        (listener as PlaybackListener).onPlayerEvent()
    }
}
