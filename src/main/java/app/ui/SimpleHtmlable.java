package app.ui;

import android.widget.TextView;

/**
 * Shows HTML text with links in a TextView; every HtmlTextHost is one.
 */
public interface SimpleHtmlable {
    void showLinkText(TextView textView, String text);

    default void setHtml(TextView textView, String text) { showLinkText(textView, text); }
}
