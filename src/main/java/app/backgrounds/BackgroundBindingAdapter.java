package app.backgrounds;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * Binding adapters that paint a view's background with a colour from the bindings' Colors, plus
 * the small shared helpers the generated code calls through the same class (file names with a
 * tenant prefix, failed observables, the current time, parameter checks).
 */
public final class BackgroundBindingAdapter {
    public static final BackgroundBindingAdapter INSTANCE = new BackgroundBindingAdapter();
    public static final BackgroundBindingAdapter Companion = INSTANCE;
    public static final BackgroundBindingAdapter defaultBinding = INSTANCE;

    private BackgroundBindingAdapter() {
    }

    /** A null colour (not loaded yet) leaves the background as the layout set it. */
    public static void setBackgroundColor(Integer color, View view) {
        if (color != null && view != null) {
            view.setBackgroundColor(color);
        }
    }

    public static void setBackground(Integer color, View view) { setBackgroundColor(color, view); }
    public static void setRootBackground(Integer color, View view) { setBackgroundColor(color, view); }
    public static void setViewBackground(Integer color, View view) { setBackgroundColor(color, view); }

    /** A solid shape of the colour, keeping a rounded background's corners when there is one. */
    public static void solid(Integer color, View view) {
        if (color == null || view == null) {
            return;
        }
        if (view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) view.getBackground().mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /** The outline of a stroked shape background in the colour (1dp when the shape has none). */
    public static void setBorderColor(Integer color, View view) {
        if (color == null || view == null) {
            return;
        }
        if (view.getBackground() instanceof GradientDrawable) {
            int width = Math.round(view.getResources().getDisplayMetrics().density);
            ((GradientDrawable) view.getBackground().mutate()).setStroke(width, color);
        } else {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.round(view.getResources().getDisplayMetrics().density), color);
            view.setBackground(border);
        }
    }

    // ---- file names: ("east", '_', "media.json") gives "east_media.json" ----

    public static String join(String prefix, char separator, String name) {
        return prefix + separator + name;
    }

    public static String joinWith(String prefix, char separator, String name) { return join(prefix, separator, name); }

    public static String joinPrefix(String prefix, char separator, String name) {
        return prefix == null ? name : join(prefix, separator, name);
    }

    // ---- toString endings: append the value and the closing character ----

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendValueAndClose(StringBuilder builder, Object value, char end) {
        return appendAndBuild(builder, value, end);
    }

    // ---- failures ----

    public static <T> Observable<T> errorObservable(String message) {
        return Observable.error(new Exception(message));
    }

    public static <T> Observable<T> failure(String message) { return errorObservable(message); }
    public static <T> Observable<T> error(String message) { return errorObservable(message); }

    public static <T> Single<T> errorSingle(String message) {
        return Single.error(new Exception(message));
    }

    // ---- time ----

    public static long now() { return System.currentTimeMillis(); }
    public static long currentTime() { return System.currentTimeMillis(); }
    public static long currentTimeMillis() { return System.currentTimeMillis(); }

    // ---- parameter checks (Kotlin's non-null parameter checks) ----

    public static void checkNotNullEnum(Object value, String name) { check(value, name); }
    public static void checkEnumParameter(Object value, String name) { check(value, name); }
    public static void checkMode(Object value, String name) { check(value, name); }

    private static void check(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
