/*
 * Shared HTML display behaviour for classes that own an HtmlRenderer. Implementers supply the
 * renderer and handle image-loaded and link-click callbacks, and the default methods put HTML into
 * a TextView. showLinkText and its three aliases set the link colour, hide the view when there is
 * no text, and otherwise call applyHtml. applyHtml renders through the renderer and installs a
 * clickable movement method that reports link taps back to the implementer.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarizo.fes.R;

import kotlin.jvm.internal.Intrinsics;

import util.ViewUtils;

public interface HtmlTextHost extends HtmlRenderer.HtmlImageGetter.ImageListener, ClickableLinkMovementMethod.OnLinkClickListener, SimpleHtmlable {
    /**
     * HTMLレンダリングロジックを共通化するためのインターフェイス
     */

    @Nullable
    HtmlRenderer getHtmlRenderer();

    /**
     * Null or empty text hides the view instead of rendering it.
     */
    default void showLinkText(@NonNull TextView textView, @Nullable String text) { HtmlTextHostDefaults.showLinkText(this, textView, text); }

    /**
     * setLinkText, applyLinkText and renderLinkText each forward to showLinkText unchanged.
     */
    default void setLinkText(@NonNull TextView textView, @Nullable String text) { showLinkText(textView, text); }

    default void applyLinkText(@NonNull TextView textView, @Nullable String text) { showLinkText(textView, text); }

    default void renderLinkText(@NonNull TextView textView, @Nullable String text) { showLinkText(textView, text); }

    default void applyHtml(@NonNull TextView textView, @NonNull String html) { HtmlTextHostDefaults.applyHtml(this, textView, html); }

    final class HtmlTextHostDefaults {
        /**
         * Html形式としてtextviewに適用する
         */
        public static void applyHtml(HtmlTextHost $this, TextView tv, @NonNull String html) {
            Intrinsics.checkNotNullParameter($this, "this");
            Intrinsics.checkNotNullParameter(tv, "textView");
            Intrinsics.checkNotNullParameter(html, "html");
        // The view is shown before its text is set, which undoes a hide from an earlier empty
        // call.
        ViewUtils.show(tv);
            HtmlRenderer renderer = $this.getHtmlRenderer();
            // With no renderer, the view stays visible but its text is set to null.
            tv.setText(renderer != null ? renderer.parseHtml(html) : null);
            // A new movement method is set on every call, and it sends link clicks to this host.
            tv.setMovementMethod( new ClickableLinkMovementMethod($this));
        }

        /**
         * Htmlリンクとして表示する。
         */
        public static void showLinkText(HtmlTextHost $this, TextView tv, @Nullable String text) {
            Intrinsics.checkNotNullParameter($this, "this");
            Intrinsics.checkNotNullParameter(tv, "textView");
            Context context = tv.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it");
            // The theme's colorLink attribute is used first, and the colour resource is the
            // fallback when the theme gives none.
            Integer linkColor = ViewUtils.getThemeColor(context, "colorLink");
            if (linkColor == null) {
                linkColor =Integer.valueOf(  ViewUtils.getColor(context, R.color.colorLink) );
            }
            tv.setLinkTextColor(linkColor.intValue());
            if (text == null || text.length() == 0) {
                ViewUtils.hide(tv);
            } else {
                $this.applyHtml(tv, text);
            }
        }
    }
}
