/*
 * Drives the Spotify login dialog in the auth SDK's AuthorizationHandler role: start creates and
 * shows a SpotifyLoginDialog for a request, and stop dismisses it and drops the reference. The
 * completion listener is kept here and copied onto whichever dialog is current. Because
 * setOnCompleteListener also updates a live dialog, it can be called before or after start.
 */
package app.spotifylogin;

import android.app.Activity;
import android.util.Log;

import com.spotify.sdk.android.auth.AuthorizationRequest;

public final class SpotifyLoginController implements com.spotify.sdk.android.auth.AuthorizationHandler {
   public SpotifyLoginDialog dialog;
   public com.spotify.sdk.android.auth.AuthorizationHandler.OnCompleteListener callback;

   public SpotifyLoginController() {
   }

   public final boolean start(Activity activity, AuthorizationRequest request) {
      Log.d("c", "start");
      SpotifyLoginDialog created = new SpotifyLoginDialog(activity, request);
      this.dialog = created;
      SpotifyLoginDialog current = this.dialog;
      // The listener is handed over before show, so the dialog can report from its first lifecycle
      // callback.
      current.callback = this.callback;
      current.show();
      return true;
   }

   public final void setOnCompleteListener(com.spotify.sdk.android.auth.AuthorizationHandler.OnCompleteListener listener) {
      this.callback = listener;
      SpotifyLoginDialog current = this.dialog;
      if(current != null) {
         current.callback = listener;
      }

   }

   public final void stop() {
      Log.d("c", "stop");
      SpotifyLoginDialog current = this.dialog;
      if(current != null) {
         current.dismissIfAttached();
         this.dialog = null;
      }

   }
}
