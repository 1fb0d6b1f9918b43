/*
 * An RxJava function that turns a direct-upload response into an upload of the captured bytes,
 * then emits the response's signed id. The default branch repeats the id 0 steps but does not read
 * QuestionnaireSubmitter.INSTANCE.
 */
package app.effects;

import com.solbevia.fespli.api.DirectUploadAPIResponse;
import com.solbevia.fespli.service.QuestionnaireSubmitter;

import app.api.DirectUploadService;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;

public final class UploadMapper implements Function<Object, Observable<String>> {
   public final int id;
   public final byte[] bytes;

   @Override
   public final Observable<String> apply(Object param) {
      switch (id) {
         case 0:
            {
               byte[] bytes = this.bytes;
               DirectUploadAPIResponse response = (DirectUploadAPIResponse) param;
               QuestionnaireSubmitter submitter = QuestionnaireSubmitter.INSTANCE;
               Intrinsics.checkNotNullParameter(bytes, "$bytes");
               Intrinsics.checkNotNullParameter(response, "r");
               // The upload target comes from the response's directUpload. Each item the upload
               // emits is dropped and replaced by the signed id, so the caller receives one id per
               // upload emission.
               Observable upload = DirectUploadService.Companion.upload(response.directUpload, bytes);
               Function mapper = result -> response.getSignedId();
               return new ObservableMap<>(upload, mapper);
            }
         default:
            {
               byte[] bytes = this.bytes;
               DirectUploadAPIResponse response = (DirectUploadAPIResponse) param;
               Intrinsics.checkNotNullParameter(bytes, "$bytes");
               Intrinsics.checkNotNullParameter(response, "r");
               Observable upload = DirectUploadService.Companion.upload(response.directUpload, bytes);
               Function mapper = result -> response.getSignedId();
               return new ObservableMap<>(upload, mapper);
            }
      }
   }

   /**
    * The array is kept by reference, so a change to it before the upload reads it changes what is
    * sent.
    */
   public UploadMapper(byte[] bytes, int id) {
      this.id = id;
      this.bytes = bytes;
   }
}
