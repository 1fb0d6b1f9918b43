/*
 * An RxJava function that, for the kind selected by id, overwrites the local file of used items
 * with an empty JSON list and then returns the API call that fetches that kind. Id 0 handles
 * passes, 1 rewards, and any other value tickets. The AppState supplies the store and the Android
 * context, and the ApiClient2 supplies the endpoint. The Unit passed in only triggers the work, so
 * a caller's chain can flatMap a signal into a reset-then-fetch step.
 */
package app.effects;

import android.content.Context;

import com.solbevia.fespli.data.PassStore;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.Reward;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.service.PassUpdater;
import com.solbevia.fespli.service.RewardUpdater;

import app.api.ApiClient2;
import app.api.IncludedSchemas;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import app.action.AppState;
import app.store.PrefixedStore;
import app.store.RewardStore;
import app.store.TicketStore;
import util.ViewUtils;

import java.util.List;
import java.util.Objects;
import io.reactivex.rxjava3.functions.Function;
import kotlinx.serialization.json.Json;

public final class CacheWriter implements Function {
    /**
     * Selects the branch in apply, so any other value, such as 2 or -1, takes the ticket branch.
     */
    public final int id;
    public final AppState state;
    public final ApiClient2 api;

    @Override
    public final Object apply(Object param) {
        // In every branch the param is cast to Unit and checked for null, and its value is not
        // read after that.
        switch (this.id) {
            case 0:
                {
                    AppState state = this.state;
                    ApiClient2 api = this.api;
                    Unit unit = (Unit) param;
                    PassUpdater updater = PassUpdater.INSTANCE;
                    Intrinsics.checkNotNullParameter(state, "$state");
                    Intrinsics.checkNotNullParameter(api, "$api");
                    Intrinsics.checkNotNullParameter(unit, "it");
                    PassStore passStore = state.stores.passStore;
                    Context context = state.context;
                    // A missing store throws NullPointerException here, before any file is
                    // written.
                    Objects.requireNonNull(passStore);
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The reported uses are done with: the used passes' file is emptied before
                    // the request is built, so this happens even if the fetch later fails.
                    EmptyList emptyList = EmptyList.INSTANCE;
                    // A new registry is built on each call, and the List<Pass> serializer is
                    // looked up from its module, so the empty list is written as a JSON empty
                    // array.
                    Json json = IncludedSchemas.createRegistry();
                    // The file name comes from the pass store's own used-file name, passed through
                    // the store's prefix.
                    ViewUtils.writeFile(context, passStore.withPrefix(passStore.getUsedFileName()),
                            json.encodeToString(kotlinx.serialization.SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Pass.class)))), emptyList));
                    // The fetch is returned to the caller's chain as is, and nothing here
                    // subscribes to it.
                    return api.passAPI.fetchAll();
                }
            case 1:
                {
                    AppState state = this.state;
                    ApiClient2 api = this.api;
                    Unit unit = (Unit) param;
                    RewardUpdater updater = RewardUpdater.INSTANCE;
                    Intrinsics.checkNotNullParameter(state, "$state");
                    Intrinsics.checkNotNullParameter(api, "$api");
                    Intrinsics.checkNotNullParameter(unit, "it");
                    // Same steps as the pass branch, but with the reward store, the Reward element
                    // type and the reward endpoint.
                    RewardStore rewardStore = state.stores.rewardStore;
                    Context context = state.context;
                    Objects.requireNonNull(rewardStore);
                    Intrinsics.checkNotNullParameter(context, "context");
                    EmptyList emptyList = EmptyList.INSTANCE;
                    Json json = IncludedSchemas.createRegistry();
                    // Rewards use PrefixedStore.Defaults.getFile with the fixed name
                    // "used_rewards.json".
                    ViewUtils.writeFile(context, PrefixedStore.PrefixHelper.prefixedName(rewardStore, "used_rewards.json"),
                            json.encodeToString(kotlinx.serialization.SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Reward.class)))), emptyList));
                    return api.rewardAPI.fetchAll();
                }
            default:
                {
                    AppState state = this.state;
                    ApiClient2 api = this.api;
                    Unit unit = (Unit) param;
                    Intrinsics.checkNotNullParameter(state, "$state");
                    Intrinsics.checkNotNullParameter(api, "$api");
                    Intrinsics.checkNotNullParameter(unit, "it");
                    // Ticket branch: the file name is resolved by the ticket store from
                    // "used_tickets.json", and the request is getTickets rather than fetchAll.
                    TicketStore ticketStore = state.stores.ticketStore;
                    Context context = state.context;
                    Objects.requireNonNull(ticketStore);
                    Intrinsics.checkNotNullParameter(context, "context");
                    EmptyList emptyList = EmptyList.INSTANCE;
                    Json json = IncludedSchemas.createRegistry();
                    ViewUtils.writeFile(context, ticketStore.resolveFileName("used_tickets.json"),
                            json.encodeToString(kotlinx.serialization.SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Ticket.class)))), emptyList));
                    return api.ticketAPI.getTickets();
                }
        }
    }

    /**
     * The argument order (state, api, id) differs from the field order, and id is stored without a
     * range check.
     */
    public CacheWriter(AppState state, ApiClient2 api, int id) {
        this.id = id;
        this.state = state;
        this.api = api;
    }
}
