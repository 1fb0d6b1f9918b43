/*
 * Handles the clicks of several unrelated dialogs with one listener class. The int kind picks the
 * behaviour, and owner holds the object that kind works on, cast to the type it expects. A kind
 * and owner that do not match fail with a ClassCastException at click time. Kind 0 cancels a
 * JavaScript result and kind 1 answers an Rx emitter with false. Kind 2 re-fetches the user, kind
 * 3 picks a camera or gallery image, kind 4 opens the store listing and kind 5 switches the
 * payment method. Any other kind deletes the user on the server.
 */
package app.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JsResult;

import androidx.activity.result.ActivityResultLauncher;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.Tenant;
import com.stripe.android.PaymentSessionData;

import app.account.UserAccountFragment;
import app.action.AppAction;
import app.action.AppState;
import app.analytics.events.DialogHost;
import app.api.ApiClient2;
import app.home.UserFragment;
import app.spots.UserSpotEditFragment;
import app.timetable.ShareImageHandler;
import ticketorder.TicketOrderPaymentFragment;

import reactive.ObservableUtils;

import app.fragment.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import com.solbevia.fespli.model.User;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import store.StateStore;

import util.ViewUtils;

public final class DialogClickListener
implements android.content.DialogInterface.OnClickListener
{
  /**
   * Selects the branch in onClick; values from 0 to 5 have their own cases, and everything else
   * falls to default.
   */
  public final int kind;
  public final Object owner;

  @Override
  public final void onClick(final DialogInterface dialog, final int which)
  {
    final int kind = this.kind;
    // Stays null unless the state holds a primary tenant. In that case the network branches below
    // do nothing at all.
    ApiClient2 client = null;

    switch (kind) {
      case 0:
        // A null owner is allowed here only; the branch then simply closes.
        JsResult js = (JsResult) owner;
        if (js != null) {
          js.cancel();
        }
        return;

      case 1:
        ObservableEmitter emitter = (ObservableEmitter) owner;

        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
        ObservableEmitter sourceEmitter = emitter;
        // Emits a single false and completes, so a subscriber waiting on this dialog gets a
        // negative answer and ends.
        sourceEmitter.onNext(Boolean.FALSE);
        sourceEmitter.onComplete();
        return;

      case 2:
        UserFragment fragment = (UserFragment) owner;
        Context context = fragment.getContext();
        // getContext is null once the fragment is detached; the click is then ignored.
        if (context == null) { return; }

        StateStore store = FragmentUtils.getStateStore(fragment);
        if (store != null) {
          AppState state = (AppState) store.state;
          Tenant tenant = state == null ? null : state.primaryTenant;
          if (tenant != null) {
            client = tenant.createClient(context);
          }
        }

        if (client != null) {
          // Shows a progress alert with an empty message while the request runs.
          DialogHost.DialogHostKt.showMessage(fragment,
            context,
            ViewUtils.localizedString(context, "progress_title"),
            "");

          Observable observable =
            ObservableUtils.prepare(client.userAPI.fetchUser());

          final Context c = context;
          LambdaObserver observer = new LambdaObserver(
            resource -> LeaveCallbacks.onUserFetched(fragment, (APIResource) resource),
            error -> LeaveCallbacks.onFailed(fragment, c, (Throwable) error),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());

          observable.subscribe(observer);
          // Kept on the fragment so it can dispose the request later.
          fragment.subscription = observer;
        }
        return;

      case 3:
        UserSpotEditFragment spotEditFragment = (UserSpotEditFragment) owner;
        Intrinsics.checkNotNullParameter(spotEditFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$noName_0");

        // Item 0 takes a photo and item 1 picks one from the gallery; any other index does
        // nothing.
        if (which != 0) {
          if (which == 1) {
            ActivityResultLauncher<String> activityResultLauncher =
              spotEditFragment.imagePickerLauncher;
            if (activityResultLauncher != null) {
              activityResultLauncher.launch("image/*");
            }
          }
          return;
        }

        int perm = ContextCompat.checkSelfPermission(spotEditFragment.requireContext(),
          Manifest.permission.CAMERA);

        if (perm == PackageManager.PERMISSION_GRANTED) {
          spotEditFragment.launchCamera();
          return;
        }
        else {
          // Request code 10 lets the fragment's permission callback know this request came from
          // the camera choice.
          spotEditFragment.requestPermissions(
            new String[]{Manifest.permission.CAMERA},
            10);
          return;
        }

      case 4:
        context = (Context) this.owner;
        Intrinsics.checkNotNullParameter(context, "$context");

        // Builds the store listing from this app's own package name.
        final String text = "https://play.google.com/store/apps/details?id="
          + context.getPackageName();

        ViewUtils.openUri(context, Uri.parse(text));
        return;

      case 5:
        TicketOrderPaymentFragment paymentFragment =
          (TicketOrderPaymentFragment) this.owner;

        Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "i");

        PaymentMethodType type;
        // Index 0 chooses card and index 1 chooses konbini. Any other index returns before
        // rebuildItems, so the list stays as it was.
        if (which != 0) {
          if (which != 1) return;
          paymentFragment.paymentMethodType = PaymentMethodType.KONBINI;
        }
        else {
          type = paymentFragment.paymentMethodType;
          PaymentMethodType cardMethod = PaymentMethodType.CARD;

          // Switching to card opens the selection only when no payment method is stored yet.
          // Tapping card while card is already chosen always opens the selection so the user can
          // change it.
          if (type != cardMethod) {
            paymentFragment.paymentMethodType = cardMethod;

            PaymentSessionData sessionData = paymentFragment.paymentSessionData;
            if ((sessionData != null ? sessionData.getPaymentMethod() : null) == null) {
              paymentFragment.presentPaymentSelection();
            }
          }
          else {
            paymentFragment.presentPaymentSelection();
          }
        }
        // Redraws the payment items so they show the new method.
        paymentFragment.rebuildItems();
        return;

      default:
        UserAccountFragment accountFragment =
          (UserAccountFragment) this.owner;

        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        // Same guard as kind 2: with no context or no tenant client, the click does nothing.
        context = accountFragment.getContext();
        if (context == null) { return; }

        StateStore stateStore =
          FragmentUtils.getStateStore(accountFragment);

        if (stateStore != null) {
          AppState state = (AppState) stateStore.state;
          Tenant tenant = state == null ? null : state.primaryTenant;
          if (tenant != null) {
            client = tenant.createClient(context);
          }
        }

        if (client != null) {
          DialogHost.DialogHostKt.showMessage(accountFragment,
            context,
            ViewUtils.localizedString(context, "progress_title"),
            "");

          // DELETE v1/me: the device leaves the account, and the reply is the guest it holds then.
          Observable observable2 =
            ObservableUtils.prepare(client.userAPI.deleteUser());

          // Success closes the progress alert and signs out to the answered guest; failure is
          // ShareImageHandler's kind 1 (Context first, fragment second).
          LambdaObserver observer2 = new LambdaObserver(
            resource -> {
              // The progress alert is dismissed before the sign-out dispatch, so it never stays on
              // screen over the new state.
              if (accountFragment.getAlertDialog() != null) { accountFragment.getAlertDialog().dismiss(); }
              StateStore s = FragmentUtils.getStateStore(accountFragment);
              if (s != null) { s.dispatch(new AppAction.SignedOut(new User((APIResource) resource))); }
            },
            new ShareImageHandler(context, accountFragment, 1),
            Functions.EMPTY_ACTION, Functions.emptyConsumer());

          observable2.subscribe(observer2);
          // Kept on the fragment so it can dispose the delete request.
          accountFragment.disposable = observer2;
        }
        return;
    }
  }

  public DialogClickListener(Object owner, int kind)
  {
    this.kind = kind;
    this.owner = owner;
  }
}
