/*
 * A Completable source that saves a questionnaire answer's bitmap into the local result store
 * under the given key, then completes. The context, response data, store, key and image are
 * captured when it is built, and the save runs again on each subscription, on the subscribing
 * thread. The stored name is the answer's name with "_remote" appended.
 */
package app.effects;

import android.content.Context;
import android.graphics.Bitmap;

import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes;
import com.solbevia.fespli.service.QuestionnaireSubmitter;

import kotlin.jvm.internal.Intrinsics;
import app.state.QuestionnaireResultKey;
import app.store.QuestionnaireResultStore;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

public final class ImageUploadConsumer implements CompletableOnSubscribe {
    public final Context context;
    public final APIResourceData data;
    public final QuestionnaireResultStore result;
    public final QuestionnaireResultKey key;
    public final Bitmap image;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        QuestionnaireResultStore questionnaireResultStore = this.result;
        Context context = this.context;
        Bitmap bitmap = this.image;
        QuestionnaireResultKey questionnaireResultKey = this.key;
        APIResourceData resourceData = this.data;
        QuestionnaireSubmitter questionnaireSubmitter = QuestionnaireSubmitter.INSTANCE;
        Intrinsics.checkNotNullParameter(questionnaireResultStore, "$questionnaireResult");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(questionnaireResultKey, "$key");
        Intrinsics.checkNotNullParameter(resourceData, "$data");
        // Only the bitmap is checked as an expression value, so a null image throws
        // NullPointerException here and nothing is saved.
        Intrinsics.checkNotNullExpressionValue(bitmap, "img");
        String imageName = ((QuestionnaireAnswerAttributes) resourceData.attributes).getName();
        // An answer with no name falls back to "image", giving "image_remote". A name of "photo"
        // gives "photo_remote".
        questionnaireResultStore.saveBitmap(context, bitmap, questionnaireResultKey, Intrinsics.stringPlus(imageName == null ? "image" : imageName, "_remote"));
        // Reached only if saveBitmap returns normally. If saveBitmap throws, Completable.create
        // catches the exception and passes it to the subscriber as an error.
        emitter.onComplete();
    }

    public ImageUploadConsumer(QuestionnaireResultStore questionnaireResultStore, Context context, Bitmap bitmap, QuestionnaireResultKey questionnaireResultKey, APIResourceData resourceData) {
        this.result = questionnaireResultStore;
        this.context = context;
        this.image = bitmap;
        this.key = questionnaireResultKey;
        this.data = resourceData;
    }
}
