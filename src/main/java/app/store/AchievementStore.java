package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.model.Achievement;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rally achievements, in three prefixed files: "achievements.json" (as the server has them),
 * "offline_achievements.json" (claimed offline, not yet posted) and "failed_achievements.json"
 * (claims the server refused).
 */
public final class AchievementStore implements PrefixedStore {
    public final String prefix;

    public AchievementStore(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String getPrefix() {
        return prefix;
    }

    /** The store's file of the given name, under its prefix. */
    public final String filePath(String name) {
        return PrefixedStore.PrefixHelper.prefixedName(this, name);
    }

    public final List<Achievement> achievements(Context context) {
        return read(context, "achievements.json");
    }

    public final List<Achievement> offlineAchievements(Context context) {
        return read(context, "offline_achievements.json");
    }

    public final List<Achievement> claimed(Context context) {
        return read(context, "failed_achievements.json");
    }

    /** Replaces "achievements.json" with the server's list. */
    public final void save(Context context, List<Achievement> items) {
        write(context, "achievements.json", items);
    }

    /** Drops one achievement (equal by value) from the offline list, once it has been posted. */
    public final void remove(Context context, Achievement achievement) {
        ArrayList<Achievement> items = new ArrayList<>(offlineAchievements(context));
        if (items.remove(achievement)) {
            write(context, "offline_achievements.json", items);
        }
    }

    /** A missing or unreadable file reads as an empty list. */
    private List<Achievement> read(Context context, String name) {
        try {
            Json json = IncludedSchemas.createRegistry();
            String text = ViewUtils.readFile(context, filePath(name));
            List<Achievement> list = (List<Achievement>) json.decodeFromString(ViewUtils.toJavaType(json.getSerializersModule(),
                    Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Achievement.class)))), text);
            return list == null ? EmptyList.INSTANCE : list;
        } catch (Throwable t) {
            ViewUtils.logThrowable(t);
            return EmptyList.INSTANCE;
        }
    }

    private void write(Context context, String name, List<Achievement> items) {
        Json json = IncludedSchemas.createRegistry();
        ViewUtils.writeFile(context, filePath(name), json.encodeToString(ViewUtils.toJavaType(json.getSerializersModule(),
                Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Achievement.class)))), items));
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof AchievementStore && Intrinsics.areEqual(prefix, ((AchievementStore) other).prefix));
    }

    @Override
    public final int hashCode() {
        return prefix == null ? 0 : prefix.hashCode();
    }

    @Override
    public final String toString() {
        return "AchievementStore(prefix=" + prefix + ')';
    }
}
