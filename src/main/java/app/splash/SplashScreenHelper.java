/*
 * Reads the splash-screen attributes from the activity's theme, then switches the activity to the
 * theme named by postSplashScreenTheme when that attribute resolves to a resource.
 */
package app.splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

import com.quarizo.fes.R;

public class SplashScreenHelper {
    public final Activity activity;

    public SplashScreenHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition dispatcher = () -> false;
    }

    /**
     * Every lookup writes into the same TypedValue, so each call overwrites the one before.
     * applyPostSplashTheme resolves its own attribute again and does not rely on the earlier
     * values.
     */
    public void applySplashAttributes() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme activityTheme = activity.getTheme();

        activityTheme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
        if (activityTheme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            activityTheme.getDrawable(typedValue.resourceId);
        }
        activityTheme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);

        applyPostSplashTheme(activityTheme, typedValue);
    }

    public final void applyPostSplashTheme(Resources.Theme theme, TypedValue typedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int themeId = typedValue.resourceId;
            // A resourceId of 0 means the attribute resolved to no resource reference, so setTheme
            // is skipped and the current theme stays.
            if (themeId != 0) {
                activity.setTheme(themeId);
            }
        }
    }
}
