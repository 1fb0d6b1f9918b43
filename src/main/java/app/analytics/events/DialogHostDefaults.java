/*
 * Holds the bodies of DialogHost's default alert methods, each taking the implementer as host.
 * showError and showMessage first dismiss the alert the host keeps, then build a Material alert;
 * only showMessage stores its new alert back on the host. createSingleButtonAlert and
 * createConfirmAlert return Observables that build and show their dialog only when subscribed.
 * confirmWithDefaults fills the button texts and cancelable flag its mask selects, then goes
 * through host.confirm.
 */
package app.analytics.events;

import android.content.Context;


import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import io.reactivex.rxjava3.core.Observable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

/**
 * The shared bodies of DialogHost's default methods; each takes the implementer as host.
 */
public final class DialogHostDefaults {
   public static final class DialogHostKt {
      public static void showError(DialogHost host, Context context, String title, Throwable throwable) {
         // A null host, context or throwable throws NullPointerException here, before any dialog
         // is touched.
         Intrinsics.checkNotNullParameter(host, "this");
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(throwable, "throwable");
         // Read through the accessor, so this finds the kept alert whether the implementer
         // overrides alertDialog or progressDialog.
         AppCompatDialog dialog = host.getAlertDialog();
         if (dialog != null) {
            dialog.dismiss();
         }

         MaterialAlertDialogBuilder builder = (new MaterialAlertDialogBuilder(context, 0)).setTitle(title);
         String message = throwable.getMessage();
         builder.setMessage(message);
         builder.setPositiveButton("Ok", null);
         // The shown error is not stored on the host, so a later showError or showMessage leaves
         // it up.
         builder.show();
      }

      public static void showMessage(DialogHost host, Context context, String title, String message) {
         Intrinsics.checkNotNullParameter(host, "this");
         Intrinsics.checkNotNullParameter(context, "context");
         AppCompatDialog dialog = host.getAlertDialog();
         if (dialog != null) {
            dialog.dismiss();
         }

         AlertDialog.Builder builder = (new MaterialAlertDialogBuilder(context, 0)).setTitle(title);
         androidx.appcompat.app.AlertDialog.Builder params = builder;
         params.setMessage(message);
         // Back closes the alert (an error, or a progress that its job left up). Unlike in
         // showError, the result is kept on the host, so a later showError or showMessage dismisses it.
         params.setCancelable(true);
         // Storing the result is what lets the next showError or showMessage dismiss this alert.
         host.setAlertDialog(builder.show());
      }

      public static Observable<Boolean> createSingleButtonAlert(DialogHost host, Context context, String title, String message, String buttonText) {
         Intrinsics.checkNotNullParameter(host, "this");
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(buttonText, "buttonText");
         // Not cancelable and with one button, the only way out emits true and completes; false is
         // never emitted.
         Observable<Boolean> alert = Observable.create(emitter -> new MaterialAlertDialogBuilder(context, 0).setTitle(title).setMessage(message).setCancelable(false)
                 .setPositiveButton(buttonText, (dialog, which) -> { emitter.onNext(Boolean.TRUE); emitter.onComplete(); }).show());
         Intrinsics.checkNotNullExpressionValue(alert, "create { emitter ->\n    …        .show()\n        }");
         return alert;
      }

      public static Observable<Boolean> createConfirmAlert(DialogHost host, Context context, String title, String message, String positiveButtonText, String negativeButtonText, boolean cancelable) {
         Intrinsics.checkNotNullParameter(host, "this");
         Intrinsics.checkNotNullParameter(context, "context");
         // The button texts must already be resolved (DialogHost.createConfirmAlert does this); a
         // null text throws NullPointerException.
         Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
         Intrinsics.checkNotNullParameter(negativeButtonText, "negativeButtonText");
         Observable alert = Observable.create(new AlertDialogSubscriber(context, title, message, cancelable, positiveButtonText, negativeButtonText));
         Intrinsics.checkNotNullExpressionValue(alert, "create { emitter ->\n    …        .show()\n        }");
         return alert;
      }

      // Bits 8 and 16 of the mask select the default button texts; bit 32 sets cancelable.
      public static Observable confirmWithDefaults(DialogHost host, Context context, String title, String message, String positiveButtonText, String negativeButtonText, boolean cancelable, int mask, Object marker) {
         // For example, mask 24 (8 + 16) replaces both passed texts; bit 8 with no ok_button
         // string gives "Ok".
         if ((mask & 8) != 0) {
            positiveButtonText = ViewUtils.getStringByName(context, "ok_button");
            if (positiveButtonText == null) {
               positiveButtonText = "Ok";
            }
         }

         if ((mask & 16) != 0) {
            String cancelText = ViewUtils.getStringByName(context, "cancel_button");
            negativeButtonText = cancelText;
            if (cancelText == null) {
               negativeButtonText = "Cancel";
            }
         }

         // With bit 32, cancelable is true; without it, the cancelable argument is used.
         if ((mask & 32) != 0) {
            cancelable = true;
         }

         // Going through host.confirm keeps any override of confirm in effect; a text left null
         // here still gets confirm's own defaults.
         return host.confirm(context, title, message, positiveButtonText, negativeButtonText, cancelable);
      }
   }
}
