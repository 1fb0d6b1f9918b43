/*
 * Packs many small RxJava callbacks into one class whose shared instances differ only in an
 * integer kind. apply and accept switch on that kind. apply converts API resources into models,
 * wraps bitmaps, converts lists, discards results as Unit, or by default gathers StateItem values
 * into a wrapped list. accept logs errors for the error kinds, and for kind 17 it dispatches a
 * Twitter token action to the shared store. subscribe ignores kind and emits a single list of
 * UserSpots built from unsynced database entities, then completes.
 */
package app.spots;

import android.graphics.Bitmap;

import app.action.AppAction;
import store.StateStore;
import collect.ListWrapper;
import collections.ListUtils;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.TwitterToken;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.service.MyUserSpotsUpdater;
import com.solbevia.fespli.service.PassUpdater;
import com.solbevia.fespli.service.QuestionnaireSubmitter;
import com.solbevia.fespli.service.RewardUpdater;

import customeraddress.CustomerAddressFragment;
import database.UserSpotEntity;
import effects.ListConverter;
import effects.StoreHolder;
import geocoding.AddressResolver;
import items.StateItemCollector;
import kotlin.Unit;
import app.motion.Logger;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import state.StateItem;
import app.state.UserSpot;
import ticketdetail.TicketDetailFragment;
import app.analytics.events.OptionalValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Several small callbacks sharing one class; {@link #kind} selects the behaviour.
 */
public final class SpotHandlers implements Consumer, Function, ObservableOnSubscribe {
    /**
     * The number passed here, not the constant's name, picks the branch. Each constant must go
     * only to the method that has a case for its kind.
     */
    public static final SpotHandlers SPOT_MARKER_ERROR = new SpotHandlers(0);
    public static final SpotHandlers SPOT_DETAIL_ERROR = new SpotHandlers(1);
    public static final SpotHandlers WRAP_BITMAP = new SpotHandlers(2);
    public static final SpotHandlers TO_RESERVATION_ORDER = new SpotHandlers(3);
    public static final SpotHandlers TO_RESERVATION_ORDER_DUPLICATE = new SpotHandlers(4);
    public static final SpotHandlers TO_SHOP_CART = new SpotHandlers(5);
    public static final SpotHandlers TICKET_DETAIL_ERROR = new SpotHandlers(6);
    public static final SpotHandlers SAVE_MY_SPOT_ERROR = new SpotHandlers(7);
    public static final SpotHandlers REMOVE_USER_SPOT_ERROR = new SpotHandlers(8);
    public static final SpotHandlers TO_CUSTOMER_ADDRESS = new SpotHandlers(9);
    public static final SpotHandlers CONVERT_LIST = new SpotHandlers(10);
    public static final SpotHandlers LOAD_MY_USER_SPOTS = new SpotHandlers(11);
    public static final SpotHandlers IGNORE_PASS_RESULT = new SpotHandlers(12);
    public static final SpotHandlers SEND_QUESTIONNAIRE_ERROR = new SpotHandlers(13);
    public static final SpotHandlers SAVE_REMOTE_BITMAP_ERROR = new SpotHandlers(14);
    public static final SpotHandlers IGNORE_REWARD_RESULTS = new SpotHandlers(15);
    public static final SpotHandlers IGNORE_RESOURCE = new SpotHandlers(16);
    public static final SpotHandlers DISPATCH_TWITTER_TOKEN = new SpotHandlers(17);
    public static final SpotHandlers COLLECT_STATE_ITEMS = new SpotHandlers(18);
    public static final SpotHandlers ADDRESS_ERROR = new SpotHandlers(19);
    /**
     * Ranges from 0 to 19. Kinds with no case fall to the default branch of whichever method is
     * called.
     */
    public final int kind;

    public SpotHandlers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        // Kind 18 and any kind without its own case reach the default branch, which expects an
        // Object[].
        switch (this.kind) {
            case 2: {
                Bitmap bitmap = (Bitmap) o;
                Image.Companion companion = Image.Companion;
                Intrinsics.checkNotNullParameter(bitmap, "it");
                // The bitmap must be non-null; the check throws otherwise.
                return new OptionalValue<>(bitmap);
            }
            // Kinds 3 and 4 run the same conversion to ReservationOrder.
            case 3: {
                APIResource resource = (APIResource) o;
                Intrinsics.checkNotNullParameter(resource, "it");
                return ReservationOrder.Companion.fromResource(resource);
            }
            case 4: {
                APIResource resource = (APIResource) o;
                Intrinsics.checkNotNullParameter(resource, "it");
                return ReservationOrder.Companion.fromResource(resource);
            }
            case 5: {
                APIResource resource = (APIResource) o;
                Intrinsics.checkNotNullParameter(resource, "it");
                return ShopCart.Companion.fromResource(resource);
            }
            case 9: {
                APIResource resource = (APIResource) o;
                CustomerAddressFragment.Companion companion = CustomerAddressFragment.Companion;
                Intrinsics.checkNotNullParameter(resource, "it");
                // The resource's data is cast to APIResourceData, so any other data type throws
                // ClassCastException.
                return new CustomerAddress((APIResourceData) resource.data);
            }
            case 10: {
                List list = (List) o;
                ListConverter converter = ListConverter.INSTANCE;
                Intrinsics.checkNotNullParameter(list, "it");
                // Kind 10 passes the list straight to the shared ListConverter instance.
                return ListConverter.INSTANCE.convert(list);
            }
            // Kinds 12, 15 and 16 only check that the input is non-null and return Unit, dropping
            // the value; kind 15 expects an Object[].
            case 12: {
                APIResource resource = (APIResource) o;
                PassUpdater updater = PassUpdater.INSTANCE;
                Intrinsics.checkNotNullParameter(resource, "it");
                return Unit.INSTANCE;
            }
            case 15: {
                Object[] results = (Object[]) o;
                RewardUpdater updater = RewardUpdater.INSTANCE;
                Intrinsics.checkNotNullParameter(results, "it");
                return Unit.INSTANCE;
            }
            case 16:
                Intrinsics.checkNotNullParameter((APIResource) o, "it");
                return Unit.INSTANCE;
            // Example: values [a StateItem s, a String, null] give [s]; instanceof is false for
            // null, so nulls are skipped.
            default: {
                Object[] values = (Object[]) o;
                StateItemCollector.Companion companion = StateItemCollector.Companion;
                Intrinsics.checkNotNullParameter(values, "values");
                ArrayList list = new ArrayList<>();
                for (Object value : values) {
                    StateItem item;
                    if (value instanceof StateItem) {
                        item = (StateItem) value;
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        list.add(item);
                    }
                }
                return ListWrapper.wrap(list);
            }
        }
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0: {
                Throwable error = (Throwable) o;
                MapFragment.Companion companion = MapFragment.Companion;
                // stringPlus joins the message with the throwable's string form; kinds 13 and 14
                // append only getMessage() instead.
                Logger.debug(Intrinsics.stringPlus("Failed to load spot marker ", error));
                return;
            }
            case 1: {
                Throwable error = (Throwable) o;
                SpotDetailFragment.Companion companion = SpotDetailFragment.Companion;
                Logger.debug(Intrinsics.stringPlus("Failed to fetch spot detail ", error));
                return;
            }
            case 6: {
                Throwable error = (Throwable) o;
                TicketDetailFragment.Companion companion = TicketDetailFragment.Companion;
                Logger.debug(Intrinsics.stringPlus("Failed to fetch ticket detail ", error));
                return;
            }
            // Kinds 7 and 8 log a fixed message at error level without the throwable itself.
            case 7: {
                Throwable error = (Throwable) o;
                Logger.error("Failed to save my spot");
                return;
            }
            case 8: {
                Throwable error = (Throwable) o;
                Logger.error("Failed to remove user spot");
                return;
            }
            case 13: {
                Throwable error = (Throwable) o;
                QuestionnaireSubmitter submitter = QuestionnaireSubmitter.INSTANCE;
                Logger.debug(Intrinsics.stringPlus("Failed to send questionnaire ", error.getMessage()));
                return;
            }
            case 14: {
                Throwable error = (Throwable) o;
                QuestionnaireSubmitter submitter = QuestionnaireSubmitter.INSTANCE;
                Logger.debug(Intrinsics.stringPlus("Failed to save remote bitmap ", error.getMessage()));
                return;
            }
            // If StoreHolder.store is null, the token is dropped and no action is dispatched.
            case 17: {
                TwitterToken token = (TwitterToken) o;
                StateStore store = StoreHolder.store;
                if (store != null) {
                    Intrinsics.checkNotNullExpressionValue(token, "it");
                    store.dispatch(new AppAction.RetrieveTwitterToken(token));
                }
                return;
            }
            // Kind 19 and any kind without its own case land here and are cast to Throwable.
            default: {
                Throwable error = (Throwable) o;
                AddressResolver.Companion companion = AddressResolver.Companion;
                Logger.error(Intrinsics.stringPlus("Failed to get address ", error));
                return;
            }
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        MyUserSpotsUpdater updater = MyUserSpotsUpdater.INSTANCE;
        Iterable entities = MyUserSpotsUpdater.INSTANCE.getUserSpotEntities();
        ArrayList list = new ArrayList<>();
        for (Object entity : entities) {
            // Only entities flagged unsynced are kept, so every emitted spot has synced set to
            // false.
            if (((UserSpotEntity) entity).unsynced) {
                list.add(entity);
            }
        }
        // The result serves only as the initial capacity of spots.
        int size = ListUtils.collectionSizeOrDefault(list, 10);
        ArrayList spots = new ArrayList<>(size);
        for (UserSpotEntity entity : (ArrayList<UserSpotEntity>) list) {
            Object userSpotCompanion = UserSpot.Companion;
            Intrinsics.checkNotNullParameter(entity, "entity");
            int id = entity.id;
            String name = entity.name;
            String key = entity.key;
            String description = entity.description;
            String memo = entity.memo;
            Object locationCompanion = Location.Companion;
            double latitude = entity.latitude;
            double longitude = entity.longitude;
            // The entity's separate latitude and longitude are combined into one Location for the
            // spot.
            Location location = new Location(latitude, longitude);
            Date createdAt = entity.createdAt;
            Date updatedAt = entity.updatedAt;
            // synced is the inverse of the entity's unsynced flag.
            boolean synced = !entity.unsynced;
            spots.add(new UserSpot(id, name, key, description, memo, location, createdAt, updatedAt, synced));
        }
        // The cast requires RxJava's ObservableCreate emitter, as supplied when this instance is
        // passed to Observable.create.
        ObservableCreate.CreateEmitter createEmitter = (ObservableCreate.CreateEmitter) emitter;
        // Exactly one list is emitted, which is empty when nothing is unsynced, and then the
        // stream completes.
        createEmitter.onNext(spots);
        createEmitter.onComplete();
    }
}
