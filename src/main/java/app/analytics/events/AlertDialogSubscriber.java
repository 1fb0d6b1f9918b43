/*
 * Shows a Material alert dialog when an RxJava observer subscribes, and turns the user's choice
 * into emissions. The positive button emits true and the negative button emits false, each
 * followed by completion. Cancelling the dialog completes the stream with no value. Disposing the
 * subscription dismisses the dialog, so the dialog lasts only as long as the subscription.
 */
package app.analytics.events;

import android.content.Context;


import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class AlertDialogSubscriber implements ObservableOnSubscribe {
   public final Context context;
   public final String message;
   public final String negativeButtonText;
   public final String positiveButtonText;
   public final String title;
   public final boolean cancelable;

   public AlertDialogSubscriber(Context context, String title, String message, boolean cancelable, String positiveButtonText, String negativeButtonText) {
      this.context = context;
      this.title = title;
      this.message = message;
      this.cancelable = cancelable;
      this.positiveButtonText = positiveButtonText;
      this.negativeButtonText = negativeButtonText;
   }

   @Override
   public final void subscribe(ObservableEmitter emitter) {
      Context context = this.context;
      String title = this.title;
      String message = this.message;
      boolean cancelable = this.cancelable;
      String positiveButtonText = this.positiveButtonText;
      String negativeButtonText = this.negativeButtonText;
      // Only the context and both button labels are checked, and a null one throws here before any
      // dialog is built. A null title or message passes straight to the builder.
      Intrinsics.checkNotNullParameter(context, "$context");
      Intrinsics.checkNotNullParameter(positiveButtonText, "$positiveButtonText");
      Intrinsics.checkNotNullParameter(negativeButtonText, "$negativeButtonText");
      MaterialAlertDialogBuilder builder = (new MaterialAlertDialogBuilder(context, 0)).setTitle(title);
      androidx.appcompat.app.AlertDialog.Builder params = builder;
      params.setMessage(message);
      params.setCancelable(cancelable);
      // Cancelling is possible only when cancelable is true. It completes the stream without
      // onNext, so subscribers must handle finishing with no result.
      params.setOnCancelListener(dialog -> emitter.onComplete());
      builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
         emitter.onNext(Boolean.TRUE);
         emitter.onComplete();
      });
      builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
         emitter.onNext(Boolean.FALSE);
         emitter.onComplete();
      });
      androidx.appcompat.app.AlertDialog alertDialog = builder.show();
      // This is registered after show(), so disposing the subscription dismisses the dialog that
      // is on screen.
      emitter.setCancellable(alertDialog::dismiss);
   }
}
