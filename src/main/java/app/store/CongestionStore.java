/*
 * Keeps a list of Congestion values under a file name built from the prefix, seeded from the
 * bundled alvato raw resource. ensureAlvato checks whether that file exists. Only if it does not,
 * it parses the raw resource through readRawAlvato and passes the result to save, so this path
 * never touches an existing file. readRawAlvato turns the parsed APIResource into the list through
 * Congestion.Companion.fromResponse. No read-back method appears here. save hands the list, its
 * element and collection classes, the serializers module and the Json registry to
 * Helpers.sendSharedMessage.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.CongestionAttributes;
import com.solbevia.fespli.api.CongestionRelationships;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.model.Congestion;
import com.quarizo.fes.R;
import app.fragment.FragmentUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KTypeProjection;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;
import reactive.ObservableUtils;
import app.format.CollectionFormatter;
import app.reflect.TypeDescriptors;
import unnamed.Helpers;
import util.ViewUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 混雑度情報を格納、読出をおこなう
 */
public final class CongestionStore {
    /**
     * May be null; fileName then has no prefix part.
     */
    public final String prefix;

    public CongestionStore(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Builds alvato from the bundled raw resource. The resource is parsed as a list of
     * CongestionAttributes/CongestionRelationships pairs with Nothing and APIResourceMeta, then
     * converted by fromResource.
     */
    public final List<Congestion> readRawAlvato(final Context context) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.alvato), Charsets.UTF_8));
        final String sample;
        // The reader goes to closeFinally with the error on failure and with null on success. The
        // error is rethrown, so readRawAlvato, and through it ensureAlvato, fails instead of
        // saving anything.
        try {
            sample = FragmentUtils.readText(reader);
        } catch (final Throwable t) {
            ObservableUtils.closeFinally(reader, t);
            throw t;
        }
        ObservableUtils.closeFinally(reader, null);
        final Json json = IncludedSchemas.createRegistry();
        final Congestion.Companion companion = Congestion.Companion;
        final KTypeProjection.Companion projection = KTypeProjection.Companion;
        final KTypeProjection[] arguments = new KTypeProjection[3];
        // Unlike the color and drawable resources, the second type in each pair here is
        // CongestionRelationships rather than Nothing. The other two type arguments keep the same
        // Nothing/APIResourceMeta layout.
        arguments[0] = projection.invariant(TypeDescriptors.listType(List.class,
                projection.invariant(TypeDescriptors.pairType(
                        projection.invariant(TypeDescriptors.classType(CongestionAttributes.class)),
                        projection.invariant(TypeDescriptors.classType(CongestionRelationships.class))))));
        arguments[1] = projection.invariant(TypeDescriptors.classType(Nothing.class));
        arguments[2] = projection.invariant(TypeDescriptors.classType(APIResourceMeta.class));
        return companion.fromResponse((APIResource) CollectionFormatter.parse(arguments, json.getSerializersModule(), json, sample));
    }

    /**
     * Uses the same fileName() that ensureAlvato tests for existence. Nothing is caught, so errors
     * from the registry or the helper reach the caller.
     */
    public final void save(final Context context, final List<Congestion> data) {
        final Json json = IncludedSchemas.createRegistry();
        final String fileName = fileName();
        Helpers.sendSharedMessage(Congestion.class, KTypeProjection.Companion, List.class, json.getSerializersModule(), json, data, context, fileName);
    }

    /**
     * For example, prefix "a" gives "a_alvato.json", and a null prefix gives
     * "alvato.json".
     */
    public final String fileName() {
        return prefix == null ? "alvato.json" : prefix + '_' + "alvato.json";
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AlvatoStore(prefix=");
        sb.append(this.prefix);
        sb.append(')');
        return sb.toString();
    }

    /**
     * If the file for fileName() already exists, nothing is read or saved. Otherwise the raw
     * resource is parsed and saved, and any read or parse error propagates to the caller.
     */
    public final void ensureAlvato(final Context context) {
        if (!ViewUtils.fileExists(context, fileName())) {
            save(context, readRawAlvato(context));
        }
    }

    @Override
    public final int hashCode() {
        return prefix == null ? 0 : prefix.hashCode();
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        if (!(other instanceof CongestionStore))
            return false;
        final CongestionStore that = (CongestionStore) other;
        if (!Intrinsics.areEqual(this.prefix, that.prefix))
            return false;
        return true;
    }
}
