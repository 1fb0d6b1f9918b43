/*
 * Bundles many small callbacks into one class: each instance holds a payload and an integer kind,
 * and each interface method casts the payload to the type its branch expects and acts on it. Which
 * method runs depends on the interface the caller uses. Within h, subscribe, apply, k and accept,
 * kind picks the branch, while g, run and b ignore kind and assume a single payload type. Branches
 * cover completer hand-off, RxJava sources and mapping functions (an HTTP upload, map markers, a
 * cart refresh), task continuations, and RxJava consumers that refresh fragments from API
 * responses or errors. Throwables raised inside apply are rethrown unchanged through sneakyThrow.
 */
package app.camera;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.CoinOrderData;
import com.solbevia.fespli.api.CoinOrderIncludedData;
import com.solbevia.fespli.api.CoinRelathionships;
import com.solbevia.fespli.api.NewsData;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.SpecialNewsData;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.AppleMusicLibraryPlaylist;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.CoinOrder;
import com.solbevia.fespli.model.CoinOrderable;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Media;
import com.solbevia.fespli.model.News;
import com.solbevia.fespli.model.SpecialNews;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.qr_scanner.QRScannerFragment;

import app.action.AppAction;
import app.callback.RallyFragment;
import app.coin.CoinExpirationFragment;
import app.coin.CoinTransactionFragment;
import app.address.CustomerInfoFragment;
import app.dispatch.ActionDispatcher;
import app.entity.StageEntity;
import app.error.ErrorHandler;
import app.fragment.FragmentUtils;
import app.medialist.MediaListFragment;
import app.news.NewsDetailFragment;
import app.news.NewsListFragment;
import app.notices.AlvatoFragment;
import app.notification.NotificationListFragment;
import app.velsarix.VelsaRixManager;
import app.questionnaire.QuestionnaireSurveyFragment;
import app.session.Session;
import app.state.CachedBitmapTarget;
import app.state.Choice;
import app.state.StageComparator;
import app.state.StageFilter;
import app.state.UserSpot;
import store.StateStore;

import unnamed.Coin;
import unnamed.CoinTransaction;
import unnamed.StringBuilders;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import com.squareup.picasso.Picasso;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shared callback target: {@link #kind} selects which handler runs against {@link #payload}.
 */
public final class ResultDispatcher implements x2.b_2.c_2, x.o_2.b_2, j6.q_2.a_2, k8.m_2.b_2, fa.a_2, fa.f_2, Consumer, Action, Function, ObservableOnSubscribe {
    /**
     * Chooses the branch in the methods that switch on it. The constructor does not check it, so a
     * kind that no case names falls to that method's default branch, which casts payload to the
     * default branch's type.
     */
    public final int kind;
    /**
     * Cast separately in every branch, so whoever creates the instance must pair kind and payload
     * type; a mismatch throws ClassCastException when the callback runs, not at construction.
     */
    public final Object payload;

    /**
     * Takes payload first and kind second, the reverse of the field order.
     */
    public ResultDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Receives a completer and returns a label string. Kinds 0, 2, 3 and 4 have their own cases,
     * and every other kind takes the default branch, so the payload must then be the default
     * branch's surface type.
     */
    @Override
    public final Object h(x2.b_2.a_2 completer) {
        switch (this.kind) {
            case 0: {
                // Passes the completer, with the flag true, to the object reached through the
                // payload's a.j chain. The label returned is fixed.
                final f0_2.f_2 torch = (f0_2.f_2) this.payload;
                torch.a.j.a(completer, true);
                return "TorchOn";
            }
            case 2: {
                // Stores the completer on the payload's field d, so the payload can complete it
                // later. The label includes the payload's toString.
                final x.o_2 control = (x.o_2) this.payload;
                control.d = completer;
                return "WaitForRepeatingRequestStart[" + control + "]";
            }
            case 3: {
                final y.c_2 cameraControl = (y.c_2) this.payload;
                // Does not complete anything on the calling thread: it queues a CallbackDispatcher
                // of kind 3 on the payload's executor d, which receives both the payload and the
                // completer.
                cameraControl.d.execute(new CallbackDispatcher(cameraControl, completer, 3));
                return "addCaptureRequestOptions";
            }
            case 4: {
                final z.x_2 pipeline = (z.x_2) this.payload;
                // Writes k while holding the payload's lock object h, so code that reads k under
                // the same lock sees the new completer. Returning from inside the block releases
                // the lock.
                synchronized (pipeline.h) {
                    pipeline.k = completer;
                    return "CaptureProcessorPipeline-close";
                }
            }
            default: {
                final a0.c0_2 surface = (a0.c0_2) this.payload;
                // Only the field write happens under lock a. The label is built after the lock is
                // released.
                synchronized (surface.a) {
                    surface.d = completer;
                }
                return "DeferrableSurface-termination(" + surface + ")";
            }
        }
    }

    /**
     * Ignores kind: the payload must be the n6.d0_2 type. Each call wraps flags in a new
     * n6.c1_2.b_2 and passes it to the listener object, which must be n6.c1_2.c_2.
     */
    @Override
    public final void g(Object listenerObject, k8.i_2 flags) {
        final n6.d0_2 player = (n6.d0_2) this.payload;
        final n6.c1_2.c_2 listener = (n6.c1_2.c_2) listenerObject;
        final n6.c1_2 owner = player.f;
        listener.i0(new n6.c1_2.b_2(flags));
    }

    /**
     * Kind 17 takes the image branch. Every other kind runs the stage-choice branch, which needs
     * an AppDatabase payload.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (this.kind) {
            case 17: {
                final Image image = (Image) this.payload;
                final Image.Companion companion = Image.Companion;
                // Fails fast if the payload is null, before any image request is started.
                Intrinsics.checkNotNullParameter(image, "this$0");
                // Hands the emitter and URL to a CachedBitmapTarget. Any onNext or error therefore
                // comes from that target once the load finishes, not from this method, which
                // returns right away.
                Picasso.get().load(image.url).into(new CachedBitmapTarget(emitter, image.url));
                return;
            }
            default: {
                final AppDatabase appDatabase = (AppDatabase) this.payload;
                Intrinsics.checkNotNullParameter(appDatabase, "$db");
                // Reads every stage synchronously on the thread that subscribes, so subscription
                // must not happen on a thread where database access is disallowed.
                final List stages = appDatabase.stageDao().getAll();
                // The list always starts with AllStage. With 3 stages the emitted list holds 4
                // choices; with 0 or 1 stage it holds only AllStage, because the if below skips
                // appending.
                final ArrayList chooseList = CollectionsKt.arrayListOf(new Choice[] { StageFilter.AllStage.INSTANCE });
                // The stage filter is only offered when there is more than one stage
                if (stages.size() > 1) {
                    // sortedWith returns a new sorted list, so the list returned by the DAO is not
                    // reordered.
                    final Iterable sorted = CollectionsKt.sortedWith(stages, new StageComparator<>());
                    // Sizes the list from the source when it is a Collection, or with 10
                    // otherwise; this only presizes storage.
                    final ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                    for (StageEntity stage2 : (Iterable<StageEntity>) sorted) {
                        list.add(new StageFilter.NamedStage(stage2.id, stage2.name));
                    }
                    // Copies the named stages into a second list before appending them to
                    // chooseList; the order produced by the comparator is kept.
                    final ArrayList items = new ArrayList<>();
                    CollectionsKt.toCollection(list, items);
                    chooseList.addAll(items);
                }
                final io.reactivex.rxjava3.core.ObservableEmitter createEmitter = (io.reactivex.rxjava3.core.ObservableEmitter) emitter;
                // Emits exactly one list and then completes, so subscribers see a single value.
                createEmitter.onNext(chooseList);
                createEmitter.onComplete();
                return;
            }
        }
    }

    /**
     * Ignores kind and needs a CustomerInfoFragment payload. Fills the state, city and line1
     * fields, in that order, from the fragment's current address.
     */
    @Override
    public final void run() {
        final CustomerInfoFragment customerInfoFragment = (CustomerInfoFragment) this.payload;
        final CustomerInfoFragment.Companion companion = CustomerInfoFragment.Companion;
        Intrinsics.checkNotNullParameter(customerInfoFragment, "this$0");
        final TextView stateInput = customerInfoFragment.stateInput;
        // An unset view field throws UninitializedPropertyAccessException. The following throw
        // null is never reached and only tells the compiler the branch ends. If a later field is
        // unset, the fields filled before it keep their new text.
        if (stateInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateInput");
            throw null;
        }
        // getAddress is called again for each field. A null address sets the field's text to null,
        // clearing it, instead of leaving the old value.
        final CustomerAddress stateAddress = customerInfoFragment.getAddress();
        stateInput.setText(stateAddress == null ? null : stateAddress.getState());
        final TextView cityInput = customerInfoFragment.cityInput;
        if (cityInput == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cityInput");
            throw null;
        }
        final CustomerAddress cityAddress = customerInfoFragment.getAddress();
        cityInput.setText(cityAddress == null ? null : cityAddress.getCity());
        final TextView line1Input = customerInfoFragment.line1Input;
        if (line1Input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("line1Input");
            throw null;
        }
        final CustomerAddress line1Address = customerInfoFragment.getAddress();
        line1Input.setText(line1Address != null ? line1Address.getLine1() : null);
    }

    /**
     * The whole switch sits in a try, so any Throwable, including the checked IOException from the
     * HTTP branch, leaves through sneakyThrow without being wrapped. Kinds 6, 7, 16, 19 and 20
     * have cases, and every other kind returns the playlist payload.
     */
    @Override
    public final Object apply(final Object input) {
        try {
            switch (this.kind) {
                case 7: {
                    final j6.q_2 eventStore = (j6.q_2) this.payload;
                    final Cursor cursor = (Cursor) input;
                    final y5.b_2 encoding = j6.q_2.R1;
                    Objects.requireNonNull(eventStore);
                    // Each row gives an int from column 0 and a string from column 1, and both are
                    // passed to eventStore.f with MESSAGE_TOO_OLD. An empty cursor makes no calls.
                    // The function's result is always null.
                    while (cursor.moveToNext()) {
                        final int value = cursor.getInt(0);
                        final String key = cursor.getString(1);
                        eventStore.f(value, f6.c_2.a_2.MESSAGE_TOO_OLD, key);
                    }
                    return null;
                }
                case 6: {
                    final z5.b_2 backend = (z5.b_2) this.payload;
                    final z5.b_2.a_2 request = (z5.b_2.a_2) input;
                    Objects.requireNonNull(backend);
                    g6.a_2.e("Making request to: %s", request.a);
                    final HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms, that is 30 s. The read timeout
                    // comes from the backend's g_2 field.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g_2);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically, so a 301, 302 or 307 reaches the
                    // code below and comes back as a result carrying the Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request carries a key; a null key
                    // sends the request without it.
                    final String apiKey = request.c;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Write the gzipped request body; connection and encoding failures map to 500 and 400
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream stream = new GZIPOutputStream(outputStream)) {
                        // The body goes through GZIP before reaching the connection.
                        // Try-with-resources closes the GZIP stream first, which writes its
                        // trailer, and this must finish before getResponseCode below, or the
                        // server would get an incomplete body.
                        backend.a.b(request.b, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        // ConnectException and UnknownHostException are IOExceptions, so they must
                        // be caught before the broader IOException clause. Otherwise a host that
                        // cannot be reached would be reported as 400 instead of 500.
                        g6.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new z5.b_2.b_3(500, null, 0L);
                    } catch (oc.b_2 | IOException e) {
                        // Write failures other than the connection errors above, and oc.b_2, turn
                        // into a 400 result with no URL and 0.
                        g6.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new z5.b_2.b_3(400, null, 0L);
                    }
                    // Reading the status code completes the exchange. Failures here are not caught
                    // locally and leave through the outer try as-is.
                    final int responseCode = connection.getResponseCode();
                    g6.a_2.e("Status Code: %d", responseCode);
                    g6.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    g6.a_2.a("CctTransportBackend", "Content-Encoding: %s",
                            connection.getHeaderField("Content-Encoding"));
                    // Only 301, 302 and 307 count as redirects. A 308, for example, falls to the
                    // next check and is returned as a plain status with no URL.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        final String location = connection.getHeaderField("Location");
                        return new z5.b_2.b_3(responseCode, new URL(location), 0L);
                    }
                    // Any status other than 200 and the three redirects returns its code with a
                    // null URL and 0, without reading the body. For example, a 404 gives (404,
                    // null, 0).
                    if (responseCode != 200) {
                        return new z5.b_2.b_3(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the response's Content-Encoding header is
                    // exactly gzip. Otherwise it is read as is.
                    try (InputStream inputStream = connection.getInputStream();
                            InputStream body = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                    ? new GZIPInputStream(inputStream)
                                    : inputStream) {
                        // Parses the body with a6.n_2.a, casts the result to a6.h_2, and uses its
                        // field a as the long in the returned result.
                        final long responseValue = ((a6.h_2) a6.n_2.a(new BufferedReader(new InputStreamReader(body)))).a;
                        return new z5.b_2.b_3(responseCode, null, responseValue);
                    }
                }
                case 20: {
                    // Builds a map marker at the spot's location, using the name as both title and
                    // snippet and the emitted bitmap as the icon. Kind 19 does the same through
                    // Spot's getters.
                    final UserSpot userSpot = (UserSpot) this.payload;
                    final Bitmap bitmap = (Bitmap) input;
                    final UserSpot.Companion companion = UserSpot.Companion;
                    Intrinsics.checkNotNullParameter(userSpot, "this$0");
                    Intrinsics.checkNotNullParameter(bitmap, "it");
                    final MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(userSpot.location.toLatLng());
                    markerOptions.title(userSpot.name).snippet(userSpot.name);
                    markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
                    return markerOptions;
                }
                case 19: {
                    final Spot spot = (Spot) this.payload;
                    final Bitmap bitmap = (Bitmap) input;
                    final Spot.Companion companion = Spot.Companion;
                    Intrinsics.checkNotNullParameter(spot, "this$0");
                    Intrinsics.checkNotNullParameter(bitmap, "it");
                    final MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(spot.getLocation().toLatLng());
                    markerOptions.title(spot.getName()).snippet(spot.getName());
                    markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
                    return markerOptions;
                }
                case 16: {
                    final Session session = (Session) this.payload;
                    final APIResource apiResource = (APIResource) input;
                    Intrinsics.checkNotNullParameter(session, "this$0");
                    Intrinsics.checkNotNullParameter(apiResource, "it");
                    // The CartUpdated action is dispatched before the cart is returned, so every
                    // emission that reaches this function updates the app state as a side effect,
                    // even if nothing downstream uses the value.
                    final Cart cart = Cart.Companion.fromResponse(apiResource);
                    ((ActionDispatcher) session.dispatcher).dispatch(new AppAction.CartUpdated(cart));
                    return cart;
                }
                // The Unit input only signals that an earlier step finished. It is discarded and
                // replaced by the playlist payload.
                default: {
                    final AppleMusicLibraryPlaylist playlist = (AppleMusicLibraryPlaylist) this.payload;
                    final Unit unit = (Unit) input;
                    Intrinsics.checkNotNullParameter(playlist, "$playlist");
                    Intrinsics.checkNotNullParameter(unit, "it");
                    return playlist;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword here only lets the compiler see that
            // the branch ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ignores kind and needs a FirebaseMessaging payload. subscriber.g is called only when the
     * payload's g.b() returns true; otherwise the result is dropped.
     */
    @Override
    public final void b(final Object result) {
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.payload;
        final bd.g0_2 subscriber = (bd.g0_2) result;
        if (firebaseMessaging.g.b()) {
            subscriber.g();
        }
    }

    /**
     * Kind 9 has its own case, and every other kind forwards the task's outcome to a fa.j_2
     * payload.
     */
    @Override
    public final Object k(final fa.i_2 task) {
        switch (this.kind) {
            case 9: {
                Objects.requireNonNull((dc.f0_2) this.payload);
                boolean enqueued;
                // When task.o() is true, the report from task.k() is logged, its file is deleted,
                // and true is returned. A failed delete is only logged and still returns true.
                if (task.o()) {
                    final dc.x_2 report = (dc.x_2) task.k();
                    final x0.m0 logger = x0.m0.d;
                    logger.x(StringBuilders.of("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(report.c()).toString());
                    final File file = report.b();
                    if (file.delete()) {
                        logger.x(StringBuilders.of("Deleted report file: ").append(file.getPath()).toString());
                    } else {
                        logger.e1(StringBuilders.of("Crashlytics could not delete report file: ")
                                .append(file.getPath()).toString(), null);
                    }
                    enqueued = true;
                } else {
                    // The exception from task.j() goes with the warning, and the boxed false
                    // becomes the continuation's result.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                            task.j());
                    enqueued = false;
                }
                return enqueued;
            }
            default: {
                final fa.j_2 source = (fa.j_2) this.payload;
                final ExecutorService executor = dc.h0_2.a;
                // When task.o() is true, task.k() is passed to source.d. Otherwise the exception
                // from task.j() is passed to source.c. The continuation itself always returns
                // null.
                if (task.o()) {
                    source.d(task.k());
                } else {
                    final Exception exception = task.j();
                    // A task that reaches this path with no exception throws NullPointerException
                    // here instead of passing null to source.c.
                    Objects.requireNonNull(exception);
                    source.c(exception);
                }
                return null;
            }
        }
    }

    /**
     * Kinds 12, 13, 15 and 21 to 28 have cases, and every other kind is handled as a RallyFragment
     * Boolean result, the same way as kind 27.
     */
    @Override
    public final void accept(final Object result) {
        switch (this.kind) {
            case 28: {
                final QuestionnaireSurveyFragment questionnaireSurveyFragment = (QuestionnaireSurveyFragment) this.payload;
                final Throwable t = (Throwable) result;
                final QuestionnaireSurveyFragment.Companion companion = QuestionnaireSurveyFragment.Companion;
                Intrinsics.checkNotNullParameter(questionnaireSurveyFragment, "this$0");
                // Closes any dialog still showing before the error is displayed, so the error does
                // not appear behind it.
                final AppCompatDialog dialog = questionnaireSurveyFragment.getAlertDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the error arrives.
                final Context requireContext = questionnaireSurveyFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(t, "it");
                ErrorHandler.DefaultImpls.showError(questionnaireSurveyFragment, requireContext, null, t);
                return;
            }
            case 27: {
                final Fragment qrScannerFragment = (QRScannerFragment) this.payload;
                final Boolean granted = (Boolean) result;
                final QRScannerFragment.Companion companion = QRScannerFragment.Companion;
                Intrinsics.checkNotNullParameter(qrScannerFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(granted, "it");
                // True calls n9.c0_2.F2 with the fragment's context. False pops the parent
                // manager's back stack, leaving the screen; the pop is queued, not run
                // immediately.
                if (granted) {
                    final Context requireContext = qrScannerFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    n9.c0_2.F2(requireContext);
                } else {
                    qrScannerFragment.getParentFragmentManager().popBackStack();
                }
                return;
            }
            case 25: {
                final VelsaRixManager velsaRixManager = (VelsaRixManager) this.payload;
                final List list = (List) result;
                final VelsaRixManager instance = VelsaRixManager.INSTANCE;
                Intrinsics.checkNotNullParameter(velsaRixManager, "this$0");
                // The list must be non-null. It is then copied into a new ArrayList, so later
                // changes to the emitted list do not reach cartItems.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Both fields are static on VelsaRixManager, not on the payload instance. The
                // cart list is replaced first, then refreshRequested is cleared.
                VelsaRixManager.cartItems = new ArrayList(list);
                VelsaRixManager.refreshRequested = false;
                return;
            }
            case 24: {
                final NotificationListFragment notificationListFragment = (NotificationListFragment) this.payload;
                final Throwable t = (Throwable) result;
                Intrinsics.checkNotNullParameter(notificationListFragment, "this$0");
                final SwipeRefreshLayout swipeRefreshLayout = notificationListFragment.swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                // Stops the refresh spinner before logging. On failure the list keeps whatever
                // items it already had.
                swipeRefreshLayout.setRefreshing(false);
                os.a_2.a(Intrinsics.stringPlus("Failed to fetch notifications ", t));
                return;
            }
            case 23: {
                final AlvatoFragment alvatoFragment = (AlvatoFragment) this.payload;
                final APIResource apiResource = (APIResource) result;
                Intrinsics.checkNotNullParameter(alvatoFragment, "this$0");
                // The new special news must be set before updateItems, so the rebuilt items read
                // the new data.
                alvatoFragment.setSpecialNews(new SpecialNews((SpecialNewsData) apiResource.data));
                alvatoFragment.updateItems();
                return;
            }
            case 22: {
                final NewsListFragment newsListFragment = (NewsListFragment) this.payload;
                final Throwable t = (Throwable) result;
                Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
                final SwipeRefreshLayout swipeRefreshLayout = newsListFragment.swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                // As with notifications, only the spinner is reset and the failure is logged with
                // the throwable's string form. The shown news is left untouched.
                swipeRefreshLayout.setRefreshing(false);
                os.a_2.a(Intrinsics.stringPlus("Failed to fetch news ", t));
                return;
            }
            case 21: {
                final NewsDetailFragment newsDetailFragment = (NewsDetailFragment) this.payload;
                final APIResource apiResource = (APIResource) result;
                final NewsDetailFragment.Companion companion = NewsDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(newsDetailFragment, "this$0");
                // setUpdatedNews receives the new News, and whatever it returns is what gets bound
                // to the views.
                newsDetailFragment.bindNews(newsDetailFragment.setUpdatedNews(new News((NewsData) apiResource.data)));
                return;
            }
            case 15: {
                final MediaListFragment mediaListFragment = (MediaListFragment) this.payload;
                final APIResource apiResource = (APIResource) result;
                final MediaListFragment.Companion companion = MediaListFragment.Companion;
                Intrinsics.checkNotNullParameter(mediaListFragment, "this$0");
                // Replaces the whole list rather than merging, so media missing from the response
                // disappear from the grid.
                mediaListFragment.items.clear();
                final ArrayList<Media> items = mediaListFragment.items;
                final Media.Companion mediaCompanion = Media.Companion;
                Intrinsics.checkNotNullExpressionValue(apiResource, "it");
                items.addAll(mediaCompanion.toMediaList(apiResource));
                // updateGrid runs before the adapter is told of the change. If recyclerView is
                // unset, the exception is thrown after items were already replaced and before the
                // store dispatch.
                mediaListFragment.updateGrid();
                final RecyclerView recyclerView = mediaListFragment.recyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                // A missing adapter skips the notify, and the store dispatch and spinner reset
                // still run.
                final RecyclerView.g adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                final StateStore store = FragmentUtils.getStore(mediaListFragment);
                if (store != null) {
                    // The action carries the fragment's own items list, not a copy taken here.
                    store.dispatch(new AppAction.LoadMedia(mediaListFragment.items));
                }
                final SwipeRefreshLayout swipeRefreshLayout = mediaListFragment.swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                // The spinner is reset only after all of the above succeed, so an exception
                // earlier leaves it spinning.
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 13: {
                final CoinTransactionFragment coinTransactionFragment = (CoinTransactionFragment) this.payload;
                final APIResource apiResource = (APIResource) result;
                final CoinTransactionFragment.Companion companion = CoinTransactionFragment.Companion;
                Intrinsics.checkNotNullParameter(coinTransactionFragment, "this$0");
                final SwipeRefreshLayout swipeRefreshLayout = coinTransactionFragment.swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                // Unlike the media branch, the spinner stops before the list is rebuilt.
                swipeRefreshLayout.setRefreshing(false);
                coinTransactionFragment.getItems().clear();
                final ArrayList items = coinTransactionFragment.getItems();
                Intrinsics.checkNotNullExpressionValue(apiResource, "it");
                // Each data element becomes one CoinTransaction, in response order. An empty data
                // array leaves the list empty, and updateEmptyState then sees zero items.
                final Iterable iterable = (Iterable) apiResource.data;
                final ArrayList transactions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (APIResourceData apiResourceData : (Iterable<APIResourceData>) iterable) {
                    transactions.add(new CoinTransaction(apiResourceData));
                }
                items.addAll(new ArrayList(transactions));
                coinTransactionFragment.updateEmptyState();
                return;
            }
            case 12: {
                final CoinExpirationFragment coinExpirationFragment = (CoinExpirationFragment) this.payload;
                final APIResource apiResource = (APIResource) result;
                final CoinExpirationFragment.Companion companion = CoinExpirationFragment.Companion;
                Intrinsics.checkNotNullParameter(coinExpirationFragment, "this$0");
                final SwipeRefreshLayout swipeRefreshLayout = coinExpirationFragment.swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
                swipeRefreshLayout.setRefreshing(false);
                coinExpirationFragment.getItems().clear();
                final ArrayList items = coinExpirationFragment.getItems();
                Intrinsics.checkNotNullExpressionValue(apiResource, "it");
                final CoinOrder.Companion orderCompanion = CoinOrder.Companion;
                // A response without included data is treated as an empty list. No orders can then
                // be built, so every coin gets a null order.
                List included = (List) apiResource.included;
                if (included == null) {
                    included = EmptyList.INSTANCE;
                }
                Objects.requireNonNull(orderCompanion);
                // Orderables are built from the same included list that is scanned below for
                // orders.
                final List<CoinOrderable> orderables = CoinOrderable.Companion.fromIncluded(included);
                // Pair each included order with the orderable its relationship points to
                final ArrayList orders = new ArrayList<>();
                for (CoinOrderIncludedData coinOrderIncludedData : (List<CoinOrderIncludedData>) included) {
                    CoinOrder coinOrder = null;
                    // Included entries that are not CoinOrderData are skipped. An order whose
                    // orderable cannot be found is dropped, not kept with a null orderable.
                    if (coinOrderIncludedData instanceof CoinOrderData) {
                        CoinOrderable orderable = null;
                        for (Object candidate : (ArrayList) orderables) {
                            final int orderableId = ((CoinOrderable) candidate).getId();
                            final APIResource reference = ((CoinOrderData) coinOrderIncludedData).getRelationships().getOrderable();
                            PartialResourceData partialResourceData;
                            String id;
                            Integer parsedId;
                            // Matches when the order's orderable relationship id, parsed as an
                            // int, equals the candidate's id. For example, id "7" matches
                            // orderable 7, while "abc" or a missing id never matches. The first
                            // match wins.
                            if (reference != null && (partialResourceData = (PartialResourceData) reference.data) != null
                                    && (id = partialResourceData.id) != null && (parsedId = StringsKt.toIntOrNull(id)) != null
                                    && orderableId == parsedId.intValue()) {
                                orderable = (CoinOrderable) candidate;
                                break;
                            }
                        }
                        if (orderable != null) {
                            coinOrder = new CoinOrder((CoinOrderData) coinOrderIncludedData, orderable);
                        }
                    }
                    if (coinOrder != null) {
                        orders.add(coinOrder);
                    }
                }
                // Attach to each coin the order referenced by its relationship, if any
                final Iterable iterable = (Iterable) apiResource.data;
                final ArrayList coins = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (APIResourceData apiResourceData : (Iterable<APIResourceData>) iterable) {
                    CoinOrder matchedOrder = null;
                    // Each coin scans the orders built above. For example, a coin whose coinOrder
                    // relationship id is "5" gets the first order with id 5, and with no match the
                    // coin is still added with a null order.
                    for (Object candidate : orders) {
                        final CoinOrder entry = (CoinOrder) candidate;
                        final CoinRelathionships coinRelathionships = (CoinRelathionships) apiResourceData.relationships;
                        if (coinRelathionships != null) {
                            final APIResource reference = coinRelathionships.coinOrder;
                            if (reference != null) {
                                final PartialResourceData partialResourceData = (PartialResourceData) reference.data;
                                if (partialResourceData != null) {
                                    final String orderId = partialResourceData.id;
                                    if (orderId != null) {
                                        final Integer parsedId = StringsKt.toIntOrNull(orderId);
                                        final int value = entry.getId();
                                        if (parsedId != null && parsedId.intValue() == value) {
                                            matchedOrder = entry;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    coins.add(new Coin(apiResourceData, matchedOrder));
                }
                // Coins are added in response order after the list was cleared, then the empty
                // state is refreshed.
                items.addAll(new ArrayList(coins));
                coinExpirationFragment.updateEmptyState();
                return;
            }
            default: {
                final Fragment rallyFragment = (RallyFragment) this.payload;
                final Boolean granted = (Boolean) result;
                final RallyFragment.Companion companion = RallyFragment.Companion;
                Intrinsics.checkNotNullParameter(rallyFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(granted, "it");
                // Same handling as kind 27: a true result calls n9.c0_2.F2 with the context, and
                // false pops the back stack.
                if (granted) {
                    final Context requireContext = rallyFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    n9.c0_2.F2(requireContext);
                } else {
                    rallyFragment.getParentFragmentManager().popBackStack();
                }
                return;
            }
        }
    }

    /** Rethrows a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure. At the call site T is inferred as
        // RuntimeException, so callers need no throws clause, while the original throwable,
        // checked or not, propagates unchanged. The RuntimeException return type lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }
}
