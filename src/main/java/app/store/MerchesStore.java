/*
 * Keeps merch state as three JSON files sharing an optional prefix: items, banners and categories.
 * loadMerches reads the bundled merches resource and builds a MerchState from it. save encodes
 * items and banners through ViewUtils.writeFile and passes categories to
 * Helpers.sendSharedMessage. writeDefaults calls load then save when merches.json is absent, and
 * clearFiles deletes the same three names, so those names must stay in step.
 */
package app.store;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.MerchData;
import com.solbevia.fespli.api.MerchMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.MerchCategory;
import com.solbevia.fespli.model.MerchItem;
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
import app.state.MerchState;
import unnamed.Helpers;
import unnamed.StringBuilders;
import util.ViewUtils;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;

public final class MerchesStore {

    /**
     * Optional name prefix and the only state. equals and hashCode compare and hash only this
     * value.
     */
    public final String prefix;

    public MerchesStore(String str) {
        this.prefix = str;
    }

    /**
     * The raw resource is read once into a string, and the reader is closed on both the success
     * path and the failure path.
     */
    public final MerchState loadMerches(Context context) {
        Reader inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.merches), Charsets.UTF_8);
        BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        String readText;
        try {
            readText = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable th) {
            CloseableKt.closeFinally(bufferedReader, th);
            throw th;
        }
        CloseableKt.closeFinally(bufferedReader, null);
        Json createRegistry = IncludedSchemas.createRegistry();
        KTypeProjection.Companion typeProjections = KTypeProjection.Companion;
        // The same text is parsed three separate times with identical type arguments: a list of
        // MerchData, Nothing and MerchMeta. The first result feeds MerchItem.Companion.parseItems,
        // the second Banner.Companion.fromMerch, and the third
        // MerchCategory.Companion.parseCategories. These fill MerchState's constructor in that
        // order: items, banners, categories.
        return new MerchState(MerchItem.Companion.parseItems((APIResource) CollectionFormatter.parse(new KTypeProjection[]{typeProjections.invariant(Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(MerchData.class)))), typeProjections.invariant(Reflection.typeOf(Nothing.class)), typeProjections.invariant(Reflection.typeOf(MerchMeta.class))}, createRegistry.getSerializersModule(), createRegistry, readText)), Banner.Companion.fromMerch((APIResource) CollectionFormatter.parse(new KTypeProjection[]{typeProjections.invariant(Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(MerchData.class)))), typeProjections.invariant(Reflection.typeOf(Nothing.class)), typeProjections.invariant(Reflection.typeOf(MerchMeta.class))}, createRegistry.getSerializersModule(), createRegistry, readText)), MerchCategory.Companion.parseCategories((APIResource) CollectionFormatter.parse(new KTypeProjection[]{typeProjections.invariant(Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(MerchData.class)))), typeProjections.invariant(Reflection.typeOf(Nothing.class)), typeProjections.invariant(Reflection.typeOf(MerchMeta.class))}, createRegistry.getSerializersModule(), createRegistry, readText)));
    }

    public final void save(Context context, MerchState merchState) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A single Json instance supplies the serializers module for all three encoders.
        Json createRegistry = IncludedSchemas.createRegistry();
        KTypeProjection.Companion typeProjections = KTypeProjection.Companion;
        ViewUtils.writeFile(context, prefixedName("merches.json"), createRegistry.encodeToString(ViewUtils.typeAdapter(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(MerchItem.class)))), merchState.items));
        ViewUtils.writeFile(context, prefixedName("merch_banners.json"), createRegistry.encodeToString(ViewUtils.typeAdapter(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(Banner.class)))), merchState.banners));
        // Categories are handed to Helpers.sendSharedMessage, not writeFile, with the prefixed
        // merch_categories.json name.
        Helpers.sendSharedMessage(MerchCategory.class, typeProjections, List.class, createRegistry.getSerializersModule(), createRegistry, merchState.categories, context, prefixedName("merch_categories.json"));
    }

    public final String prefixedName(String str) {
        // With a null prefix the name is returned as is. Otherwise the prefix, '_' and the name go
        // to joinWith.
        return this.prefix != null ? BackgroundBindingAdapter.joinWith(this.prefix, '_', str) : str;
    }

    public final String toString() {
        return StringBuilders.finish(StringBuilders.start("MerchesStore(prefix="), this.prefix, ')');
    }

    /**
     * Deletes the three names that save writes.
     */
    public final void clearFiles(Context context) {
        context.deleteFile(prefixedName("merches.json"));
        context.deleteFile(prefixedName("merch_banners.json"));
        context.deleteFile(prefixedName("merch_categories.json"));
    }

    public final void writeDefaults(Context context) {
        // Only merches.json is checked. If it is missing, all three files are rewritten from the
        // bundled resource, even ones that still exist.
        if (!ViewUtils.fileExists(context, prefixedName("merches.json"))) {
            save(context, loadMerches(context));
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MerchesStore)) {
            return false;
        }
        return Intrinsics.areEqual(this.prefix, ((MerchesStore) obj).prefix);
    }

    public final int hashCode() {
        String str = this.prefix;
        return str == null ? 0 : str.hashCode();
    }
}
