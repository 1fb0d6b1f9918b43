/*
 * Bundles many single-method callbacks into one class: each instance holds a target object and an
 * integer kind, and whichever interface method the caller invokes casts target and its argument to
 * the types that branch expects. The methods apply, accept and invoke switch on kind to pick a
 * branch, and any kind not listed there falls to that method's default branch; the other callbacks
 * ignore kind. The branches cover barcode results posted to the main thread, a database read
 * emitted into an observable, and Rx mapping and consuming of API responses that update fragments
 * or dispatch store actions. They also cover player listener notifications and an auto-exposure
 * precapture request sent to the camera. A target whose type does not match the chosen branch
 * fails with a ClassCastException at the cast.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.AppAction;
import app.address.AddressListener;
import app.address.CustomerInfoFragment;
import admission.AdmissionRegistrationFragment;
import analytics.PlayerAnalytics;
import base.CameraInactiveException;
import app.checkout2.CheckoutPaymentFragment2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import concurrent.FutureBridge;
import core.CaptureSpec;
import core.MutableOptions;
import core.Options;
import deferred.DeferredComponent;
import dialog.AppDialog;
import drm.DrmEvents;
import entities.MySpot;
import executors.AppExecutors;
import app.fragment.FragmentUtils;
import imagecache.CachedImage;
import lifecycle.BundleHandler;
import app.motion.Logger;
import media.MediaEvents;
import app.merch.MerchDetailFragment;
import app.news.SpecialNewsDetailFragment;
import app.merch.order.MerchOrderSheet;
import app.partydetail.PartyDetailFragment;
import app.pickupdate.PickupCategoryComparator;
import app.pickupdate.PickupDateCategoryFragment;
import app.pickupdate.PickupDateFragment;
import player.PlaybackController;
import player.PlayerImpl;
import playerutil.ListenerList;
import playerutil.ValueSupplier;
import app.qrscan.BarcodeAnalyzer;
import app.callback.RallyFragment;
import repository.Session;
import request.RequestOptions;
import app.reservations.ReservationFragment2;
import app.reward.list.RewardDetailSheet;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import sources.LazySource;
import app.spots.SheetListItem;
import app.spots.SpotListFragment;
import app.state.MapGroup;
import app.state.PartyDetail;
import app.state.SpotListDetail;
import app.state.SpotListItem;
import store.StateStore;
import app.dialog.FespliStore;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import tuples.Pair2;
import video.VideoDetails;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.PickupDateData;
import com.solbevia.fespli.api.ReservationIncludedData;
import com.solbevia.fespli.api.RewardData;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Achievement;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.PassRecord;
import com.solbevia.fespli.model.PickupDate;
import com.solbevia.fespli.model.PickupDateCategory;
import com.solbevia.fespli.model.Reward;
import com.solbevia.fespli.model.SpotifyPlaylist;
import com.solbevia.fespli.model.SpotifySnapshot;
import com.solbevia.fespli.model.User;
import com.stripe.android.EphemeralKeyUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlinx.serialization.json.JsonObject;

/**
 * Nothing here checks that target matches kind, so whoever constructs an instance must pair them
 * correctly, because every method casts target directly.
 */
public final class TaskDispatcher implements FutureBridge.ResultSource, MediaEvents.EventHandler, ListenerList.Event,
        ValueSupplier, BundleHandler, Continuation, Consumer, Function, ObservableOnSubscribe,
        OnSuccessListener {
    /**
     * Selects the branch in apply, accept and invoke; the other interface methods never read it.
     */
    public final int kind;
    /**
     * The captured object the callback acts on; its runtime type must match what the branch picked
     * by kind casts it to, for example Session for kind 16 in apply.
     */
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and always treats target as a BarcodeAnalyzer and param as the list of detected
     * barcodes. An empty list does nothing; otherwise a new main-looper Handler posts an
     * ActionRunnable with kind 22, so the follow-up runs on the UI thread rather than on the
     * thread that delivered the success.
     */
    @Override
    public final void onSuccess(Object param) {
        BarcodeAnalyzer barcodeAnalyzer = (BarcodeAnalyzer) target;
        List barcodes = (List) param;
        if (!barcodes.isEmpty()) {
            Handler runner = new Handler(Looper.getMainLooper());
            runner.post(new ActionRunnable(barcodeAnalyzer, barcodes, 22));
        }
    }

    /**
     * Supplies the value by delegating to the target LazySource each time it is asked; nothing is
     * cached in this object.
     */
    @Override
    public final Object get() {
        return ((LazySource) target).compute();
    }

    /**
     * Runs on the subscribing thread, reading every MySpot row synchronously from the spot DAO and
     * emitting the whole list as a single onNext item.
     */
    @Override
    public final void subscribe(ObservableEmitter source) {
        AppDatabase database = (AppDatabase) target;
        List<MySpot> it = database.spotDao().getAll();
        source.onNext(it);
    }

    /**
     * Passes the saved state unchanged to the deferred component's delegate.
     */
    @Override
    public final void onBundle(Bundle state) {
        ((DeferredComponent) target).delegate.onBundle(state);
    }

    /**
     * Acts as a Task continuation that only signals completion: it counts the target latch down
     * once per finished task, whatever the task's outcome, and returns null as the continuation's
     * result. A thread waiting on the latch is released when the count reaches zero.
     */
    @Override
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) target;
        ExecutorService UI_THREAD_EXECUTOR = AppExecutors.uiThreadExecutor;
        countDownLatch.countDown();
        return null;
    }

    @Override
    public final Object apply(Object param) {
        switch(this.kind) {
            // Kind 16: builds a Cart from the API response and dispatches CartUpdated to the
            // session's store before passing the same cart downstream, so the store sees the cart
            // before later operators do.
            case 16: {
                Session session = (Session) target;
                APIResource it = (APIResource) param;
                Cart cart = Cart.Companion.fromResponse(it);
                ((FespliStore) session.store).dispatch(new AppAction.CartUpdated(cart));
                return cart;
            }
            // Kind 24: copies the snapshot id into the playlist held as target, changing it in
            // place, and emits that same playlist.
            case 24: {
                SpotifyPlaylist playlist = (SpotifyPlaylist) target;
                SpotifySnapshot snapshot = (SpotifySnapshot) param;
                playlist.snapshotId = snapshot.id;
                return playlist;
            }
            // Kind 19: stores the fetched image in the shared image cache under the target image's
            // value, so later lookups for that key find it, then passes the cached image on.
            case 19: {
                Image image = (Image) target;
                CachedImage it = (CachedImage) param;
                Image.Companion companion = Image.Companion;
                Image.getImageCache().put(image.getValue(), it);
                return it;
            }
            // Any other kind: pairs the target user, as the first element, with the incoming user,
            // as the second.
            default: {
                User primaryUser = (User) target;
                User it = (User) param;
                return new Pair2<>(primaryUser, it);
            }
        }
    }

    @Override
    public final void accept(Object param) {
        switch(this.kind) {
            // Kind 7: the roles are reversed here, since the exception is the captured value and
            // each DRM dispatcher passed in is the one told about it.
            case 7: {
                Exception exception = (Exception) target;
                DrmEvents.Dispatcher it = (DrmEvents.Dispatcher) param;
                it.dispatchError(exception);
                return;
            }
            // Kind 22: the detail must be set on the fragment before rebuildList runs so that the
            // rebuilt list reflects the new response.
            case 22: {
                PartyDetailFragment partyFragment = (PartyDetailFragment) target;
                APIResource it = (APIResource) param;
                PartyDetailFragment.Companion companion = PartyDetailFragment.Companion;
                PartyDetail.Companion companion1 = PartyDetail.Companion;
                partyFragment.setPartyDetail(companion1.fromResponse(it));
                partyFragment.rebuildList();
                return;
            }
            // Kind 15: rebuilds the sheet list from scratch; clearing first keeps a repeated
            // emission from duplicating rows.
            case 15: {
                SpotListFragment spotListFragment = (SpotListFragment) target;
                SpotListDetail it = (SpotListDetail) param;
                SpotListFragment.Companion companion = SpotListFragment.Companion;
                spotListFragment.getItems().clear();
                // Featured groups and groups each add a section header after their rows only when
                // non-empty, and spots always come last. Example: some featured groups, 2 groups
                // and 3 spots give one featured item, a header, 2 group rows, a header and 3 spot
                // rows, 8 items in all.
                if(!it.featuredGroups.isEmpty()) {
                    ArrayList<SheetListItem> featuredItems = spotListFragment.getItems();
                    List<MapGroup> featuredGroups = it.featuredGroups;
                    featuredItems.add(new SheetListItem.FeaturedGroupsItem(featuredGroups));
                    spotListFragment.getItems().add(new SheetListItem.SectionHeaderItem());
                }
                if(!it.groups.isEmpty()) {
                    ArrayList<SheetListItem> groupItems = spotListFragment.getItems();
                    Iterable groups = it.groups;
                    // collectionSizeOrDefault presizes the list to the collection's size, or to 10
                    // when the Iterable is not a Collection.
                    ArrayList<SheetListItem> groupRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
                    for(Object item : groups) {
                        groupRows.add(new SheetListItem.GroupItem((MapGroup)item));
                    }
                    groupItems.addAll(groupRows);
                    spotListFragment.getItems().add(new SheetListItem.SectionHeaderItem());
                }
                ArrayList<SheetListItem> spotItems = spotListFragment.getItems();
                Iterable spots = it.spots;
                ArrayList<SheetListItem> spotRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(spots, 10));
                for(Object item : spots) {
                    spotRows.add(new SheetListItem.ItemRow((SpotListItem)item));
                }
                spotItems.addAll(spotRows);
                RecyclerView.Adapter viewAdapter = spotListFragment.viewAdapter;
                // A full data-set change is signalled because the list was cleared and refilled
                // rather than edited item by item.
                viewAdapter.notifyDataSetChanged();
                return;
            }
            // Kind 11: any emitted Boolean, true or false, triggers a rebuild of the registration
            // items.
            case 11: {
                AdmissionRegistrationFragment admissionFragment = (AdmissionRegistrationFragment) target;
                Boolean it = (Boolean) param;
                int state = AdmissionRegistrationFragment.DEFAULT_STATE;
                admissionFragment.rebuildItems();
                return;
            }
            // Kind 17: any dialog held in the actionBar field is dismissed before the
            // added-to-cart dialog is shown, so the new dialog is not stacked on top of it.
            case 17: {
                MerchDetailFragment merchFragment = (MerchDetailFragment) target;
                Cart it = (Cart) param;
                MerchDetailFragment.Companion companion = MerchDetailFragment.Companion;
                AppDialog dialog = merchFragment.actionBar;
                if(dialog != null) {
                    dialog.dismiss();
                }
                merchFragment.showAddedToCartDialog();
                return;
            }
            // Kind 23: builds the pickup date screen from one response whose included list carries
            // both slot reservations and category data.
            case 23: {
                PickupDateCategoryFragment categoryFragment = (PickupDateCategoryFragment) target;
                APIResource it = (APIResource) param;
                PickupDateCategoryFragment.Companion companion = PickupDateCategoryFragment.Companion;
                PickupDate.Companion companion2 = PickupDate.Companion;
                Object data = it.included;
                List rideIdPassMapping;
                // Only included entries whose type name is "slot" become PassRecords, and any for
                // which fromReservation returns null are dropped. Example: 3 included entries, 2
                // of type slot, one of which yields null, leave a mapping of 1 record. A missing
                // included list gives an empty mapping rather than null.
                if(data != null) {
                    Iterable includedItems = (List)data;
                    ArrayList filterTo = new ArrayList();
                    for(Object element : includedItems) {
                        ReservationIncludedData includedItem = (ReservationIncludedData) element;
                        if(Objects.equals(includedItem.getTypeName(), "slot")) {
                            filterTo.add(element);
                        }
                    }
                    ArrayList temp = new ArrayList();
                    for(Object item : filterTo) {
                        ReservationIncludedData reservation = (ReservationIncludedData) item;
                        PassRecord record = PassRecord.Companion.fromReservation(reservation);
                        if(record != null) {
                            temp.add(record);
                        }
                    }
                    rideIdPassMapping = temp;
                }
                else {
                    rideIdPassMapping = null;
                }
                if(rideIdPassMapping == null) {
                    rideIdPassMapping = EmptyList.INSTANCE;
                }
                PickupDateCategory.Companion companion1 = PickupDateCategory.Companion;
                data = it.included;
                // Each date is built against the full category list, including categories whose
                // priority is 0.
                List includedData = data != null?(List) data: EmptyList.INSTANCE;
                List<PickupDateCategory> categories = companion1.createCategories(includedData);
                data = it.data;
                Iterable dateData = (Iterable) data;
                // One PickupDate is created per data item, with none filtered out, so the dates
                // list has the same size as the data.
                ArrayList<PickupDate> dates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dateData, 10));
                for (Object item : dateData) {
                    dates.add(PickupDate.Companion.createPickupDate((PickupDateData) item, categories, rideIdPassMapping));
                }
                categoryFragment.setDates(dates);
                // Categories are created a second time from the same included data for the
                // fragment's own list; only those with priority above 0 are kept, then ordered by
                // PickupCategoryComparator. Example: priorities 0, 2 and 1 leave two categories.
                PickupDateCategory.Companion companion3 = PickupDateCategory.Companion;
                data = it.included;
                includedData = data != null?(List) data: EmptyList.INSTANCE;
                List<PickupDateCategory> categoriesData = companion3.createCategories(includedData);
                ArrayList filtered = new ArrayList();
                for(Object element : categoriesData) {
                    PickupDateCategory category = (PickupDateCategory) element;
                    if(category.getPriority() > 0) {
                        filtered.add(element);
                    }
                }
                categoryFragment.setCategories(ListUtils.sortedWith(filtered, new PickupCategoryComparator<>()));
                // Only a host that is a PickupDateFragment is asked to repopulate; with any other
                // host, or none, the dates and categories are set but no list is repopulated.
                Fragment hostFragment = categoryFragment.hostFragment();
                PickupDateFragment parent;
                if(hostFragment instanceof PickupDateFragment) {
                    parent = (PickupDateFragment) hostFragment;
                }
                else {
                    parent = null;
                }
                if(parent != null) {
                    parent.populateList();
                    return;
                }
                else {
                    return;
                }
            }
            // Kind 26: dismisses any open alert dialog, then reports the achievement to the store
            // found from the fragment as QuestAchieved; when no store is found, nothing is
            // dispatched.
            case 26: {
                RallyFragment rallyFragment = (RallyFragment) target;
                Achievement it = (Achievement) param;
                RallyFragment.Companion companion = RallyFragment.Companion;
                AppDialog dialog = rallyFragment.getAlertDialog();
                if(dialog != null) {
                    dialog.dismiss();
                }
                StateStore stateStore = FragmentUtils.findStore(rallyFragment);
                if(stateStore != null) {
                    AppAction.QuestAchieved action = new AppAction.QuestAchieved(it);
                    stateStore.dispatch(action);
                    return;
                }
                else {
                    return;
                }
            }
            // Kind 14: the address must be set before the listener call, because the listener
            // receives it through getAddress. The fragment dismisses itself afterwards even when
            // its parent is not an AddressListener.
            case 14: {
                CustomerInfoFragment customerInfoFragment = (CustomerInfoFragment) target;
                APIResource it = (APIResource) param;
                CustomerInfoFragment.Companion companion = CustomerInfoFragment.Companion;
                AppDialog progressDialog = customerInfoFragment.getAlertDialog();
                if(progressDialog != null) {
                    progressDialog.dismiss();
                }
                customerInfoFragment.setAddress(new CustomerAddress((APIResourceData)it.data));
                Fragment parentFragment = customerInfoFragment.getParentFragment();
                AddressListener listener = null;
                if(parentFragment instanceof AddressListener) {
                    listener = (AddressListener)parentFragment;
                }
                if(listener != null) {
                    listener.onAddressSelected(customerInfoFragment.getAddress());
                }
                customerInfoFragment.dismiss();
                return;
            }
            // Kind 28: only true pops the parent fragment manager's back stack; false leaves the
            // screen where it is.
            case 28: {
                ReservationFragment2 reservationFragment = (ReservationFragment2) target;
                Boolean it = (Boolean) param;
                ReservationFragment2.Companion companion = ReservationFragment2.Companion;
                if(it) {
                    reservationFragment.getParentFragmentManager().popBackStack();
                }
                return;
            }
            // Kind 13: checkout starts only when the emitted value is true.
            case 13: {
                CheckoutPaymentFragment2 checkoutFragment = (CheckoutPaymentFragment2) target;
                Boolean it = (Boolean) param;
                CheckoutPaymentFragment2.Companion companion = CheckoutPaymentFragment2.Companion;
                if(it) {
                    checkoutFragment.startCheckout();
                    return;
                }
                else {
                    return;
                }
            }
            // Kind 12: the key update listener receives the JSON object's string form.
            case 12: {
                EphemeralKeyUpdateListener keyUpdateListener = (EphemeralKeyUpdateListener) target;
                JsonObject it = (JsonObject) param;
                String keyJson = it.toString();
                keyUpdateListener.onKeyUpdate(keyJson);
                return;
            }
            // Kind 18: an error ends the order sheet's refresh spinner.
            case 18: {
                MerchOrderSheet orderSheet = (MerchOrderSheet) target;
                Throwable it = (Throwable) param;
                MerchOrderSheet.Companion companion = MerchOrderSheet.Companion;
                SwipeRefreshLayout layout = orderSheet.swipeRefreshLayout;
                layout.setRefreshing(false);
                return;
            }
            // Kind 21: stops the refresh spinner, then logs the error's string form appended to a
            // fixed message.
            case 21: {
                SpecialNewsDetailFragment newsFragment = (SpecialNewsDetailFragment) target;
                Throwable it = (Throwable) param;
                int page = SpecialNewsDetailFragment.INITIAL_PAGE;
                SwipeRefreshLayout layout = newsFragment.swipeRefreshLayout;
                layout.setRefreshing(false);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Failed to fetch news ");
                stringBuilder.append(it);
                String msg = stringBuilder.toString();
                Logger.log(msg);
                return;
            }
            // Every remaining kind: wraps the response data as a Reward, dismisses any open
            // dialog, then dispatches RewardUsed when a store is found from the sheet.
            default: {
                RewardDetailSheet rewardSheet = (RewardDetailSheet) target;
                APIResource it = (APIResource) param;
                RewardDetailSheet.Companion companion = RewardDetailSheet.Companion;
                Reward reward = new Reward((RewardData)it.data);
                AppDialog appDialog = rewardSheet.appDialog;
                if(appDialog != null) {
                    appDialog.dismiss();
                }
                StateStore stateStore = FragmentUtils.findStore(rewardSheet);
                if(stateStore != null) {
                    AppAction.RewardUsed action = new AppAction.RewardUsed(reward);
                    stateStore.dispatch(action);
                    return;
                }
                else {
                    return;
                }
            }
        }
    }

    @Override
    public final void invoke(Object param) {
        switch(this.kind) {
            case 4: {
                // Kind 4: reads the current state through the listener's outer player at the
                // moment of each call, so every listener gets the state as it is when it is
                // notified.
                PlayerImpl.InternalListener listener = (PlayerImpl.InternalListener) target;
                PlaybackController.Listener it = (PlaybackController.Listener) param;
                it.onStateChanged(listener.this$0.currentState);
                return;
            }
            // Kind 5: every listener receives the same captured video details.
            case 5: {
                VideoDetails details = (VideoDetails) target;
                PlaybackController.Listener it = (PlaybackController.Listener) param;
                it.onVideoDetails(details);
                return;
            }
            default: {
                PlayerAnalytics it = (PlayerAnalytics) param;
                it.onPlayerEvent();
                return;
            }
        }
    }

    /**
     * Starts an auto-exposure precapture through the camera's request sink and ties its result to
     * the given sink. When capture control is inactive, the sink fails at once with
     * CameraInactiveException and no request is submitted.
     */
    @Override
    public final Object attach(FutureBridge.ResultSink param) {
        PreCaptureTasks.PreCaptureTask preCaptureTask = (PreCaptureTasks.PreCaptureTask) target;
        CameraRequestControl cameraControlInternal = preCaptureTask.owner.captureControl;
        if(!cameraControlInternal.active) {
            CameraInactiveException exception = new CameraInactiveException("Camera is not active.");
            param.fail(exception);
        }
        else {
            // The request uses the control's current template and is marked repeating, with the AE
            // precapture trigger added as an option.
            CaptureSpec.Builder builder = new CaptureSpec.Builder();
            builder.templateType = cameraControlInternal.template;
            builder.repeating = true;
            MutableOptions config = MutableOptions.create();
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
            // 1 starts the AE precapture sequence
            Integer trigger = 1;
            config.put(RequestOptions.optionFor(key), trigger);
            builder.addOptions(new RequestOptions(Options.from(config)));
            // The result sink is handed to PreCaptureCallback, so on the active path this method
            // does not complete the sink itself.
            PreCaptureCallback callback = new PreCaptureCallback(param);
            builder.addCallback(callback);
            CaptureSpec captureSpec = builder.build();
            // The single spec is submitted as a one-element list.
            List list = Collections.singletonList(captureSpec);
            cameraControlInternal.requestSink.submitRequests(list);
        }
        // Set on both paths, including the inactive one where the sink has already failed.
        preCaptureTask.flags.preCaptureDone = true;
        // Returns the same fixed label whichever path was taken.
        return "AePreCapture";
    }
}
