/*
 * Supplies small RxJava callbacks as shared constant instances, each acting as a mapper, an error
 * or result consumer, a tab configurator or an observable source. apply and accept switch on the
 * instance's type number, so what a constant does depends on which interface method receives it.
 * Types without a case fall to each switch's default. onConfigureTab and subscribe ignore the type
 * entirely. Several branches reach shared app state through static store holders, and they
 * dispatch actions or trigger fetches as side effects.
 */
package app.spots;

import android.graphics.Bitmap;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.AchievementData;
import com.solbevia.fespli.api.MyTimetablesAttributes;
import com.solbevia.fespli.api.ProductData;
import com.solbevia.fespli.model.Achievement;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.Reward;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.User;
import com.solbevia.fespli.service.AchievementUpdater;
import com.solbevia.fespli.service.RewardUpdater;

import app.action.AppAction;
import app.action.AppState;
import app.api.FespliApi;
import app.effects.BillingManager;
import app.effects.RemoteResourceSync;
import app.effects.SessionHolder;
import app.motion.Logger;
import app.state.ProductItem;
import store.StateStore;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckFragment;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Shared callback instances; {@link #type} selects the behaviour of each instance.
 */
public final class MainCallbacks implements
        Consumer,
        Function,
        ObservableOnSubscribe,
        TabLayoutMediator.TabConfigurationStrategy
{
    /**
     * Type numbers index the cases in apply and accept. A new constant needs a matching case
     * there, or it silently takes the default branch.
     */
    public static final MainCallbacks SPOT_ENTITIES_FAILED = new MainCallbacks(0);
    public static final MainCallbacks MERCH_DETAIL_FAILED = new MainCallbacks(1);
    public static final MainCallbacks BITMAP_TO_IMAGE = new MainCallbacks(2);
    public static final MainCallbacks RESERVATION_ORDER_MAPPER = new MainCallbacks(3);
    public static final MainCallbacks NEWS_FAILED = new MainCallbacks(4);
    public static final MainCallbacks ACHIEVEMENT_ERROR_IGNORED = new MainCallbacks(5);
    public static final MainCallbacks QR_SCANNER_ERROR_IGNORED = new MainCallbacks(6);
    public static final MainCallbacks SPOT_UPDATE_ERROR_IGNORED = new MainCallbacks(7);
    public static final MainCallbacks SAVE_SPOT_FAILED = new MainCallbacks(8);
    public static final MainCallbacks ACHIEVEMENT_MAPPER = new MainCallbacks(9);
    public static final MainCallbacks EMPTY_RESULT_MAPPER = new MainCallbacks(10);
    public static final MainCallbacks TICKET_FROM_RESOURCE = new MainCallbacks(11);
    public static final MainCallbacks PRODUCT_LIST_MAPPER = new MainCallbacks(12);
    public static final MainCallbacks TIMETABLE_UPLOAD_LOGGER = new MainCallbacks(13);
    public static final MainCallbacks QUESTIONNAIRE_RESULT_MAPPER = new MainCallbacks(14);
    public static final MainCallbacks REWARD_LIST_MAPPER = new MainCallbacks(15);
    public static final MainCallbacks USER_SET = new MainCallbacks(16);
    public static final MainCallbacks USER_UPDATED = new MainCallbacks(17);
    public static final MainCallbacks USER_REPLACED = new MainCallbacks(18);
    public static final MainCallbacks SHOP_DETAIL_FAILED = new MainCallbacks(19);
    public static final MainCallbacks SHOP_CART_MAPPER = new MainCallbacks(20);
    public static final MainCallbacks TICKET_DETAIL_FAILED = new MainCallbacks(21);
    public static final MainCallbacks PARTY_DETAIL_MAPPER = new MainCallbacks(22);
    public static final MainCallbacks RESPONSE_TO_TRUE = new MainCallbacks(23);
    public static final MainCallbacks TICKET_MAPPER = new MainCallbacks(24);
    public static final MainCallbacks PARTY_DETAIL_FAILED = new MainCallbacks(25);
    /** Used only as the billing connection source (subscribe). */
    public static final MainCallbacks BILLING_CONNECTION = new MainCallbacks(26);

    /**
     * Fixed per instance, and selects the branch in apply and accept.
     */
    public final int type;

    public MainCallbacks(int type) {
        this.type = type;
    }

    /**
     * Returns the mapped value for the instance's type. The input is cast without checks, so a
     * wrong input type throws ClassCastException.
     */
    @Override
    public final Object apply(Object value) {
        int type = this.type;
        // Only case 15 fills this in.
        AppState state = null;
        switch (type) {
        case 2: {
            Bitmap bitmap = (Bitmap) value;
            return ViewUtils.toImage(bitmap);
        }
        case 3: {
            APIResource resource = (APIResource) value;
            return ReservationOrder.Companion.fromResource(resource);
        }
        case 9: {
            APIResource resource = (APIResource) value;
            // Asks AchievementUpdater to fetch, with the flag set to true, as a side effect of
            // mapping each achievement.
            RemoteResourceSync.Defaults.requestFetch(AchievementUpdater.INSTANCE, true);
            return new Achievement((AchievementData) resource.data);
        }
        // Discards the input and returns Unit.
        case 10:
            return Unit.INSTANCE;
        case 12: {
            APIResource resource = (APIResource) value;
            Iterable products = (Iterable) resource.data;
            // Presizes to the collection's size, or to 10 when the data is not a Collection.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
            for (ProductData data : (Iterable<ProductData>) products) {
                list.add(new ProductItem(data));
            }
            return list;
        }
        case 13: {
            APIResource resource = (APIResource) value;
            // Logs the uploaded timetable count and passes the resource through unchanged.
            Logger.debug("Uploaded my timetables "
                    + ((MyTimetablesAttributes) ((APIResourceData) resource.data).attributes).timetables.size() + " items");
            return resource;
        }
        case 14: {
            // Keeps only the Pair elements of the combined array, in order. For example, [Pair,
            // null, "x", Pair] yields two pairs, and an empty array yields an empty list.
            final Object[] values = (Object[]) value;
            final ArrayList list = new ArrayList<>();
            final int length = values.length;
            for (int n = 0; n < length; n++) {
                final Object item = values[n];
                Pair pair;
                if (item instanceof Pair) {
                    pair = (Pair) item;
                } else {
                    pair = null;
                }
                if (pair != null) {
                    list.add(pair);
                }
            }
            return CollectionsKt.toMutableList(list);
        }
        case 15: {
            // Ignores the input and builds a new observable from the app state held by
            // RewardUpdater's store.
            StateStore store = RewardUpdater.getStore();
            if (store != null) {
                state = (AppState) store.state;
            }
            Exception error;
            // A missing state and a missing api both give the same error observable.
            if (state == null) {
                error = new Exception("FespliApi isn't initialized");
            } else {
                FespliApi api = state.api;
                if (api != null) {
                    List<Reward> rewards = state.stores.rewardStore.load(state.context);
                    // With no saved rewards, emits Unit once, since zipping an empty list of
                    // requests would complete without emitting anything.
                    if (rewards.isEmpty()) {
                        return Observable.just(Unit.INSTANCE);
                    }
                    ArrayList requests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rewards, 10));
                    // Makes one fetch per saved reward, in stored order. zip waits for every fetch
                    // and merges the results with COMBINE_REWARDS, and any failing fetch fails the
                    // whole result.
                    for (Reward reward : rewards) {
                        int id = reward.getId();
                        requests.add(api.rewards.fetch(id));
                    }
                    return Observable.zip(requests, SharedCallbacks.COMBINE_REWARDS);
                }
                error = new Exception("FespliApi isn't initialized");
            }
            return Observable.error(error);
        }
        case 20: {
            APIResource resource = (APIResource) value;
            return ShopCart.Companion.fromResource(resource);
        }
        // Maps any response to true.
        case 23:
            return Boolean.TRUE;
        // Every type without its own case, including 11, 22 and 24, builds a Ticket from the
        // resource.
        default: {
            APIResource resource = (APIResource) value;
            return Ticket.Companion.fromResource(resource);
        }
        }
    }

    /**
     * Error types log, types 5 to 7 do nothing, and types 16 to 18 update the user.
     */
    @Override
    public final void accept(Object value) {
        switch (type) {
        // Logs a fixed message, and the error value itself is not used.
        case 0:
            Logger.error("Failed to fetch my spot entities");
            return;
        case 1: {
            Throwable error = (Throwable) value;
            Logger.debug("Failed to fetch merch detail " + error);
            return;
        }
        case 4: {
            Throwable error = (Throwable) value;
            Logger.debug("Failed to fetch news " + error);
            return;
        }
        case 5:
        case 6:
        case 7:
            // errors are ignored
            return;
        case 8:
            Logger.error("Failed to save my spot");
            return;
        // Cases 16, 17 and 18 are identical: each wraps the resource in a User and dispatches
        // ModifyUser. With no session store, the update is dropped.
        case 16: {
            APIResource resource = (APIResource) value;
            StateStore store = SessionHolder.store;
            if (store != null) {
                User user = new User(resource);
                store.dispatch(new AppAction.ModifyUser(user));
            }
            return;
        }
        case 17: {
            APIResource resource = (APIResource) value;
            StateStore store = SessionHolder.store;
            if (store != null) {
                User user = new User(resource);
                store.dispatch(new AppAction.ModifyUser(user));
            }
            return;
        }
        case 18: {
            APIResource resource = (APIResource) value;
            StateStore store = SessionHolder.store;
            if (store != null) {
                User user = new User(resource);
                store.dispatch(new AppAction.ModifyUser(user));
            }
            return;
        }
        case 19: {
            Throwable error = (Throwable) value;
            Logger.debug("Failed to fetch shop detail " + error);
            return;
        }
        case 21: {
            Throwable error = (Throwable) value;
            Logger.debug("Failed to fetch ticket detail " + error);
            return;
        }
        // Reached by type 25 and by any type without its own case. Unlike the other error cases,
        // it logs only the message, and a non-Throwable value fails the cast.
        default: {
            Throwable error = (Throwable) value;
            Logger.debug("Failed to fetch party details: " + error.getMessage());
            return;
        }
        }
    }

    /**
     * Behaves the same for every instance, regardless of type.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        StampCheckFragment.p4(tab, position);
    }

    /**
     * Hands the emitter to BillingManager for every instance, regardless of type; what gets
     * emitted is up to connectBillingClient.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        BillingManager.connectBillingClient(emitter);
    }
}
