/*
 * Bundles many small callbacks into one class: each instance captures a target object and an
 * integer kind, and each interface method casts the target to the type its branch expects and runs
 * that branch. The reactive-stream methods apply and accept turn API responses into model objects,
 * push them to the app's state store as dispatched actions, and update fragments, map overlays and
 * refresh indicators. The other methods do several jobs. They hand completers to objects that use
 * them later, register an analytics listener for crash reporting, forward payloads to listeners,
 * derive display frame timing, and relay task outcomes. Calls share no state beyond the two final
 * fields, so a kind that does not match the target's type fails with a ClassCastException at the
 * first cast.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.AppAction;
import app.checkout2.CheckoutPaymentFragment2;
import store.StateStore;
import entity.MySpot;
import errors.ErrorHandler;
import app.home.UserFragment;
import app.news.NewsListFragment;
import app.notification.NotificationListFragment;
import app.partydetail.PartyInvitationFragment;
import app.velsarix.PhotoDetailFragment;
import app.pickupdate.PickupDateCategoryFragment;
import session.Session;
import app.spots.MapFragment;
import app.spots.SpotListItem;
import app.state.GroupOrderComparator;
import app.state.MapState;
import app.state.UserSpot;
import app.dialog.FespliStore;
import app.fragment.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.NewsData;
import com.solbevia.fespli.api.PhotoData;
import com.solbevia.fespli.api.ShopData;
import com.solbevia.fespli.api.ShopOrderableData;
import com.solbevia.fespli.model.AppleMusicLibraryPlaylist;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.News;
import com.solbevia.fespli.model.Notification;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Photo;
import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.ShopOrderable;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.User;
import com.stripe.android.EphemeralKeyUpdateListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import androidx.camera.core.ImageCapture;

/**
 * One class implements all these callback interfaces; each method relies only on target and, where
 * it switches, on kind.
 */
public final class CallbackAdapter implements x2.b_2.c_2, t0_2.a_2, ImageCapture.h_3.b_2, k6.b_2.a_2, k8.m_2.a_2,
        e7.r_2.f_2, p7.v_2.a_2, l8.l_2.b_2.a_2, vc.a_2.a_3, fa.a_2, fa.d_2, Consumer, Function {
    /**
     * The captured object every callback acts on; its runtime type differs per kind, for example a
     * Session for kind 21 in apply or a MapFragment for kind 20 in accept.
     */
    public final Object target;
    // Selects which callback body runs for the captured target.
    public final int kind;

    /**
     * Stores the pair without checks; a null target is accepted here and fails only at the first
     * null check or dereference in the branch that later runs.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Under the lock on field a, calls l with field g only while field l equals 5, so a call in
     * any other state does nothing; the lock keeps the check and the call together against other
     * code synchronized on the same object.
     */
    public final void a() {
        e1_2 captureSession = (e1_2) this.target;
        synchronized (captureSession.a) {
            if (captureSession.l == 5) {
                captureSession.l(captureSession.g);
            }
            return;
        }
    }

    /**
     * Mapping step for reactive streams: kinds 21 to 23 have their own branches and every other
     * kind falls to the playlist pairing in default, so the returned type depends on kind.
     */
    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 21:
                {
                    Session session = (Session) this.target;
                    APIResource response = (APIResource) value;
                    // These checks throw when the captured session or the emitted response is
                    // null, before any conversion runs.
                    Intrinsics.checkNotNullParameter(session, "this$0");
                    Intrinsics.checkNotNullParameter(response, "it");
                    // The cart is both dispatched and returned, so downstream operators receive
                    // the same Cart that CartUpdated carried.
                    Cart cart = Cart.Companion.fromResponse(response);
                    ((FespliStore) session.store).dispatch(new AppAction.CartUpdated(cart));
                    return cart;
                }
            case 22:
                {
                    Location location = (Location) this.target;
                    Bitmap bitmap = (Bitmap) value;
                    Intrinsics.checkNotNullParameter(location, "this$0");
                    Intrinsics.checkNotNullParameter(bitmap, "it");
                    // Builds marker options placed at the captured location and drawn with the
                    // emitted bitmap; nothing is added to a map here, the options are only
                    // returned.
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(location.toLatLng());
                    markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap));
                    return markerOptions;
                }
            case 23:
                {
                    MapState mapState = (MapState) this.target;
                    List<MySpot> mySpots = (List) value;
                    Intrinsics.checkNotNullParameter(mapState, "this$0");
                    Intrinsics.checkNotNullParameter(mySpots, "entities");
                    // Keeps only entities whose selected flag is true; for example, three entities
                    // with two selected leave two.
                    ArrayList filteredMySpots = new ArrayList<>();
                    for (Object object : mySpots) {
                        MySpot mySpot = (MySpot) object;
                        if (mySpot.selected) {
                            filteredMySpots.add(object);
                        }
                    }
                    ArrayList ungroupedSpots = new ArrayList<>();
                    for (MySpot item : (ArrayList<MySpot>) filteredMySpots) {
                        Spot spot = mapState.findSpotById(item.getSpotId());
                        SpotListItem.SpotItem spotItem;
                        // Selected entities whose spot id is not found in the map state are
                        // dropped rather than failing, so two selected entities with one unknown
                        // id yield one SpotItem.
                        if (spot == null) {
                            spotItem = null;
                        }
                        else {
                            spotItem = new SpotListItem.SpotItem(item, spot);
                        }
                        if (spotItem != null) {
                            ungroupedSpots.add(spotItem);
                        }
                    }
                    ArrayList sortedItems = new ArrayList(ungroupedSpots);
                    // Every user spot is appended after the resolved spots whatever its selection,
                    // with the list presized to the collection's size or to 10 when userSpots is
                    // not a Collection.
                    Iterable userSpots = mapState.userSpots;
                    Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userSpots, 10));
                    for (Object item : userSpots) {
                        collection.add(new SpotListItem.UserSpotItem((UserSpot) item));
                    }
                    sortedItems.addAll(collection);
                    // The final order comes from GroupOrderComparator; sortedWith is stable, so
                    // the append order above only decides between elements the comparator treats
                    // as equal.
                    return CollectionsKt.sortedWith(sortedItems, new GroupOrderComparator<>());
                }
            default:
                {
                    // Pairs each emitted playlist with the same captured list; the list is not
                    // copied, so every Pair refers to one instance.
                    ArrayList arrayList = (ArrayList) this.target;
                    AppleMusicLibraryPlaylist appleMusicLibraryPlaylist = (AppleMusicLibraryPlaylist) value;
                    Intrinsics.checkNotNullParameter(arrayList, "$i");
                    Intrinsics.checkNotNullParameter(appleMusicLibraryPlaylist, "it");
                    return new Pair<>(appleMusicLibraryPlaylist, arrayList);
                }
        }
    }

    /**
     * Consumer step: shop starts as null so kind 18 leaves it null when the response has no
     * included data; kinds other than those listed fall to the error display in default.
     */
    @Override
    public final void accept(Object value) {
        Shop shop = null;
        switch (this.kind) {
            case 17:
                {
                    EphemeralKeyUpdateListener keyUpdateListener = (EphemeralKeyUpdateListener) this.target;
                    Throwable throwable = (Throwable) value;
                    Intrinsics.checkNotNullParameter(keyUpdateListener, "$keyUpdateListener");
                    String message = throwable.getMessage();
                    // Reports the failure with code 0 and a fixed fallback text when the throwable
                    // has no message, so the listener never receives a null message.
                    keyUpdateListener.onKeyUpdateFailure(0, message == null ? "Failed to prepare payment backend" : message);
                    return;
                }
            case 18:
                {
                    CheckoutPaymentFragment2 checkoutFragment = (CheckoutPaymentFragment2) this.target;
                    APIResource response = (APIResource) value;
                    Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(response, "resp");
                    // Orderable and shop are both set before populateItems runs, and the coin
                    // check comes after so it sees the populated state.
                    checkoutFragment.orderable = new ShopOrderable((ShopOrderableData) response.data);
                    Iterable data2 = (List) response.included;
                    // Only the first included entry becomes the shop; when included is null or
                    // empty the fragment's shop is set to null.
                    if (data2 != null) {
                        Collection collection2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data2, 10));
                        for (Object item : data2) {
                            collection2.add(new Shop((ShopData) item));
                        }
                        shop = (Shop) CollectionsKt.firstOrNull(collection2);
                    }
                    checkoutFragment.shop = shop;
                    checkoutFragment.populateItems();
                    if (checkoutFragment.isCoinInsufficient()) {
                        checkoutFragment.showCoinNotEnoughDialog();
                    }
                    return;
                }
            case 19:
                {
                    UserFragment userFragment = (UserFragment) this.target;
                    APIResource apiRes = (APIResource) value;
                    Intrinsics.checkNotNullParameter(userFragment, "this$0");
                    // The progress dialog is dismissed before the response is handled, so it
                    // closes even when no store is available.
                    AppCompatDialog dialog = userFragment.getProgressDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Intrinsics.checkNotNullExpressionValue(apiRes, "it");
                    // Two separate User objects are built from one response, one for Leaved and
                    // one for SignedOut, dispatched in that order; each dispatch is skipped when
                    // the fragment yields no store.
                    User user = new User(apiRes);
                    StateStore stateStore = FragmentUtils.getStore(userFragment);
                    if (stateStore != null) {
                        stateStore.dispatch(new AppAction.Leaved(user));
                    }
                    User other = new User(apiRes);
                    StateStore stateStore2 = FragmentUtils.getStore(userFragment);
                    if (stateStore2 != null) {
                        stateStore2.dispatch(new AppAction.SignedOut(other));
                    }
                    return;
                }
            case 20:
                {
                    MapFragment mapFragment = (MapFragment) this.target;
                    Iterable markerHandles = (ArrayList) value;
                    Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                    // Overlays are appended to the fragment's existing list without clearing it,
                    // so repeated emissions accumulate entries.
                    List list = mapFragment.groundOverlayMarkers;
                    Intrinsics.checkNotNullExpressionValue(markerHandles, "it");
                    Collection collection = new ArrayList<>();
                    for (GroundOverlayOptions options : (Iterable<GroundOverlayOptions>) markerHandles) {
                        GoogleMap map = mapFragment.getMap();
                        GroundOverlay overlay;
                        // The map is fetched for each option; when it is null that option is
                        // skipped, so an emission that arrives with no map adds nothing to the
                        // list.
                        if (map == null) {
                            overlay = null;
                        } else {
                            overlay = map.a(options);
                        }
                        if (overlay != null) {
                            collection.add(overlay);
                        }
                    }
                    list.addAll(collection);
                    return;
                }
            case 24:
                {
                    NewsListFragment newsListFragment = (NewsListFragment) this.target;
                    APIResource response = (APIResource) value;
                    Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
                    // The list is cleared and refilled in place rather than replaced, so any
                    // holder of this list instance sees the new items.
                    newsListFragment.newsItems.clear();
                    ArrayList newsItems = newsListFragment.newsItems;
                    Intrinsics.checkNotNullExpressionValue(response, "it");
                    Iterable data = (Iterable) response.data;
                    // Every element of data becomes a News; data is dereferenced by the loop, so
                    // the response must carry a non-null data list.
                    Collection temp2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                    for (Object item : data) {
                        temp2.add(new News((NewsData) item));
                    }
                    newsItems.addAll(temp2);
                    RecyclerView recyc = newsListFragment.recyclerView;
                    String recyclerView = "recyclerView";
                    // If recyclerView is uninitialized this throws after the list was already
                    // refilled, and the store dispatch and refresh reset below are skipped.
                    if (recyc == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(recyclerView);
                        throw null;
                    }
                    RecyclerView.Adapter adapter = recyc.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    StateStore stateStore3 = FragmentUtils.getStore(newsListFragment);
                    if (stateStore3 != null) {
                        // This is a new copy of the fragment's list, so later changes to
                        // newsItems are not visible through the dispatched action.
                        ArrayList<News> copy = new ArrayList<>(newsListFragment.newsItems);
                        stateStore3.dispatch(new AppAction.LoadNewsItems(copy));
                    }
                    SwipeRefreshLayout swipeRefreshLayout = newsListFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                        throw null;
                    }
                    // The pull-to-refresh indicator is stopped only after the data and adapter are
                    // updated.
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
            case 25:
                {
                    NotificationListFragment notificationListFragment = (NotificationListFragment) this.target;
                    APIResource apiRes2 = (APIResource) value;
                    Intrinsics.checkNotNullParameter(notificationListFragment, "this$0");
                    // Notifications go to the store straight from the response, with no local list
                    // kept, and the refresh indicator is reset even when no store is available.
                    StateStore stateStore4 = FragmentUtils.getStore(notificationListFragment);
                    if (stateStore4 != null) {
                        Notification.Companion companion4 = Notification.Companion;
                        Intrinsics.checkNotNullExpressionValue(apiRes2, "it");
                        List<Notification> responseList = companion4.fromResponse(apiRes2);
                        stateStore4.dispatch(new AppAction.LoadNotifications(responseList));
                    }
                    SwipeRefreshLayout layout = notificationListFragment.swipeRefreshLayout;
                    String swipeRefreshLayout = "swipeRefreshLayout";
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(swipeRefreshLayout);
                        throw null;
                    }
                    layout.setRefreshing(false);
                    return;
                }
            case 26:
                {
                    PartyInvitationFragment partyInvitationFragment = (PartyInvitationFragment) this.target;
                    APIResource r = (APIResource) value;
                    Intrinsics.checkNotNullParameter(partyInvitationFragment, "this$0");
                    Party.Companion companion6 = Party.Companion;
                    Intrinsics.checkNotNullExpressionValue(r, "r");
                    Party party = companion6.fromResponse(r);
                    // The store is updated only when the response yields a party, but the toast,
                    // dialog dismissal and back navigation still run when it does not.
                    if (party != null) {
                        StateStore stateStore5 = FragmentUtils.getStore(partyInvitationFragment);
                        if (stateStore5 != null) {
                            stateStore5.dispatch(new AppAction.PartyUpdated(party));
                        }
                    }
                    String string = FragmentUtils.getLocalizedString(partyInvitationFragment, "party_invitation_add_ticket_complete");
                    if (string != null) {
                        Context context = partyInvitationFragment.requireContext();
                        // Duration 0 is Toast.LENGTH_SHORT; the toast is skipped when no localized
                        // string is found.
                        Toast.makeText(context, string, 0).show();
                    }
                    AppCompatDialog dialog = partyInvitationFragment.getAlertDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    FragmentManager fragmentManager = partyInvitationFragment.getFragmentManager();
                    if (fragmentManager != null) {
                        // Popping the back stack comes last, so this screen is left only after the
                        // store, toast and dialog have been handled.
                        fragmentManager.popBackStack();
                    }
                    return;
                }
            case 27:
                {
                    PhotoDetailFragment photoDetailFragment = (PhotoDetailFragment) this.target;
                    APIResource response = (APIResource) value;
                    Intrinsics.checkNotNullParameter(photoDetailFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue(response, "it");
                    // The fetched photo is set before renderContent so rendering uses it.
                    photoDetailFragment.setInitialPhoto(new Photo((PhotoData) response.data));
                    photoDetailFragment.renderContent();
                    return;
                }
            default:
                {
                    PickupDateCategoryFragment pickupDateCategoryFragment = (PickupDateCategoryFragment) this.target;
                    Throwable t = (Throwable) value;
                    Intrinsics.checkNotNullParameter(pickupDateCategoryFragment, "this$0");
                    Context context = pickupDateCategoryFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    Intrinsics.checkNotNullExpressionValue(t, "it");
                    // Passes null as the second argument and lets the error handler present the
                    // throwable with the fragment's context.
                    ErrorHandler.DefaultImpls.showError(pickupDateCategoryFragment, context, null, t);
                    return;
                }
        }
    }

    /**
     * Hands a completer to the target and returns a label string; kinds 0, 1 and 3 have branches
     * and every other kind, 2 included, uses default.
     */
    @Override
    public final Object h(x2.b_2.a_2 completer) {
        switch (this.kind) {
            case 0:
                {
                    o_2 cameraControl = (o_2) this.target;
                    // The completer is passed into the task built here, which runs on the target's
                    // executor c rather than on the calling thread.
                    cameraControl.c.execute(new g(cameraControl, completer, 0));
                    return "updateSessionConfigAsync";
                }
            case 1:
                ((f0_2.e_2) this.target).a = completer;
                return "waitFor3AResult";
            case 3:
                {
                    y.c_2 interopControl = (y.c_2) this.target;
                    interopControl.d.execute(new q_2(interopControl, completer, 3));
                    return "clearCaptureRequestOptions";
                }
            default:
                {
                    androidx.camera.core.o_2 imageReader = (androidx.camera.core.o_2) this.target;
                    // The completer is written while holding the lock on field a, consistent with
                    // other code synchronized on that object.
                    synchronized (imageReader.a) {
                        imageReader.k = completer;
                        return "ProcessingImageReader-close";
                    }
                }
        }
    }

    /**
     * Three-way result: 1 when other.e accepts the captured spec, 0 when it rejects it, and -1
     * when e throws the exception caught below.
     */
    @Override
    public final int g(Object otherObj) {
        n6.k0_2 spec = (n6.k0_2) this.target;
        e7.n_2 other = (e7.n_2) otherObj;
        try {
            return other.e(spec) ? 1 : 0;
        }
        catch (e7.r_2.b_2 e) {
            return -1;
        }
    }

    @Override
    public final void i(vc.b_2 provider) {
        // Runs when the analytics connector becomes available and first tries to register a
        // listener under the clx origin.
        zb.a_2 analyticsDeps = (zb.a_2) this.target;
        x0.m0 logger = x0.m0.d;
        logger.x("AnalyticsConnector now available.");
        wb.a_2 analyticsConnector = (wb.a_2) provider.get();
        h.n_2 integration = new h.n_2(analyticsConnector, 8);
        zb.b_2 part2 = new zb.b_2();
        wb.a_2.a_3 listener = analyticsConnector.b("clx", part2);
        String str = "FirebaseCrashlytics";
        // When clx registration returns null, it logs at debug level, since Log level 3 is DEBUG,
        // only if that level is enabled, then retries with the crash origin and warns about a
        // newer SDK when that retry succeeds.
        if (listener == null) {
            boolean shouldLog = Log.isLoggable(str, 3);
            String message = "Could not register AnalyticsConnectorListener with Crashlytics origin.";
            if (shouldLog) {
                Log.d(str, message, null);
            }
            listener = analyticsConnector.b("crash", part2);
            if (listener != null) {
                Log.w(str, "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // Either origin succeeding leads here; if both return null, the error at the end is logged
        // and no fields change.
        if (listener != null) {
            logger.x("Registered Firebase Analytics listener.");
            bc.c_2 last = new bc.c_2(integration);
            x.j_2 breadcrumbSource = new x.j_2(14, null);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;

            // Within one lock, every subscriber already in analyticsDeps.c is replayed into the
            // new breadcrumb source before the fields are set, so code synchronizing on
            // analyticsDeps sees either the old pair or the new, already seeded one.
            synchronized (analyticsDeps) {
                for (cc.a_2 subscriber2 : (ArrayList<cc.a_2>) analyticsDeps.c) {
                    breadcrumbSource.b(subscriber2);
                }
                part2.b = breadcrumbSource;
                part2.a = last;
                analyticsDeps.b = breadcrumbSource;
                analyticsDeps.a = last;
            }
            return;
        }
        logger.e1("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    /**
     * Forwards the captured payload to the listener: kind 8 calls h, every other kind calls i.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 8:
                {
                    f7.a_2 payload = (f7.a_2) this.target;
                    ((n6.c1_2.c_2) listener).h(payload);
                    return;
                }
            default:
                {
                    x7.c_2 payload = (x7.c_2) this.target;
                    ((n6.c1_2.c_2) listener).i(payload);
                    return;
                }
        }
    }

    /**
     * Derives frame timing from the display: the vsync period in nanoseconds goes to k and 80
     * percent of it to l. At 60 Hz, 1e9 / 60 truncates to 16666666 ns, and 16666666 * 80 / 100
     * gives 13333332 ns.
     */
    public final void b(Display display) {
        l8.l_2 releaseHelper = (l8.l_2) this.target;
        long observedRefreshRate = -9223372036854775807L;
        if (display != null) {
            long defaultDisplayVsyncTimeNs = (long) (1000000000.0d / display.getRefreshRate());
            releaseHelper.k = defaultDisplayVsyncTimeNs;
            observedRefreshRate = defaultDisplayVsyncTimeNs * 80 / 100;
        } else {
            k8.n_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            releaseHelper.k = observedRefreshRate;
        }
        releaseHelper.l = observedRefreshRate;
    }

    /**
     * Task callback: kind 15 hands the captured intent to bd.i0_2.b, and any other kind cancels
     * the captured future; the parent task argument is not used.
     */
    @Override
    public final void j(fa.i_2 parentTask) {
        switch (this.kind) {
            case 15:
                bd.i0_2.b((Intent) this.target);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    /**
     * Calls c on field i of the target and always returns null.
     */
    @Override
    public final Object d() {
        ((i6.j_2) this.target).i.c();
        return null;
    }

    /**
     * Copies the outcome of task into the captured completion source: when o() is true the value
     * from k() goes to d, otherwise the exception from j() goes to c.
     */
    @Override
    public final Object k(fa.i_2 task) {
        fa.j_2 completionSource = (fa.j_2) this.target;
        if (task.o()) {
            completionSource.d(task.k());
        } else {
            Exception exception = task.j();
            // When o() is false but j() returns null, this throws NullPointerException instead of
            // completing the source.
            Objects.requireNonNull(exception);
            completionSource.c(exception);
        }
        return null;
    }
}
