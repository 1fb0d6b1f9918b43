/*
 * Keeps a media list in one JSON file whose name takes an optional prefix. loadMedia reads the
 * bundled media resource, parses it and converts it with Media.Companion.toMediaList. save passes
 * the list to Helpers.sendSharedMessage under mediaFileName. loadIfMissing seeds that file from
 * the resource when ViewUtils.fileExists reports it absent.
 */
package app.store;

import android.content.Context;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.MediaData;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.model.Media;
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
import unnamed.Helpers;
import unnamed.StringBuilders;
import util.ViewUtils;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;

public final class MediaStore2 {

    /**
     * Optional name prefix and the only state. equals and hashCode depend only on it, and a null
     * prefix hashes to 0.
     */
    public final String prefix;

    /**
     * Reads the raw resource fully as UTF-8 into memory. The reader is closed whether or not
     * reading fails.
     */
    public final List<Media> loadMedia(Context context) {
        Reader inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.media), Charsets.UTF_8);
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
        Media.Companion companion = Media.Companion;
        KTypeProjection.Companion typeProjections = KTypeProjection.Companion;
        // The type arguments are a list of MediaData, Nothing and APIResourceMeta, in that order.
        // Only the parsed resource is passed on to toMediaList.
        return companion.toMediaList((APIResource) CollectionFormatter.parse(new KTypeProjection[]{typeProjections.invariant(Reflection.typeOf(List.class, typeProjections.invariant(Reflection.typeOf(MediaData.class)))), typeProjections.invariant(Reflection.typeOf(Nothing.class)), typeProjections.invariant(Reflection.typeOf(APIResourceMeta.class))}, createRegistry.getSerializersModule(), createRegistry, readText));
    }

    public final void save(Context context, List<Media> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Json createRegistry = IncludedSchemas.createRegistry();
        // Unlike the other stores, this checks only context for null, not the list, before passing
        // both on.
        Helpers.sendSharedMessage(Media.class, KTypeProjection.Companion, List.class, createRegistry.getSerializersModule(), createRegistry, list, context, mediaFileName());
    }

    public final String mediaFileName() {
        // A null prefix yields the bare "media.json". Otherwise the prefix and the name are joined
        // with '_'.
        return this.prefix != null ? BackgroundBindingAdapter.joinWith(this.prefix, '_', "media.json") : "media.json";
    }

    public final String toString() {
        return StringBuilders.finish(StringBuilders.start("MediaStore(prefix="), this.prefix, ')');
    }

    public MediaStore2(String str) {
        this.prefix = str;
    }

    public final void loadIfMissing(Context context) {
        // The bundled data is only read when the file is absent, so an existing media file is left
        // untouched.
        if (!ViewUtils.fileExists(context, mediaFileName())) {
            save(context, loadMedia(context));
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaStore2)) {
            return false;
        }
        return Intrinsics.areEqual(this.prefix, ((MediaStore2) obj).prefix);
    }

    public final int hashCode() {
        String str = this.prefix;
        return str == null ? 0 : str.hashCode();
    }
}
