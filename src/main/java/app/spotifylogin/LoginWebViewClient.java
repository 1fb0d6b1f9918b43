package app.spotifylogin;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.spotify.sdk.android.auth.AuthorizationHandler;
import com.spotify.sdk.android.auth.AuthorizationResponse;

/**
 * Follows the login page of SpotifyLoginDialog: shows the progress dialog while a page loads, and
 * hands the redirect back to the dialog's callback once the page navigates to redirectUri.
 */
public final class LoginWebViewClient extends WebViewClient {
   public final SpotifyLoginDialog dialog;
   public final WebView webView;
   public final LinearLayout container;
   public final String redirectUri;

   public LoginWebViewClient(SpotifyLoginDialog dialog, WebView webView, LinearLayout container, String redirectUri) {
      this.dialog = dialog;
      this.webView = webView;
      this.container = container;
      this.redirectUri = redirectUri;
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      if (!this.dialog.finished && this.dialog.progressDialog != null) {
         this.dialog.progressDialog.show();
      }
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      this.container.setVisibility(View.VISIBLE);
      this.webView.setVisibility(View.VISIBLE);
      if (this.dialog.progressDialog != null) {
         this.dialog.progressDialog.dismiss();
      }
   }

   // Only a navigation to the redirect URI ends the login; every other page loads in the WebView.
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (this.redirectUri == null || url == null || !url.startsWith(this.redirectUri)) {
         return false;
      }
      this.dialog.finished = true;
      AuthorizationHandler.OnCompleteListener listener = this.dialog.callback;
      if (listener != null) {
         listener.onComplete(AuthorizationResponse.fromUri(Uri.parse(url)));
      }
      this.dialog.dismissIfAttached();
      return true;
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      SpotifyLoginDialog.reportError(this.dialog, new Error(description + ", code: " + errorCode + ", failing url: " + failingUrl));
   }
}
