/*
 * Reads and writes the reward list, and reads a separate list of used rewards, as JSON files named
 * through PrefixedStore.PrefixHelper.prefixedName. Both reads return an empty list on any failure,
 * so with no files present they behave as if there were no rewards. Only rewards.json is written
 * here; no method in this class writes used_rewards.json.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.model.Reward;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Helpers;
import unnamed.StringBuilders;
import util.ViewUtils;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class RewardStore implements PrefixedStore {
    public final String prefix;

    public final List<Reward> load(Context context) {
        Object obj;
        try {
            Json createRegistry = IncludedSchemas.createRegistry();
            // A missing file and a decode error both end in the catch.
            String readFile = ViewUtils.readFile(context, PrefixedStore.PrefixHelper.prefixedName(this, "rewards.json"));
            obj = (List) createRegistry.decodeFromString(ViewUtils.toJavaType(createRegistry.getSerializersModule(),
                    Reflection.typeOf(List.class,
                    KTypeProjection.Companion.invariant(Reflection.typeOf(Reward.class)))), readFile);
        } catch (Throwable th2) {
            obj = ViewUtils.failure(th2);
        }

        // A failure value maps to null and then to an empty list.
        List list = (List) (obj instanceof Result.Failure ? null : obj);
        return list == null ? EmptyList.INSTANCE : list;
    }

    public final List<Reward> loadUsedRewards(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Json createRegistry = IncludedSchemas.createRegistry();
            String readFile = ViewUtils.readFile(context, PrefixedStore.PrefixHelper.prefixedName(this, "used_rewards.json"));
            // Decoded with the same element type as rewards.json, but from a separate file.
            return (List) createRegistry.decodeFromString(ViewUtils.toJavaType(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Reward.class)))), readFile);
        } catch (Throwable th2) {
            ViewUtils.failure(th2);
            // The caller gets an empty list for any failure, including a missing file.
            return EmptyList.INSTANCE;
        }
    }

    public final void save(Context context, List<Reward> items) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "items");
        Json createRegistry = IncludedSchemas.createRegistry();
        SerializersModule typeFactory = createRegistry.getSerializersModule();
        Class<Reward> cls = Reward.class;
        // Written under rewards.json, the same name load reads.
        Helpers.sendSharedMessage(cls, KTypeProjection.Companion, List.class, typeFactory, createRegistry, items, context, PrefixedStore.PrefixHelper.prefixedName(this, "rewards.json"));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RewardStore)) {
            return false;
        }
        if (!Intrinsics.areEqual(prefix, ((RewardStore) other).prefix)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String strStartBuilder = prefix;
        // Equality and the hash depend only on prefix, and a null prefix hashes to 0.
        return strStartBuilder == null ? 0 : strStartBuilder.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder strStartBuilder = StringBuilders.start("RewardStore(prefix=");
        return StringBuilders.appendField(strStartBuilder, prefix, ')');
    }

    public RewardStore(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String getPrefix() {
        // Exposes the prefix through PrefixedStore; load and save pass this object to
        // prefixedName.
        return prefix;
    }
}
