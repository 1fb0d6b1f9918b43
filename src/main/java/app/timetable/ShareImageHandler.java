/*
 * Packs several unrelated callbacks into one class whose two Object fields change meaning with the
 * use. As an RxJava Consumer, accept picks a branch by kind: 1 handles an account error, 2 a user
 * verification response, and any other value a downloaded HTML image. As a Runnable, run ignores
 * kind, shares the timetable image as a PNG through a chooser and logs a share event. Callers must
 * pair kind with the matching field types, since every branch casts first, target and the received
 * object without checks.
 */
package app.timetable;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.UserAccountFragment;
import app.analytics.events.DialogHost;
import app.analytics.events.ShareEvent;
import app.dialog.DialogShower;
import app.registration.UserVerificationConfirmFragment;
import app.registration.UserVerificationFragment;
import app.ui.HtmlRenderer;

import java.lang.Runnable;
import io.reactivex.rxjava3.functions.Consumer;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.model.UserVerification;
import com.solbevia.fespli.model.UserVerificationType;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.fragment.FragmentUtils;

import share.ShareIntentBuilder;
import share.ShareIntentHelper;

import util.ViewUtils;

public final class ShareImageHandler implements Runnable, Consumer {
    /**
     * Selects the accept branch; run does not read it.
     */
    public final int kind;
    /**
     * Holds UserAccountFragment for kind 1, UserVerificationType for kind 2, the image key String
     * for other kinds, and TimetableFragment2 when used as a Runnable.
     */
    public final Object target;
    /**
     * Holds Context for kind 1 and for run, UserVerificationFragment for kind 2, and
     * HtmlRenderer.HtmlImageGetter for other kinds.
     */
    public final Object first;

    /**
     * Takes first before target, while the two-argument constructor below takes the target first.
     */
    public ShareImageHandler(Object first, Object target, int kind) {
        this.kind = kind;
        this.first = first;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        DialogShower dialogShower = null;
        if (i == 1) {
            UserAccountFragment userAccountFragment = (UserAccountFragment) this.target;
            Context context = (Context) this.first;
            Throwable th = (Throwable) obj;
            int i2 = UserAccountFragment.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(userAccountFragment, "this$0");
            Intrinsics.checkNotNullParameter(context, "$c");
            Dialog alertDialog = userAccountFragment.getAlertDialog();
            // A missing alert dialog is skipped; the error is shown either way.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            Intrinsics.checkNotNullExpressionValue(th, "it");
            DialogHost.DefaultImpls.showError(userAccountFragment, context, null, th);
        } else if (i == 2) {
            UserVerificationFragment userVerificationFragment = (UserVerificationFragment) this.first;
            UserVerificationType userVerificationType = (UserVerificationType) this.target;
            APIResource aPIResource = (APIResource) obj;
            UserVerificationFragment.Companion companion = UserVerificationFragment.Companion;
            Intrinsics.checkNotNullParameter(userVerificationFragment, "this$0");
            Intrinsics.checkNotNullParameter(userVerificationType, "$type");
            Dialog alertDialog2 = userVerificationFragment.getAlertDialog();
            if (alertDialog2 != null) {
                alertDialog2.dismiss();
            }
            Fragment parentFragment = userVerificationFragment.getParentFragment();
            if (parentFragment instanceof DialogShower) {
                dialogShower = (DialogShower) parentFragment;
            }
            // Without a DialogShower parent the alert dialog is still dismissed but no
            // confirmation appears.
            if (dialogShower != null) {
                UserVerificationConfirmFragment userVerificationConfirmFragment = new UserVerificationConfirmFragment();
                UserVerification userVerification = new UserVerification((APIResourceData) aPIResource.data);
                Bundle bundle = new Bundle();
                // The confirmation fragment receives the verification type and the wrapped
                // verification data as parcelable arguments under these keys.
                bundle.putParcelable("verification_type", userVerificationType);
                bundle.putParcelable("verification", userVerification);
                userVerificationConfirmFragment.setArguments(bundle);
                dialogShower.showDialog(userVerificationConfirmFragment, "user_verifiation_confirm");
            }
        } else {
            HtmlRenderer.HtmlImageGetter htmlImageGetter = (HtmlRenderer.HtmlImageGetter) this.first;
            String str = (String) this.target;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) obj;
            Intrinsics.checkNotNullParameter(htmlImageGetter, "this$0");
            Intrinsics.checkNotNullParameter(str, "$key");
            Map map = htmlImageGetter.drawables;
            Intrinsics.checkNotNullExpressionValue(bitmapDrawable, "it");
            // put replaces an earlier drawable for the same key; the downloader entry for the key
            // is then removed, and the listener is told only after both maps are updated.
            map.put(str, bitmapDrawable);
            htmlImageGetter.imageDownloaders.remove(str);
            htmlImageGetter.listener.onImageLoaded();
        }
    }

    @Override
    public final void run() {
        Context context = (Context) this.first;
        TimetableFragment2 timetableFragment2 = (TimetableFragment2) this.target;
        TimetableFragment2.Companion companion = TimetableFragment2.Companion;
        Intrinsics.checkNotNullParameter(context, "$c");
        Intrinsics.checkNotNullParameter(timetableFragment2, "this$0");
        // The shared file URI is built from the app's cache directory.
        Uri shareFileUri = ViewUtils.shareFileUri(context, ViewUtils.cacheDir(context));
        FragmentActivity activity = timetableFragment2.getActivity();
        ShareIntentBuilder shareIntentBuilder = null;
        // With no attached activity no intent is built, yet the share event is still logged and
        // the timetable value rewritten below.
        if (activity != null) {
            shareIntentBuilder = new ShareIntentBuilder(activity);
        }
        if (shareIntentBuilder != null) {
            String appName = FragmentUtils.getString(timetableFragment2, "app_name");
            // A missing app name becomes an empty chooser title; the subject has no such fallback
            // and may be null.
            if (appName == null) {
                appName = "";
            }
            String subject = FragmentUtils.getString(timetableFragment2, "my_timetable_title");
            String shareText = FragmentUtils.getString(timetableFragment2, "share_my_timetable_text");
            if (shareText == null) {
                shareText = "";
            }
            shareIntentBuilder.chooserTitle = appName;
            shareIntentBuilder.intent.putExtra("android.intent.extra.SUBJECT", subject);
            shareIntentBuilder.intent.putExtra("android.intent.extra.TEXT", (CharSequence) shareText);
            // The stream list is replaced with exactly one URI on each run.
            shareIntentBuilder.streams = null;
            (shareIntentBuilder.streams = new ArrayList<>()).add(shareFileUri);
            shareIntentBuilder.intent.setType("image/png");
            ArrayList<Uri> arrayList = shareIntentBuilder.streams;
            // With exactly one stream this condition is true, so the SEND branch attaches that URI
            // as EXTRA_STREAM and grants read access to it; SEND_MULTIPLE applies only to two or
            // more streams.
            if (!(arrayList != null && arrayList.size() > 1)) {
                shareIntentBuilder.intent.setAction("android.intent.action.SEND");
                ArrayList<Uri> arrayList2 = shareIntentBuilder.streams;
                if (arrayList2 == null || arrayList2.isEmpty()) {
                    shareIntentBuilder.intent.removeExtra("android.intent.extra.STREAM");
                    ShareIntentHelper.clearUriPermissions(shareIntentBuilder.intent);
                } else {
                    shareIntentBuilder.intent.putExtra("android.intent.extra.STREAM", shareIntentBuilder.streams.get(0));
                    ShareIntentHelper.grantUriPermissions(shareIntentBuilder.intent, shareIntentBuilder.streams);
                }
            } else {
                shareIntentBuilder.intent.setAction("android.intent.action.SEND_MULTIPLE");
                shareIntentBuilder.intent.putParcelableArrayListExtra("android.intent.extra.STREAM", shareIntentBuilder.streams);
                ShareIntentHelper.grantUriPermissions(shareIntentBuilder.intent, shareIntentBuilder.streams);
            }
            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the file
            // URI.
            Intent chooserIntent = Intent.createChooser(shareIntentBuilder.intent, shareIntentBuilder.chooserTitle).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intrinsics.checkNotNullExpressionValue(chooserIntent, "builder.createChooserInt…RANT_READ_URI_PERMISSION)");
            // If no app can handle the chooser, nothing is started and no error is shown.
            if (chooserIntent.resolveActivity(context.getPackageManager()) != null) {
                timetableFragment2.startActivityForResult(chooserIntent, 0);
            }
        }
        ViewUtils.logEvent(context, ShareEvent.INSTANCE);
        timetableFragment2.getTimetableView().setValue(timetableFragment2.getTimetableView().getValue());
    }

    /**
     * Shortcut for kind 1, taking the fragment first and the context second.
     */
    public ShareImageHandler(UserAccountFragment userAccountFragment, Context context) {
        this.kind = 1;
        this.target = userAccountFragment;
        this.first = context;
    }
}
