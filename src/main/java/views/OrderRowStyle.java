package views;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/** Sizes and colours shared by the order list rows (section header, fee, total, divider). */
final class OrderRowStyle {
    static final int TEXT_PRIMARY = 0xFF212121;
    static final int TEXT_SECONDARY = 0xFF757575;
    static final int SEPARATOR = 0xFFDDDDDD;

    private OrderRowStyle() {
    }

    static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    static TextView text(Context context, float sizeSp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /** The text of a string resource found by name, or null when the app has none. */
    static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
