/*
 * Gives the web view input focus each time a page finishes loading, after the default handling. A
 * null view is skipped.
 */
package app.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FocusingWebViewClient
extends WebViewClient
{
  @Override
  public final void onPageFinished(final WebView  view, final String  url)
  {
    super.onPageFinished(view, url);
    if (view != null) {
      view.requestFocus();
    }
  }
}
