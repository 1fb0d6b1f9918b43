/*
 * Keeps a Colors value in a JSON file named from the prefix, with defaults taken from a bundled
 * raw resource. load decodes the stored file with the Json registry from IncludedSchemas and, if
 * anything fails, logs the error and falls back to loadDefaults. save encodes with the same Colors
 * serializer under the same file name, so a saved value is what a later load reads. The prefix
 * only shapes the file name, and equality, hashing and the text form depend on it alone.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.ColorAttributes;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.model.Colors;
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
 * 配色情報を格納、読出をおこなう
 */
public final class ColorStore {
    /**
     * May be null; fileName then returns the name without a prefix part.
     */
    public final String prefix;

    public ColorStore(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The raw resource has a different layout from the stored file. It is parsed as an APIResource
     * whose first type argument is a list of ColorAttributes/Nothing pairs, with Nothing and
     * APIResourceMeta as the other two, and is then wrapped by the Colors constructor. Read and
     * parse errors are not caught here.
     */
    public final Colors loadDefaults(final Context context) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.colors), Charsets.UTF_8));
        final String sample;
        // The reader reaches closeFinally on both paths: with the error on failure and with null
        // on success. A failure is rethrown unchanged.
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
                        projection.invariant(TypeDescriptors.classType(ColorAttributes.class)),
                        projection.invariant(TypeDescriptors.classType(Nothing.class))))));
        arguments[1] = projection.invariant(TypeDescriptors.classType(Nothing.class));
        arguments[2] = projection.invariant(TypeDescriptors.classType(APIResourceMeta.class));
        final APIResource resource = (APIResource) CollectionFormatter.parse(arguments, json.getSerializersModule(), json, sample);
        return new Colors(resource);
    }

    /**
     * Any Throwable, such as a missing file or malformed JSON, is logged and replaced by the
     * bundled defaults. Callers therefore get a Colors unless loadDefaults itself throws.
     */
    public final Colors load(final Context context) {
        try {
            final Json json = IncludedSchemas.createRegistry();
            final String text = ViewUtils.readFile(context, fileName());
            return json.decodeFromString(Colors.Companion.serializer(), text);
        } catch (final Throwable t) {
            ViewUtils.logThrowable(t);
            return loadDefaults(context);
        }
    }

    public final void save(final Context context, final Colors data) {
        final Json json = IncludedSchemas.createRegistry();
        final String fileName = fileName();
        ViewUtils.writeFile(context, fileName, json.encodeToString(Colors.Companion.serializer(), data));
    }

    /**
     * For example, prefix "a" gives "a_colors.json" and a null prefix gives "colors.json".
     */
    public final String fileName() {
        return prefix == null ? "colors.json" : prefix + '_' + "colors.json";
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ColorStore(prefix=");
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
        if (!(other instanceof ColorStore))
            return false;
        final ColorStore that = (ColorStore) other;
        if (!Intrinsics.areEqual(this.prefix, that.prefix))
            return false;
        return true;
    }
}
