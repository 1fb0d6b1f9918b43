/*
 * Keeps questionnaire results as one JSON list under the questionnaire_results preference, and
 * keeps answer images as bitmap files named from a result key. Reads decode the whole list.
 * saveResult and deleteSubmitted load it, change it in memory and write the whole list back
 * through saveResults, matching entries by comparing getRequest() with a QuestionnaireResultKey.
 * Image files are named buildKey() + '_' + suffix. loadBitmap and deleteSubmitted build that
 * suffix from the answer name plus "_local" or "_remote", and the local copy wins when both exist.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.api.IncludedSchemas;
import app.state.QuestionnaireResultKey;
import com.solbevia.fespli.model.QuestionnaireAnswer;
import com.solbevia.fespli.model.QuestionnaireResult;
import reactive.ObservableUtils;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;

public final class QuestionnaireResultStore {
    public final SharedPreferences sharedPreferences;

    public final Bitmap loadBitmap(Context context, QuestionnaireResultKey key, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // For example, the name "sign" tries the file with suffix "sign_local" first and then
        // "sign_remote"; the result is null when neither can be read.
        Bitmap readBitmap = readBitmap(context, key, Intrinsics.stringPlus(name, "_local"));
        if (readBitmap == null) {
            readBitmap = readBitmap(context, key, Intrinsics.stringPlus(name, "_remote"));
        }
        return readBitmap;
    }

    public final QuestionnaireResult getOrCreateResult(QuestionnaireResultKey key) {
        QuestionnaireResult quesResult = findResult(key);
        if (quesResult == null) {
            // Nothing is stored at this point; the new result exists only until it is passed to
            // saveResult. Its answer list is a fresh ArrayList, so callers can add to it.
            return new QuestionnaireResult(key.questionnaireId, key.category, key.ticketId, new ArrayList(), false);
        }
        return quesResult;
    }

    public final boolean hasAnswers() {
        ArrayList<QuestionnaireResult> loadResults = loadResults();
        // No stored list and an empty stored list both give false.
        if (loadResults == null) {
            return false;
        }

        // True as soon as any stored result has at least one answer.
        return loadResults.isEmpty() ? false : loadResults.stream().anyMatch(it -> !it.answers.isEmpty());
    }

    public final Bitmap readBitmap(Context ctx, QuestionnaireResultKey key, String suffix) {
        Object obj;
        try {
            // The suffix follows an underscore and must match the suffix saveBitmap was given.
            obj = ViewUtils.readBitmapFile(ctx, key.buildKey() + '_' + suffix);
        } catch (Throwable th2) {
            // Any throwable, a missing file included, becomes a failure value instead of
            // propagating.
            obj = ViewUtils.failure(th2);
        }
        // A failed read yields null.
        return (Bitmap) (obj instanceof Result.Failure ? null : obj);
    }

    public final ArrayList<QuestionnaireResult> loadResults() {
        ArrayList<QuestionnaireResult> results;
        String string = sharedPreferences.getString("questionnaire_results", null);
        // Returns null rather than an empty list when the key is absent. The decoded list is
        // copied into a new ArrayList so callers can change it. Decode errors are not caught here.
        if (string != null) {
            Json graph = IncludedSchemas.createRegistry();
            results = new ArrayList((Collection) graph.decodeFromString(ViewUtils.toJavaType(graph.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(QuestionnaireResult.class)))), string));
        } else {
            results = null;
        }
        return results;
    }

    public final void saveResults(ArrayList<QuestionnaireResult> results) {
        Json graph = IncludedSchemas.createRegistry();
        // The whole list replaces the previous value, and apply() writes it asynchronously.
        sharedPreferences.edit().putString("questionnaire_results", graph.encodeToString(ViewUtils.toJavaType(
                graph.getSerializersModule(),
                Reflection.typeOf(ArrayList.class, KTypeProjection.Companion.invariant(Reflection.typeOf(QuestionnaireResult.class)))
                ), results)).apply();
    }

    @Override
    public final String toString() {
        StringBuilder strStartBuilder = StringBuilders.start("QuestionnaireResultStore(sharedPreferences=");
        strStartBuilder.append(sharedPreferences);
        strStartBuilder.append(')');
        return strStartBuilder.toString();
    }

    public QuestionnaireResultStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public final QuestionnaireResult findResult(QuestionnaireResultKey key) {
        QuestionnaireResult obj = null;
        // The whole stored list is loaded and decoded on every lookup.
        Iterable<QuestionnaireResult> loadResults = loadResults();
        if (loadResults != null) {
            Iterator<QuestionnaireResult> it = loadResults.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                QuestionnaireResult next = it.next();
                // Results are matched by their request key, not by identity, and the first match
                // wins.
                if (Intrinsics.areEqual(next.getRequest(), key)) {
                    obj = next;
                    break;
                }
            }
        }
        return obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuestionnaireResultStore)) {
            return false;
        }
        if (!Intrinsics.areEqual(sharedPreferences, ((QuestionnaireResultStore) other).sharedPreferences)) {
            return false;
        }
        return true;
    }

    public final void saveResult(QuestionnaireResult result) {
        ArrayList<QuestionnaireResult> result2 = loadResults();
        if (result2 == null) {
            // The first save starts from an empty list.
            result2 = new ArrayList();
        }

        // Replace the stored result with the same key, or append a new one.
        Integer index = ObservableUtils.indexOfFirst(result2, it -> Intrinsics.areEqual(((QuestionnaireResult) it).getRequest(), result.getRequest()));
        if (index != null) {
            result2.set(index, result);
        } else {
            result2.add(result);
        }
        // The full list is re-encoded and replaces the stored string.
        saveResults(result2);
    }

    /**
     * Drops every result marked submitted from the stored list, with the images saved locally for
     * its answers (the files saveBitmap wrote with the "_local" suffix).
     */
    public final void deleteSubmitted(Context context) {
        // With nothing stored there is nothing to delete and nothing is written.
        ArrayList<QuestionnaireResult> results = loadResults();
        if (results == null) {
            return;
        }
        ArrayList<QuestionnaireResult> kept = new ArrayList();
        for (QuestionnaireResult result : results) {
            // Unsubmitted results are kept in their original order.
            if (!result.isSubmitted()) {
                kept.add(result);
                continue;
            }
            for (QuestionnaireAnswer answer : result.answers) {
                // Only the "_local" file of each answer is deleted, so any "_remote" file stays;
                // the submitted result is dropped because it is never added to kept.
                context.deleteFile(result.getRequest().buildKey() + '_' + answer.getName() + "_local");
            }
        }
        // The list is written even when no result was submitted, which stores the same list again.
        saveResults(kept);
    }

    public final void saveBitmap(Context ctx, Bitmap bitmap, QuestionnaireResultKey key, String suffix) {
        // The suffix is used as given; for loadBitmap to find the image, the caller passes the
        // answer name plus "_local" or "_remote".
        ViewUtils.writeBitmapFile(ctx, key.buildKey() + '_' + suffix, bitmap);
    }

    @Override
    public final int hashCode() {
        // Equality and the hash depend only on the preferences instance.
        return sharedPreferences.hashCode();
    }
}
