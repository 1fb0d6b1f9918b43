/*
 * Shows the Spotify authorization page in a WebView inside a translucent dialog and reports the
 * outcome to an OnCompleteListener. onCreate sizes the dialog, configures the WebView and loads
 * the request URI, passing the request's redirect_uri to LoginWebViewClient. The finished flag
 * keeps the listener from hearing twice: reportError sets it before calling onError, and onStop
 * reports a cancel only while it is still false. The attached flag, kept by the window attach and
 * detach callbacks, lets dismissIfAttached skip dismissal when the dialog is not on screen.
 */
package app.spotifylogin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.spotify.sdk.android.auth.AuthorizationRequest;

import com.quarizo.fes.R;

public final class SpotifyLoginDialog extends Dialog {
   public static final String TAG = SpotifyLoginDialog.class.getName();
   public com.spotify.sdk.android.auth.AuthorizationHandler.OnCompleteListener callback;
   /**
    * Set once an outcome has been reported; cleared in onCreate for each new showing.
    */
   public boolean finished;
   public final Uri requestUri;
   public ProgressDialog progressDialog;
   public boolean attached;

   /**
    * Sets finished before dismissing, so the onStop that dismissal triggers does not also report a
    * cancel.
    */
   public static void reportError(SpotifyLoginDialog dialog, Throwable error) {
      dialog.finished = true;
      com.spotify.sdk.android.auth.AuthorizationHandler.OnCompleteListener listener = dialog.callback;
      if (listener != null) {
         com.spotify.sdk.android.auth.AuthorizationHandler.OnCompleteListener authListener = listener;
         Log.e("Spotify Auth Client", "Spotify auth Error", error);
         String message = error.getMessage();
         authListener.onError(error);
      }

      dialog.dismissIfAttached();
   }

   public SpotifyLoginDialog(Activity activity, AuthorizationRequest request) {
      super(activity, android.R.style.Theme_Translucent_NoTitleBar);
      this.requestUri = request.toUri();
   }

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.finished = false;
      this.progressDialog = new ProgressDialog(this.getContext());
      this.progressDialog.setMessage(this.getContext().getString(R.string.com_spotify_sdk_login_progress));
      this.progressDialog.requestWindowFeature(1);
      // Cancelling the progress dialog dismisses the login dialog, whose onStop then reports a
      // cancel if nothing was reported yet.
      this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
         public final void onCancel(DialogInterface dialogInterface) {
            SpotifyLoginDialog.this.dismiss();
         }
      });
      // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
      this.requestWindowFeature(1);
      Window window = this.getWindow();
      // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window shrinks when the keyboard opens instead of
      // being covered.
      window.setSoftInputMode(16);
      window = this.getWindow();
      window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
      this.setContentView(R.layout.com_spotify_sdk_login_dialog);
      Display display = ((WindowManager)this.getContext().getSystemService("window")).getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      float density;
      float heightDensity;
      int width;
      // Cap the dialog at 400x640 dp on larger screens, otherwise fill the screen.
      if(metrics.widthPixels / metrics.density > 400.0F) {
         // For example, density 2 and 1080 px wide gives 540 dp, which is over 400, so width
         // becomes 800 px; 720 px gives 360 dp and width stays -1, MATCH_PARENT.
         density = metrics.density;
         width = (int)(400.0F * density);
      } else {
         width = -1;
      }

      int height;
      // Likewise 1920 px at density 2 is 960 dp, so height becomes 1280 px. The container is then
      // centered with gravity 17, Gravity.CENTER.
      if(metrics.heightPixels / metrics.density > 640.0F) {
         heightDensity = metrics.density;
         height = (int)(heightDensity * 640.0F);
      } else {
         height = -1;
      }

      ((LinearLayout)this.findViewById(R.id.com_spotify_sdk_login_webview_container)).setLayoutParams(new FrameLayout.LayoutParams(width, height, 17));
      final WebView webView = (WebView)this.findViewById(R.id.com_spotify_sdk_login_webview);
      final LinearLayout container = (LinearLayout)this.findViewById(R.id.com_spotify_sdk_login_webview_container);
      Uri uri = this.requestUri;
      // 0 is PERMISSION_GRANTED; a missing INTERNET permission is only logged, and loading still
      // goes ahead.
      if(this.getContext().getPackageManager().checkPermission("android.permission.INTERNET", this.getContext().getPackageName()) != 0) {
         Log.e(TAG, "Missing INTERNET permission");
      }

      // Read from the request URI's query and handed to LoginWebViewClient along with the WebView
      // and its container.
      final String redirectUri = uri.getQueryParameter("redirect_uri");
      WebSettings settings = webView.getSettings();
      // JavaScript is on for the login page, while saving form data and passwords in the WebView
      // is turned off.
      settings.setJavaScriptEnabled(true);
      settings.setSaveFormData(false);
      settings.setSavePassword(false);
      webView.setWebViewClient(new LoginWebViewClient(this, webView, container, redirectUri));
      webView.loadUrl(uri.toString());
   }

   /**
    * Runs on every dismissal, including after reportError; a stop with no outcome yet counts as
    * user cancellation. Setting finished afterwards keeps any later path from reporting again.
    */
   public final void onStop() {
      if(!this.finished) {
         com.spotify.sdk.android.auth.AuthorizationHandler.OnCompleteListener listener = this.callback;
         if(listener != null) {
            com.spotify.sdk.android.auth.AuthorizationHandler.OnCompleteListener authListener = listener;
            Log.i("Spotify Auth Client", "Spotify auth response: User cancelled");
            authListener.onCancel();
         }
      }

      this.finished = true;
      this.progressDialog.dismiss();
      super.onStop();
   }

   public final void dismissIfAttached() {
      // Dismisses only while attached, so a dialog whose window is gone or was never shown is left
      // alone.
      if(this.attached) {
         this.dismiss();
      }

   }

   public final void onAttachedToWindow() {
      this.attached = true;
      super.onAttachedToWindow();
   }

   public final void onDetachedFromWindow() {
      this.attached = false;
      super.onDetachedFromWindow();
   }
}
