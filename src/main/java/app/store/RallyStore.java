/*
 * Loads and saves rally state, which is a list of rallies plus their banners. load reads the two
 * JSON files that save writes, under names from PrefixedStore.PrefixHelper.prefixedName. If either
 * file cannot be read or decoded, load falls back to loadDefaults, which parses the bundled
 * R.raw.rallies response. save writes rallies and then banners as separate files, and load later
 * combines the pair into one RallyState.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.RallyData;
import com.solbevia.fespli.api.RallyIncludedData;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Rally;
import com.solbevia.fespli.model.RallyState;
import com.quarizo.fes.R;
import reactive.ObservableUtils;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.format.CollectionFormatter;
import app.fragment.FragmentUtils;
import unnamed.Helpers;
import unnamed.StringBuilders;
import util.ViewUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class RallyStore implements PrefixedStore {
    public final String prefix;

    public final RallyState loadDefaults(Context context) {
        InputStream openRawResource = context.getResources().openRawResource(R.raw.rallies);
        Intrinsics.checkNotNullExpressionValue(openRawResource, "context.resources.openRawResource(R.raw.rallies)");
        // The resource is read as UTF-8 through an 8192-character buffer.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, Charsets.UTF_8), 8192);
        String readText;
        try {
            readText = FragmentUtils.readText(bufferedReader);
        } catch (Throwable th) {
            // The reader is closed with the error before it is rethrown, and with null after a
            // successful read.
            ObservableUtils.closeFinally(bufferedReader, th);
            throw th;
        }
        ObservableUtils.closeFinally(bufferedReader, null);
        Json createRegistry = IncludedSchemas.createRegistry();
        SerializersModule typeFactory = createRegistry.getSerializersModule();
        KTypeProjection.Companion companion = KTypeProjection.Companion;
        Rally.Companion companion2 = Rally.Companion;
        // Parses the raw text as an API resource whose data is a list of RallyData, whose included
        // part is a list of RallyIncludedData and whose meta is APIResourceMeta, then converts it
        // into Rally models.
        List<Rally> fromResponse = companion2.fromResponse((APIResource) CollectionFormatter.parseApiResource(new KTypeProjection[]{companion.invariant(Reflection.typeOf(List.class, companion.invariant(Reflection.typeOf(RallyData.class)))), companion.invariant(Reflection.typeOf(List.class, companion.invariant(Reflection.typeOf(RallyIncludedData.class)))), companion.invariant(Reflection.typeOf(APIResourceMeta.class))}, typeFactory, createRegistry, readText));
        Banner.Companion companion3 = Banner.Companion;
        SerializersModule typeFactory2 = createRegistry.getSerializersModule();
        // The same text is parsed a second time with the same type arguments and handed to
        // Banner.fromRally, so both lists come from one bundled response.
        return new RallyState(fromResponse, companion3.fromRally((APIResource) CollectionFormatter.parseApiResource(new KTypeProjection[]{companion.invariant(Reflection.typeOf(List.class, companion.invariant(Reflection.typeOf(RallyData.class)))), companion.invariant(Reflection.typeOf(List.class, companion.invariant(Reflection.typeOf(RallyIncludedData.class)))), companion.invariant(Reflection.typeOf(APIResourceMeta.class))}, typeFactory2, createRegistry, readText)));
    }

    public final RallyState load(Context context) {
        Object obj;
        try {
            Json createRegistry = IncludedSchemas.createRegistry();
            // The read happens inside the try, so a missing file counts as a failure.
            String ralliesJson = ViewUtils.readFile(context, PrefixedStore.PrefixHelper.prefixedName(this, "rallies.json"));
            List fromJson = (List) createRegistry.decodeFromString(ViewUtils.toJavaType(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Rally.class)))), ralliesJson);
            // Banners are read only after the rallies decode; a failure in either file discards
            // both lists and the defaults are used.
            String bannersJson = ViewUtils.readFile(context, PrefixedStore.PrefixHelper.prefixedName(this, "rally_banners.json"));
            obj = new RallyState(fromJson, (List) createRegistry.decodeFromString(ViewUtils.toJavaType(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Banner.class)))), bannersJson));
        } catch (Throwable th2) {
            // Any throwable becomes a failure value, which the check below turns into null.
            obj = ViewUtils.failure(th2);
        }
        RallyState rallyState = (RallyState) (obj instanceof Result.Failure ? null : obj);
        // Fall back to the bundled rallies when nothing could be read.
        return rallyState == null ? loadDefaults(context) : rallyState;
    }

    public final void save(Context context, RallyState rallyState) {
        Intrinsics.checkNotNullParameter(context, "context");
        Json createRegistry = IncludedSchemas.createRegistry();
        SerializersModule typeFactory = createRegistry.getSerializersModule();
        KTypeProjection.Companion companion = KTypeProjection.Companion;
        Class<List> cls = List.class;
        // These file names must stay the same as the ones in load, or saved state would never be
        // read back.
        ViewUtils.writeFile(context, PrefixedStore.PrefixHelper.prefixedName(this, "rallies.json"),
                createRegistry.encodeToString(ViewUtils.toJavaType(typeFactory, Reflection.typeOf(cls, companion.invariant(Reflection.typeOf(Rally.class)))),
                        rallyState.getRallies()));
        // Banners are passed with their element and List classes so they are serialized as
        // List<Banner> under the rally_banners.json name that load reads.
        Helpers.sendSharedMessage(Banner.class, companion, List.class, createRegistry.getSerializersModule(),
                createRegistry, rallyState.getBanners(), context,
                PrefixedStore.PrefixHelper.prefixedName(this, "rally_banners.json"));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RallyStore)) {
            return false;
        }
        if (!Intrinsics.areEqual(prefix, ((RallyStore) other).prefix)) {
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
        StringBuilder strStartBuilder = StringBuilders.start("RallyStore(prefix=");
        return StringBuilders.appendField(strStartBuilder, prefix, ')');
    }

    public RallyStore(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final String getPrefix() {
        // Exposes the prefix through PrefixedStore; load and save pass this object to
        // prefixedName.
        return prefix;
    }
}
