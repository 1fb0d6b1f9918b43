/*
 * Keeps a Drawables value in a JSON file named from the prefix, with defaults taken from a bundled
 * raw resource. load decodes the stored file and, on any failure, logs it and returns
 * loadDefaults. save encodes under the same file name. Both directions get their serializer from
 * ViewUtils.serializerOf for the Drawables class, so they stay symmetric. The raw defaults are
 * parsed as an APIResource and wrapped by the Drawables constructor. Equality, hashing and the
 * text form depend only on the prefix.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.DrawableAttributes;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.model.Drawables;
import com.quarizo.fes.R;
import app.fragment.FragmentUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KTypeProjection;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;
import reactive.ObservableUtils;
import app.format.CollectionFormatter;
import app.reflect.TypeDescriptors;
import util.ViewUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 装飾画像情報を格納、読出をおこなう
 */
public final class DrawableStore {
    /**
     * May be null; fileName then drops the prefix and separator.
     */
    public final String prefix;

    public DrawableStore(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The resource is parsed with three type arguments: a list of DrawableAttributes/Nothing
     * pairs, then Nothing, then APIResourceMeta. The resulting APIResource is passed to the
     * Drawables constructor. Errors from reading or parsing are not caught.
     */
    public final Drawables loadDefaults(final Context context) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.drawables), Charsets.UTF_8));
        final String sample;
        // On failure the reader is handed with the error to closeFinally and the error is
        // rethrown. On success it is handed over with null.
        try {
            sample = FragmentUtils.readText(reader);
        } catch (final Throwable t) {
            ObservableUtils.closeFinally(reader, t);
            throw t;
        }
        ObservableUtils.closeFinally(reader, null);
        final Json json = IncludedSchemas.createRegistry();
        final KTypeProjection.Companion projection = KTypeProjection.Companion;
        final KTypeProjection[] arguments = new KTypeProjection[3];
        arguments[0] = projection.invariant(TypeDescriptors.listType(List.class,
                projection.invariant(TypeDescriptors.pairType(
                        projection.invariant(TypeDescriptors.classType(DrawableAttributes.class)),
                        projection.invariant(TypeDescriptors.classType(Nothing.class))))));
        arguments[1] = projection.invariant(TypeDescriptors.classType(Nothing.class));
        arguments[2] = projection.invariant(TypeDescriptors.classType(APIResourceMeta.class));
        final APIResource resource = (APIResource) CollectionFormatter.parse(arguments, json.getSerializersModule(), json, sample);
        return new Drawables(resource);
    }

    /**
     * Any Throwable from reading or decoding is logged, and the bundled defaults are returned
     * instead. A corrupt file therefore still yields a usable value unless the raw resource also
     * fails.
     */
    public final Drawables load(final Context context) {
        try {
            final Json json = IncludedSchemas.createRegistry();
            final String text = ViewUtils.readFile(context, fileName());
            return (Drawables) json.decodeFromString(ViewUtils.serializerOf(json.getSerializersModule(), TypeDescriptors.classType(Drawables.class)), text);
        } catch (final Throwable t) {
            ViewUtils.logThrowable(t);
            return loadDefaults(context);
        }
    }

    /**
     * The serializer is built the same way as in load, so the written text decodes back through
     * load.
     */
    public final void save(final Context context, final Drawables data) {
        final Json json = IncludedSchemas.createRegistry();
        final String fileName = fileName();
        ViewUtils.writeFile(context, fileName, json.encodeToString(ViewUtils.serializerOf(json.getSerializersModule(), TypeDescriptors.classType(Drawables.class)), data));
    }

    /**
     * For example, prefix "a" gives "a_drawables.json" and a null prefix gives "drawables.json".
     */
    public final String fileName() {
        return prefix == null ? "drawables.json" : prefix + '_' + "drawables.json";
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DrawableStore(prefix=");
        sb.append(this.prefix);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        return prefix == null ? 0 : prefix.hashCode();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DrawableStore))
            return false;
        final DrawableStore that = (DrawableStore) other;
        if (!Intrinsics.areEqual(this.prefix, that.prefix))
            return false;
        return true;
    }
}
