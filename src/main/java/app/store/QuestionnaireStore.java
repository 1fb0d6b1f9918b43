/*
 * Reads the questionnaire definitions bundled as a raw resource, and writes a questionnaire list
 * to a JSON file named with an optional prefix. Loading always parses the packaged resource, not
 * the file that save writes. It describes the full API response type to
 * CollectionFormatter.parseApiResource and converts the parsed resource with
 * Questionnaire.fromResponse.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.QuestionnaireAttributes;
import com.solbevia.fespli.api.QuestionnaireRelationships;
import com.solbevia.fespli.model.Questionnaire;
import com.quarizo.fes.R;
import reactive.ObservableUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.format.CollectionFormatter;
import app.fragment.FragmentUtils;
import unnamed.Helpers;
import unnamed.StringBuilders;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class QuestionnaireStore {
    public final String prefix;

    public final List<Questionnaire> loadQuestionnaires(Context context) {
        // R.raw.questionnaires is opened on every call and nothing is cached.
        InputStream openRawResource = context.getResources().openRawResource(R.raw.questionnaires);
        Intrinsics.checkNotNullExpressionValue(openRawResource, "context.resources.openRa\u2026rce(R.raw.questionnaires)");
        // The text is decoded as UTF-8 through an 8192-character buffer.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, Charsets.UTF_8), 8192);
        String readText;
        try {
            readText = FragmentUtils.readText(bufferedReader);
        } catch (Throwable th) {
            // The reader is closed on both paths: here with the error before it is rethrown, and
            // below with null after a successful read.
            ObservableUtils.closeFinally(bufferedReader, th);
            throw th;
        }
        ObservableUtils.closeFinally(bufferedReader, null);
        Json createRegistry = IncludedSchemas.createRegistry();
        SerializersModule typeFactory = createRegistry.getSerializersModule();
        KTypeProjection.Companion companion = KTypeProjection.Companion;
        Questionnaire.Companion companion2 = Questionnaire.Companion;
        // The three type arguments describe the response: data is a list of resource items with
        // QuestionnaireAttributes and QuestionnaireRelationships, included is Nothing, and meta is
        // APIResourceMeta. The resource text has to fit this layout or parsing fails.
        return companion2.fromResponse((APIResource) CollectionFormatter.parseApiResource(new KTypeProjection[]{companion.invariant(Reflection.typeOf(List.class, companion.invariant(Reflection.typeOf(com.solbevia.fespli.api.APIResourceData.class, companion.invariant(Reflection.typeOf(QuestionnaireAttributes.class)), companion.invariant(Reflection.typeOf(QuestionnaireRelationships.class)))))), companion.invariant(Reflection.typeOf(Nothing.class)), companion.invariant(Reflection.typeOf(APIResourceMeta.class))}, typeFactory, createRegistry, readText));
    }

    public final void save(Context context, List<Questionnaire> list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Json createRegistry = IncludedSchemas.createRegistry();
        SerializersModule typeFactory = createRegistry.getSerializersModule();
        // The element class and List class are passed so the list is serialized as
        // List<Questionnaire> under the name from fileName().
        Helpers.sendSharedMessage(Questionnaire.class, KTypeProjection.Companion, List.class, typeFactory, createRegistry, list, context, fileName());
    }

    public final String fileName() {
        // A null prefix gives the bare name; otherwise joinPrefix adds the prefix and '_', so each
        // prefix gets its own file.
        if (prefix == null) {
            return "questionnaires.json";
        }
        return BackgroundBindingAdapter.joinPrefix(prefix, '_', "questionnaires.json");
    }

    @Override
    public final String toString() {
        StringBuilder strStartBuilder = StringBuilders.start("QuestionnaireStore(prefix=");
        return StringBuilders.appendField(strStartBuilder, prefix, ')');
    }

    public QuestionnaireStore(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuestionnaireStore)) {
            return false;
        }
        if (!Intrinsics.areEqual(prefix, ((QuestionnaireStore) other).prefix)) {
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
}
