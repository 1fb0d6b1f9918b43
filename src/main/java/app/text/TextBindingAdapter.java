package app.text;

import android.widget.TextView;

/**
 * Binding adapter for the bindings' localized texts. A null text (strings not loaded yet) leaves
 * the view's text as it is.
 */
public final class TextBindingAdapter {
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }

    public static void setLocalizedText(TextView view, CharSequence text) {
        setText(view, text);
    }
}
