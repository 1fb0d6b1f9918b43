/*
 * Keeps the map state in five JSON files that share one optional name prefix. loadBundled reads
 * the bundled spots resource and turns the parsed APIResource into MapStateData. save encodes the
 * map, spots, categories and ground overlays through ViewUtils.writeFile and hands the areas to
 * Helpers.sendSharedMessage. writeDefaults links the two, and clearFiles deletes the same five
 * names. Those names are repeated in save, clearFiles and writeDefaults, so they must be changed
 * in all three places together.
 */
package app.store;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.MapMeta;
import com.solbevia.fespli.api.SpotAttributes;
import com.solbevia.fespli.api.SpotIncludedData;
import com.solbevia.fespli.api.SpotRelationships;
import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.GroundOverlay;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.Map;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.SpotCategory;
import com.quarizo.fes.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import app.backgrounds.BackgroundBindingAdapter;
import app.format.CollectionFormatter;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.api.IncludedSchemas;
import app.state.MapStateData;
import unnamed.Helpers;
import unnamed.StringBuilders;
import util.ViewUtils;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;

public final class MapStore {
    /**
     * This is the only state. A null prefix means bare file names. equals and hashCode look only
     * at this value, so two stores with the same prefix work on the same files.
     */
    public final String prefix;

    /**
     * Reads the whole raw resource as UTF-8 text, parses it, and converts it with
     * MapStateData.Companion.fromResponse. It never reads the saved files.
     */
    public final MapStateData loadBundled(Context context) {
        Reader inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.spots), Charsets.UTF_8);
        BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        String readText;
        try {
            readText = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            // closeFinally closes the reader on both paths, and the read error is rethrown after
            // the close.
            CloseableKt.closeFinally(bufferedReader, th);
            throw th;
        }
        CloseableKt.closeFinally(bufferedReader, null);
        Json createRegistry = IncludedSchemas.createRegistry();
        KTypeProjection.Companion typeProjections = KTypeProjection.Companion;
        // The three projections are APIResource's type arguments, in order: a list of
        // APIResourceData over SpotAttributes and SpotRelationships, a list of SpotIncludedData,
        // and MapMeta. They must match the layout of the resource text.
        APIResource aPIResource = (APIResource) CollectionFormatter.parse(new KTypeProjection[]{typeProjections.invariant(Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(com.solbevia.fespli.api.APIResourceData.class, typeProjections.invariant(Reflection.typeOf(SpotAttributes.class)), typeProjections.invariant(Reflection.typeOf(SpotRelationships.class)))))), typeProjections.invariant(Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(SpotIncludedData.class)))), typeProjections.invariant(Reflection.typeOf(MapMeta.class))}, createRegistry.getSerializersModule(), createRegistry, readText);
        return MapStateData.Companion.fromResponse(aPIResource);
    }

    /**
     * One Json instance from IncludedSchemas supplies the serializers module for every encoder, so
     * all five files are encoded with the same module.
     */
    public final void save(Context context, MapStateData mapState) {
        Intrinsics.checkNotNullParameter(context, "context");
        Json createRegistry = IncludedSchemas.createRegistry();
        String prefixedName = prefixedName("map.json");
        Map map = mapState.map;
        // A null map is replaced by a Map built from fixed values, so map.json is still written.
        if (map == null) {
            map = new Map(0, 0.0f, 0.0f, 0.0f, 0.0, new Location(0.0d, 0.0d), 65.0f, true);
        }
        ViewUtils.writeFile(context, prefixedName, createRegistry.encodeToString(ViewUtils.typeAdapter(createRegistry.getSerializersModule(), Reflection.typeOf(Map.class)), map));
        KTypeProjection.Companion typeProjections = KTypeProjection.Companion;
        ViewUtils.writeFile(context, prefixedName("spots.json"), createRegistry.encodeToString(ViewUtils.typeAdapter(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(Spot.class)))), mapState.spots));
        ViewUtils.writeFile(context, prefixedName("spot_categories.json"), createRegistry.encodeToString(ViewUtils.typeAdapter(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(SpotCategory.class)))), mapState.categories));
        ViewUtils.writeFile(context, prefixedName("ground_overlays.json"), createRegistry.encodeToString(ViewUtils.typeAdapter(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(GroundOverlay.class)))), mapState.groundOverlays));
        // Areas are not passed to writeFile. They go to Helpers.sendSharedMessage along with their
        // element class and the prefixed areas.json name.
        Helpers.sendSharedMessage(Area.class, typeProjections, List.class, createRegistry.getSerializersModule(), createRegistry, mapState.areas, context, prefixedName("areas.json"));
    }

    public final String prefixedName(String str) {
        // With a null prefix the name comes back unchanged, so "map.json" stays "map.json".
        // Otherwise the prefix, '_' and the name are passed to joinWith.
        return this.prefix != null ? BackgroundBindingAdapter.joinWith(this.prefix, '_', str) : str;
    }

    public final String toString() {
        return StringBuilders.finish(StringBuilders.start("MapStore(prefix="), this.prefix, ')');
    }

    public MapStore(String str) {
        this.prefix = str;
    }

    /**
     * Deletes the same five names that save uses, so a file added to save needs a matching line
     * here.
     */
    public final void clearFiles(Context context) {
        context.deleteFile(prefixedName("map.json"));
        context.deleteFile(prefixedName("spots.json"));
        context.deleteFile(prefixedName("spot_categories.json"));
        context.deleteFile(prefixedName("ground_overlays.json"));
        context.deleteFile(prefixedName("areas.json"));
    }

    public final void writeDefaults(Context context) {
        // Only spots.json is checked. If it exists, nothing is written. If it is missing, all five
        // files are rewritten from the bundled resource, including any that still exist.
        if (!ViewUtils.fileExists(context, prefixedName("spots.json"))) {
            save(context, loadBundled(context));
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapStore)) {
            return false;
        }
        return Intrinsics.areEqual(this.prefix, ((MapStore) obj).prefix);
    }

    public final int hashCode() {
        String str = this.prefix;
        return str == null ? 0 : str.hashCode();
    }
}
