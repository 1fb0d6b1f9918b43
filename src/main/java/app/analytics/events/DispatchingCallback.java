/*
 * One class stands in for thirty RxJava callbacks: it implements Function, Consumer and Action,
 * and each shared constant carries an integer id that picks a branch inside apply, accept or run.
 * apply turns arrays, a Uri, pairs or API resources into lists, flags or model objects. accept
 * takes a Throwable and either logs it, dispatches a failure action to a StateStore, or drops it.
 * run performs a completion step. The switch that lists a constant's id decides which Rx role it
 * fills, and each switch's default branch takes every id it does not list. State comes from global
 * holders (SessionHolder.store, AppVersionChecker.INSTANCE, TimetableUpdater.INSTANCE), and when
 * their store is null nothing is dispatched.
 */
package app.analytics.events;

import android.net.Uri;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.model.AppleMusicLibraryPlaylist;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.model.Tenant;
import com.solbevia.fespli.qr_scanner.QRScannerFragment;
import com.solbevia.fespli.service.AppVersionChecker;
import com.solbevia.fespli.service.QuestionnaireSubmitter;
import com.solbevia.fespli.service.TimetableUpdater;

import java.util.ArrayList;
import java.util.List;

import app.action.AppAction;
import app.effects.SessionHolder;
import app.imageviewer.ImageViewerDialogFragment;
import app.questionnaire2.DateQuestionFragment;
import app.questionnaire3.QuestionnairePersonalInfoFragment;
import app.reservation.batch.ReservationSpaceFragment;
import app.reservation.batch.SpaceOrderBatchFragment;
import app.reservations.ReservationsFragment;
import app.spots.MapFragment;
import app.spots.UserSpotEditFragment;
import app.state.AppInfo;
import app.state.PartyDetail;
import app.state.PlaylistSource;
import app.image.ImageBindingAdapter;
import kotlin.collections.EmptyList;
import format.PriceFormatter;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import help.HelpContentFragment;
import kotlin.jvm.internal.Intrinsics;
import app.motion.Logger;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import questionnaire.QuestionnaireImageCameraFragment;
import store.StateStore;
import ticketdetail.TicketDetailFragment;
import ticketorder.TicketOrderDetailFragment;
import tuples.Pair2;

/**
 * Shared callback whose behaviour is selected by {@link #id}; each constant below is one callback.
 */
public final class DispatchingCallback implements Function, Consumer, Action {
    /**
     * Ids 0 to 29 are each meant for one of apply, accept or run. Ids 24, 27 and 29 have no case
     * label and reach their code through the default branch of run, accept and apply respectively.
     * So handing a constant to a method whose switch does not list it runs that method's default
     * branch.
     */
    public static final DispatchingCallback NON_NULL_LIST = new DispatchingCallback(0);
    public static final DispatchingCallback LOG_HELP_ERROR = new DispatchingCallback(1);
    public static final DispatchingCallback URI_ALWAYS_TRUE = new DispatchingCallback(2);
    public static final DispatchingCallback FILTER_MAP_LISTENER_HANDLES = new DispatchingCallback(3);
    public static final DispatchingCallback FILTER_PAIRS = new DispatchingCallback(4);
    public static final DispatchingCallback USER_SPOT_EDIT_ERROR = new DispatchingCallback(5);
    public static final DispatchingCallback CART_FROM_RESOURCE = new DispatchingCallback(6);
    public static final DispatchingCallback RESERVATION_ORDER_LIST = new DispatchingCallback(7);
    public static final DispatchingCallback SHOP_CART_FROM_RESOURCE = new DispatchingCallback(8);
    public static final DispatchingCallback TENANT_ACTIVATION_ERROR = new DispatchingCallback(9);
    public static final DispatchingCallback PLAYLIST_PAIR_TO_RESULT = new DispatchingCallback(10);
    public static final DispatchingCallback QR_SCANNER_ERROR = new DispatchingCallback(11);
    public static final DispatchingCallback QUESTIONNAIRE_IMAGE_ERROR = new DispatchingCallback(12);
    public static final DispatchingCallback DATE_QUESTION_ERROR = new DispatchingCallback(13);
    public static final DispatchingCallback ADDRESS_ERROR = new DispatchingCallback(14);
    public static final DispatchingCallback USER_RETRIEVE_ERROR = new DispatchingCallback(15);
    public static final DispatchingCallback DATABASE_BUILD_ERROR = new DispatchingCallback(16);
    public static final DispatchingCallback RESERVATION_FETCH_ERROR = new DispatchingCallback(17);
    public static final DispatchingCallback RELOAD_DATA_ERROR = new DispatchingCallback(18);
    public static final DispatchingCallback SPACE_OVERLAY_ERROR = new DispatchingCallback(19);
    public static final DispatchingCallback RESERVATION_ORDERS_FROM_RESOURCE = new DispatchingCallback(20);
    public static final DispatchingCallback APP_VERSION_CHECK = new DispatchingCallback(21);
    public static final DispatchingCallback RECOMMENDED_ARTISTS_ERROR = new DispatchingCallback(22);
    public static final DispatchingCallback SAVE_REMOTE_BITMAP = new DispatchingCallback(23);
    public static final DispatchingCallback RETRIEVED_REMOTE_RESOURCE = new DispatchingCallback(24);
    public static final DispatchingCallback FAILED_SIGN_IN = new DispatchingCallback(25);
    public static final DispatchingCallback FAIL_CONNECT_TWITTER_TOKEN = new DispatchingCallback(26);
    public static final DispatchingCallback FAIL_INVALIDATE_TWITTER_TOKEN = new DispatchingCallback(27);
    public static final DispatchingCallback PARTY_DETAIL_FROM_RESOURCE = new DispatchingCallback(28);
    public static final DispatchingCallback CUSTOMER_ADDRESS_FROM_RESOURCE = new DispatchingCallback(29);

    /**
     * Selects which callback this instance performs.
     */
    public final int id;

    /**
     * Any int is accepted here. An id with no case label in a given method falls to that method's
     * default branch.
     */
    public DispatchingCallback(int id) {
        this.id = id;
    }

    /**
     * Each branch casts its input to the type it expects, so the caller must supply an Object[],
     * Uri, Pair2 or APIResource matching the id; a mismatched type throws ClassCastException.
     */
    @Override
    public final Object apply(Object o) {
        switch (id) {
            // NON_NULL_LIST copies the array's non-null elements, in order, into a new list and
            // returns ImageBindingAdapter.toList of it. For example, [a, null, b] gives a list of
            // a and b, and an empty or all-null array gives the result for an empty list.
            case 0: {
                Object[] values = (Object[]) o;
                // Throws if the array itself is null, before any element is read.
                Intrinsics.checkNotNullParameter(values, "a");
                ArrayList arrayList = new ArrayList();
                for (Object obj : values) {
                    if (obj != null) {
                        arrayList.add(obj);
                    }
                }
                return ImageBindingAdapter.toList(arrayList);
            }
            // URI_ALWAYS_TRUE returns Boolean.TRUE for every non-null Uri, so as a filter it
            // passes all items. A null Uri fails the check below instead of returning false.
            case 2: {
                Uri uri = (Uri) o;
                ImageViewerDialogFragment.Companion companion = ImageViewerDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(uri, "it");
                return Boolean.TRUE;
            }
            // FILTER_MAP_LISTENER_HANDLES keeps only elements that are GroundOverlayOptions
            // instances and drops nulls and anything else. For example, [overlay, "x", null] gives
            // a one-element list.
            case 3: {
                Object[] values = (Object[]) o;
                MapFragment.Companion companion = MapFragment.Companion;
                Intrinsics.checkNotNullParameter(values, "values");
                ArrayList arrayList = new ArrayList();
                for (Object obj : values) {
                    GroundOverlayOptions mapListenerHandle = obj instanceof GroundOverlayOptions ? (GroundOverlayOptions) obj : null;
                    if (mapListenerHandle != null) {
                        arrayList.add(mapListenerHandle);
                    }
                }
                return ImageBindingAdapter.toList(arrayList);
            }
            // FILTER_PAIRS filters the same way as the branch above but keeps Pair2 instances,
            // whatever their component types.
            case 4: {
                Object[] values = (Object[]) o;
                MapFragment.Companion companion = MapFragment.Companion;
                Intrinsics.checkNotNullParameter(values, "values");
                ArrayList arrayList = new ArrayList();
                for (Object obj : values) {
                    Pair2 pair2 = obj instanceof Pair2 ? (Pair2) obj : null;
                    if (pair2 != null) {
                        arrayList.add(pair2);
                    }
                }
                return ImageBindingAdapter.toList(arrayList);
            }
            // CART_FROM_RESOURCE passes the non-null resource to Cart.Companion.fromResponse and
            // returns its result unchanged.
            case 6: {
                APIResource resource = (APIResource) o;
                Intrinsics.checkNotNullParameter(resource, "it");
                return Cart.Companion.fromResponse(resource);
            }
            // RESERVATION_ORDER_LIST parses a single order and wraps it in a list. When
            // fromResource gives null, the branch returns EmptyList.INSTANCE, so downstream
            // receives a list rather than null.
            case 7: {
                APIResource resource = (APIResource) o;
                Intrinsics.checkNotNullParameter(resource, "it");
                ReservationOrder order = ReservationOrder.Companion.fromResource(resource);
                List list = null;
                if (order != null) {
                    // Reached only for a non-null order; its result replaces the null set above,
                    // and a null result here still falls back to EmptyList.INSTANCE.
                    list = PriceFormatter.listOf(order);
                }
                return list == null ? EmptyList.INSTANCE : list;
            }
            // SHOP_CART_FROM_RESOURCE delegates to ShopCart.Companion.fromResource with the
            // non-null resource.
            case 8: {
                APIResource resource = (APIResource) o;
                Intrinsics.checkNotNullParameter(resource, "it");
                return ShopCart.Companion.fromResource(resource);
            }
            // PLAYLIST_PAIR_TO_RESULT unpacks the pair as (playlist, ArrayList) and builds an
            // AppleMusicSource from both. The casts require first to be an
            // AppleMusicLibraryPlaylist and second an ArrayList.
            case 10: {
                Pair2 pair2 = (Pair2) o;
                Intrinsics.checkNotNullParameter(pair2, "$dstr$playlist$ids");
                AppleMusicLibraryPlaylist appleMusicLibraryPlaylist = (AppleMusicLibraryPlaylist) pair2.first;
                ArrayList arrayList = (ArrayList) pair2.second;
                // A null playlist throws here. The list in second is not checked and is passed on
                // as it is.
                Intrinsics.checkNotNullExpressionValue(appleMusicLibraryPlaylist, "playlist");
                return new PlaylistSource.AppleMusicSource(appleMusicLibraryPlaylist, arrayList);
            }
            // RESERVATION_ORDERS_FROM_RESOURCE differs from id 7: it parses the resource as a list
            // of orders through listFromResource instead of wrapping a single order.
            case 20: {
                APIResource resource = (APIResource) o;
                SpaceOrderBatchFragment.Companion companion = SpaceOrderBatchFragment.Companion;
                Intrinsics.checkNotNullParameter(resource, "it");
                return ReservationOrder.Companion.listFromResource(resource);
            }
            // APP_VERSION_CHECK feeds the resource's data into app state as a side effect. It then
            // returns the same resource, so the chain keeps its value.
            case 21: {
                APIResource resource = (APIResource) o;
                AppVersionChecker appVersionChecker = AppVersionChecker.INSTANCE;
                Intrinsics.checkNotNullParameter(resource, "it");
                StateStore stateStore = AppVersionChecker.INSTANCE.getStore();
                // The store may be absent. In that case no CheckAppVersion action is sent, and the
                // resource is still returned.
                if (stateStore != null) {
                    // resource.data is cast to APIResourceData, so data of any other type throws
                    // ClassCastException before the AppInfo is built.
                    APIResourceData resourceData = (APIResourceData) resource.data;
                    AppInfo appInfo = new AppInfo(resourceData);
                    stateStore.dispatch(new AppAction.CheckAppVersion(appInfo));
                }
                return resource;
            }
            // PARTY_DETAIL_FROM_RESOURCE converts the non-null resource through
            // PartyDetail.Companion.fromResponse.
            case 28: {
                APIResource resource = (APIResource) o;
                TicketDetailFragment.Companion companion = TicketDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(resource, "r");
                return PartyDetail.Companion.fromResponse(resource);
            }
            // Serves CUSTOMER_ADDRESS_FROM_RESOURCE (id 29) and any other id without a case here.
            // It builds a CustomerAddress from the resource's data after casting it to
            // APIResourceData.
            default: {
                APIResource resource = (APIResource) o;
                TicketOrderDetailFragment.Companion companion = TicketOrderDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(resource, "it");
                APIResourceData resourceData = (APIResourceData) resource.data;
                return new CustomerAddress(resourceData);
            }
        }
    }

    /**
     * Every branch treats its input as a Throwable. Each one logs it, dispatches a failure action,
     * or returns without using it.
     */
    @Override
    public final void accept(Object o) {
        switch (id) {
            // LOG_HELP_ERROR joins the throwable to the message with stringPlus, which uses its
            // string form, so the log line carries the exception's toString text.
            case 1: {
                Throwable throwable = (Throwable) o;
                HelpContentFragment.Companion companion = HelpContentFragment.Companion;
                Logger.log(Intrinsics.stringPlus("Failed to fetch help ", throwable));
                return;
            }
            // USER_SPOT_EDIT_ERROR, like ids 11, 12 and 13 below, receives the error and returns
            // without logging or dispatching it.
            case 5: {
                Throwable throwable = (Throwable) o;
                UserSpotEditFragment.Companion companion = UserSpotEditFragment.Companion;
                return;
            }
            // TENANT_ACTIVATION_ERROR logs only getMessage, not the exception type. A throwable
            // without a message logs the text followed by "null".
            case 9: {
                Throwable throwable = (Throwable) o;
                Tenant.Companion companion = Tenant.Companion;
                Logger.log(Intrinsics.stringPlus("Failed to dispatchActivated ", throwable.getMessage()));
                return;
            }
            case 11: {
                Throwable throwable = (Throwable) o;
                QRScannerFragment.Companion companion = QRScannerFragment.Companion;
                return;
            }
            case 12: {
                Throwable throwable = (Throwable) o;
                QuestionnaireImageCameraFragment.Companion companion = QuestionnaireImageCameraFragment.Companion;
                return;
            }
            case 13: {
                Throwable throwable = (Throwable) o;
                DateQuestionFragment.Companion companion = DateQuestionFragment.Companion;
                return;
            }
            // ADDRESS_ERROR is the one branch here that reports through Logger.error instead of
            // Logger.log.
            case 14: {
                Throwable throwable = (Throwable) o;
                QuestionnairePersonalInfoFragment.Companion companion = QuestionnairePersonalInfoFragment.Companion;
                Logger.error(Intrinsics.stringPlus("Failed to get address ", throwable));
                return;
            }
            // USER_RETRIEVE_ERROR casts inline and logs the message followed by the throwable's
            // string form. RESERVATION_FETCH_ERROR below does the same.
            case 15:
                Logger.log(Intrinsics.stringPlus("Failed to retrieve user ", (Throwable) o));
                return;
            // DATABASE_BUILD_ERROR, RELOAD_DATA_ERROR and SPACE_OVERLAY_ERROR log fixed text only,
            // so the throwable's details are not recorded.
            case 16: {
                Throwable throwable = (Throwable) o;
                Logger.log("Failed to build primary database");
                return;
            }
            case 17:
                Logger.log(Intrinsics.stringPlus("Failed to fetch reservation ", (Throwable) o));
                return;
            case 18: {
                Throwable throwable = (Throwable) o;
                ReservationsFragment.Companion companion = ReservationsFragment.Companion;
                Logger.log("Failed to reloadData");
                return;
            }
            case 19: {
                Throwable throwable = (Throwable) o;
                ReservationSpaceFragment.Companion companion = ReservationSpaceFragment.Companion;
                Logger.log("Failed to load space ground overlay");
                return;
            }
            // RECOMMENDED_ARTISTS_ERROR appends the throwable's string form to its message.
            case 22: {
                Throwable throwable = (Throwable) o;
                Logger.log(Intrinsics.stringPlus("Failed to retrieve recommended artists ", throwable));
                return;
            }
            // FAILED_SIGN_IN turns the error into a FailedToSignIn action on the session store.
            // When SessionHolder.store is null, the error is dropped.
            case 25: {
                Throwable throwable = (Throwable) o;
                StateStore stateStore = SessionHolder.store;
                if (stateStore != null) {
                    // Throws if the consumer was handed null, before any action is built.
                    Intrinsics.checkNotNullExpressionValue(throwable, "it");
                    stateStore.dispatch(new AppAction.FailedToSignIn(throwable));
                }
                return;
            }
            // FAIL_CONNECT_TWITTER_TOKEN follows the same pattern as the sign-in failure but
            // dispatches FailToConnectTwitterToken.
            case 26: {
                Throwable throwable = (Throwable) o;
                StateStore stateStore = SessionHolder.store;
                if (stateStore != null) {
                    Intrinsics.checkNotNullExpressionValue(throwable, "it");
                    stateStore.dispatch(new AppAction.FailToConnectTwitterToken(throwable));
                }
                return;
            }
            // Serves FAIL_INVALIDATE_TWITTER_TOKEN (id 27) and any id without a case here. It
            // dispatches FailToInvalidateTwitterToken when a session store exists.
            default: {
                Throwable throwable = (Throwable) o;
                StateStore stateStore = SessionHolder.store;
                if (stateStore != null) {
                    Intrinsics.checkNotNullExpressionValue(throwable, "it");
                    stateStore.dispatch(new AppAction.FailToInvalidateTwitterToken(throwable));
                }
                return;
            }
        }
    }

    /**
     * The branches take no input and act only through global singletons and the logger.
     */
    @Override
    public final void run() {
        switch (id) {
            // SAVE_REMOTE_BITMAP only writes a log line.
            case 23: {
                QuestionnaireSubmitter questionnaireSubmitter = QuestionnaireSubmitter.INSTANCE;
                Logger.log("Save remote bitmap");
                return;
            }
            // Serves RETRIEVED_REMOTE_RESOURCE (id 24) and any id without a case here. It reads
            // the store and the resource type from TimetableUpdater.INSTANCE at call time and
            // reports that resource as retrieved.
            default: {
                TimetableUpdater timetableUpdater = TimetableUpdater.INSTANCE;
                StateStore stateStore = TimetableUpdater.INSTANCE.getStore();
                // Without a store nothing is dispatched, and the action completes silently.
                if (stateStore != null) {
                    stateStore.dispatch(new AppAction.RetrievedRemoteResource(TimetableUpdater.INSTANCE.getResourceType()));
                }
                return;
            }
        }
    }
}
