/*
 * Turns two broadcast actions into store actions on the application. OPEN_URL rebuilds a
 * notification from the intent, records it, and opens its link, or the notifications screen when
 * there is none. NEW_FCM_TOKEN forwards the token from the fcm_token extra. Other actions, a null
 * intent and non-application contexts are ignored.
 */
package app.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solbevia.fespli.FespliApplication;
import com.solbevia.fespli.model.Notification;

import app.action.AppAction;
import app.state.DeepLink;

import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

public final class NotificationReceiver
extends BroadcastReceiver
{
  @Override
  public final void onReceive(
    final Context  context,
    final Intent   intent)
  {
    // Only the application context is used, since the store is reached through it.
    if (!(context instanceof FespliApplication)) return;

    final String action;

    if (intent == null) { action = null; }
    else { action = intent.getAction(); }

    if (action != null) {
      // Switches on the hash first, then confirms with equals, because different strings can share
      // a hash.
      switch (action.hashCode()) {
        case 279273946:
          if (action.equals("OPEN_URL")) {
            FespliApplication application = (FespliApplication) context;

            Intrinsics.checkNotNullParameter(application, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");

            Notification notification = Notification.Companion.fromIntent(intent);
            // An intent that does not yield a notification is dropped with no dispatch.
            if (notification == null) {}
            else {
              // Records the notification before any link is opened.
              application.getStore().dispatch(new AppAction.ReceiveNotification(notification));
              Uri uri = null;
              String url = notification.url;

              if (url != null) {
                // An unparseable URL gives null here and falls through to the notifications link.
                uri = ViewUtils.parseUrl(url);
              }

              // fall back to the notifications screen
              if (uri == null) {
                uri = ViewUtils.getUriFor(application, "notifications");
              }

              if (uri != null) {
                // Opened with the browser opener.
                application.getStore().dispatch(
                  new AppAction.OpenUrl(new DeepLink(uri.toString(), DeepLink.Opener.BROWSER)));
              }
            }
          }
          break;

        case 1250777099:
          if (action.equals("NEW_FCM_TOKEN")) {
            FespliApplication application = (FespliApplication) context;

            Intrinsics.checkNotNullParameter(application, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");

            // A missing extra dispatches nothing.
            String token = intent.getStringExtra("fcm_token");
            if (token != null) {
              application.getStore().dispatch(
                new AppAction.ReceiveFcmToken(token));
            }
          }
          break;
      }
    }
  }
}
