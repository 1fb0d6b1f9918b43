package theme;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.R;
import com.solbevia.fespli.model.Colors;

import util.ViewUtils;

/**
 * Theme colours for list cells and their buttons. Each colour is the tenant's named colour when the
 * theme has one, else the app's colour resource of the same name.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    private static int themed(Context context, String name, int fallbackRes) {
        Integer color = ViewUtils.findColor(context, name);
        return color != null ? color : ViewUtils.getColor(context, fallbackRes);
    }

    /** A cell's background in a grouped list. */
    public static void applyBackground(View view) {
        view.setBackgroundColor(themed(view.getContext(), "secondaryGroupedBackground", R.color.secondaryGroupedBackground));
    }

    public static void applyPrimaryTextColor(TextView view) {
        view.setTextColor(themed(view.getContext(), "textColorPrimary", R.color.textColorPrimary));
    }

    public static void applySecondaryTextColor(TextView view) {
        view.setTextColor(themed(view.getContext(), "textColorSecondary", R.color.textColorSecondary));
    }

    /** An action not yet taken: text on the accent fill. */
    public static void applyUnselectedButtonStyle(MaterialButton button) {
        button.setTextColor(onAccentColor(Colors.Companion, button.getContext()));
    }

    /** An action already taken: accent text on the plain background. */
    public static void applySelectedButtonStyle(MaterialButton button) {
        button.setTextColor(primaryColor(Colors.Companion, button.getContext()));
    }

    public static int disabledColor(Colors.Companion colors, Context context) {
        return themed(context, "textColorTertiary", R.color.textColorTertiary);
    }

    public static int backgroundColor(Colors.Companion colors, Context context) {
        return themed(context, "secondaryBackground", R.color.secondaryBackground);
    }

    public static int accentColor(Colors.Companion colors, Context context) {
        return themed(context, "colorPrimary", R.color.colorPrimary);
    }

    public static int onAccentColor(Colors.Companion colors, Context context) {
        return themed(context, "windowBackground", R.color.windowBackground);
    }

    public static int primaryColor(Colors.Companion colors, Context context) {
        return themed(context, "colorPrimary", R.color.colorPrimary);
    }
}
