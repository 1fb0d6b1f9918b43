package app.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The action bar's custom view on the checkout screens: the user's coin count at the end of the
 * bar. The screen sets coinText's text.
 */
public class ToolbarHelper extends LinearLayout {
    public final TextView coinText;

    public ToolbarHelper(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        coinText = new TextView(context);
        addView(coinText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
