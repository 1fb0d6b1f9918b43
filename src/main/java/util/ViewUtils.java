/*
 * Static helpers that the screens call with any owner object: context() turns a Context, View or
 * Fragment into a Context, and every other helper starts from it. Texts, colours and images are
 * looked up by name in two steps. The current AppState, reached through the application's store,
 * is checked first, and then the bundled resource of the same name. When the owner yields no
 * Context, or the application holds no store, the lookups fall back to bundled resources or to
 * null. Many public methods are aliases that only forward to one implementation, so a change in
 * that implementation reaches every alias. File helpers read and write under the app's files and
 * cache folders. The remaining helpers cover toolbars, links, JSON and map zoom.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.AppState;
import app.analytics.events.EventData;
import app.dialog.FespliStore;
import app.theme.StageColors;
import app.theme.TagColors;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbevia.fespli.FespliApplication;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.ImageType;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Static view, resource, file and store helpers shared by the screens (the former Kotlin
 * extensions). Texts, colours and images are looked up by name: the server's value in AppState
 * first, then the bundled resource of that name.
 */
public final class ViewUtils {
    /**
     * Log tag for the warnings written when reading a colour, a file or a bitmap fails, or when no
     * app can open a link or the settings page.
     */
    private static final String TAG = "ViewUtils";

    /**
     * Private so the class is only a holder of static methods and is never instantiated.
     */
    private ViewUtils() {
    }

    // ---- context and store ----

    /** A Context, View or Fragment gives its Context; anything else gives null. */
    public static Context context(Object owner) {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        // A Fragment that is not attached to a host returns null here, and every helper below
        // treats that the same as an owner of an unknown type.
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        return null;
    }

    /**
     * Gives null both when the owner yields no Context and when the application context is not a
     * FespliApplication, so store lookups give null instead of failing a cast.
     */
    private static FespliApplication application(Object owner) {
        Context context = context(owner);
        if (context == null) {
            return null;
        }
        // The application context is used rather than the owner's own context, so an Activity, a
        // View or a Fragment owner all reach the same application object.
        Context app = context.getApplicationContext();
        return app instanceof FespliApplication ? (FespliApplication) app : null;
    }

    /**
     * The one place the store is fetched. Callers must check for null, which covers an owner with
     * no Context and an application of another class.
     */
    public static FespliStore getStateStore(Object owner) {
        FespliApplication app = application(owner);
        return app == null ? null : app.storeOrNull();
    }

    /**
     * getStore, getAppState and stateStore each return exactly what getStateStore returns for the
     * same owner.
     */
    public static FespliStore getStore(Object owner) {
        return getStateStore(owner);
    }

    public static FespliStore getAppState(Object owner) {
        return getStateStore(owner);
    }

    public static FespliStore stateStore(Object owner) {
        return getStateStore(owner);
    }

    /**
     * Every name-based lookup below reads its server values through this. When there is no store,
     * the state is null and the lookups go straight to bundled resources.
     */
    static AppState state(Object owner) {
        FespliStore store = getStateStore(owner);
        return store == null ? null : store.state;
    }

    /**
     * Taken from the application object rather than the store, so it does not depend on the
     * store's state. getReservationActionHandler and getReservationOrderSender forward here.
     */
    public static app.reservations.ReservationActionHandler findReservationActionHandler(Object owner) {
        FespliApplication app = application(owner);
        return app == null ? null : app.getReservationActionHandler();
    }

    public static app.reservations.ReservationActionHandler getReservationActionHandler(Object owner) {
        return findReservationActionHandler(owner);
    }

    public static app.reservations.ReservationActionHandler getReservationOrderSender(Object owner) {
        return findReservationActionHandler(owner);
    }

    /**
     * A new AdmissionFlow wrapping the store is built on each call. Nothing is reused between
     * calls, and null is returned when there is no store.
     */
    public static admission.AdmissionFlow getAdmissionFlow(Object owner) {
        FespliStore store = getStateStore(owner);
        return store == null ? null : new admission.AdmissionFlow(store);
    }

    /** The app's configuration now: the tenant of the current state. */
    public static config.AppConfigHolder appConfigHolder(Object owner) {
        // Built afresh on each call, so it follows the tenant of the state at that moment. With no
        // state, a null tenant is passed to AppConfig.
        return new config.AppConfigHolder(new config.AppConfig(currentTenant(owner)));
    }

    /**
     * Null both when there is no state and when the state holds no tenant.
     */
    public static com.solbevia.fespli.model.Tenant currentTenant(Object owner) {
        AppState state = state(owner);
        return state == null ? null : state.tenant;
    }

    /**
     * Does nothing. ensureInitialized and setup both call it, so any work added here runs for all
     * three entry points.
     */
    public static void initialize(Object owner) {
        // The store is built by the application; nothing is cached here.
    }

    public static void ensureInitialized(Object owner) {
        initialize(owner);
    }

    public static void setup(Object owner) {
        initialize(owner);
    }

    /**
     * True only with more than one tenant and no "tenant" key saved yet. Example: three tenants
     * and no saved choice give true, and a single tenant gives false whatever is saved. Because
     * the check short-circuits, the preferences are read only when a state exists, which implies
     * the owner yielded a Context.
     */
    public static boolean shouldShowTenantList(Object owner) {
        AppState state = state(owner);
        return state != null && state.tenants != null && state.tenants.size() > 1
                && !getPreferences(owner).contains("tenant");
    }

    // ---- strings ----

    /** The server's text for key, else the string resource named key, else null. */
    public static String findString(Object owner, String key) {
        // A null key returns at once, before the server table or resource lookup is touched.
        if (key == null) {
            return null;
        }
        AppState state = state(owner);
        // The server's strings table wins. A key it doesn't hold (findValue gives null) falls
        // through to the string resource of the same name.
        if (state != null && state.strings != null) {
            String value = state.strings.findValue(key);
            if (value != null) {
                return value;
            }
        }
        return findStringResource(owner, key);
    }

    /**
     * identifier() gives 0 for a null context or an empty or null name, and getIdentifier gives 0
     * for an unknown name. Each of these returns null without calling getString.
     */
    public static String findStringResource(Object owner, String name) {
        Context context = context(owner);
        int id = identifier(context, name, "string");
        return id == 0 ? null : context.getString(id);
    }

    /**
     * Turns a missing text into "" so it can be shown directly in a view.
     */
    private static String text(Object owner, String key) {
        String value = findString(owner, key);
        return value == null ? "" : value;
    }

    /**
     * These ten names go through text(), so a key found nowhere shows as an empty string.
     */
    public static String localizedString(Object owner, String key) { return text(owner, key); }
    public static String getLocalizedString(Object owner, String key) { return text(owner, key); }
    public static String getString(Object owner, String key) { return text(owner, key); }
    public static String getStringByName(Object owner, String key) { return text(owner, key); }
    public static String localizedText(Object owner, String key) { return text(owner, key); }
    public static String localized(Object owner, String key) { return text(owner, key); }
    public static String getBundleString(Object owner, String key) { return text(owner, key); }
    public static String getLabel(Object owner, String key) { return text(owner, key); }
    public static String stringByName(Object owner, String key) { return text(owner, key); }
    public static String stringId(Object owner, String key) { return text(owner, key); }
    /**
     * These five return findString directly, so a key found nowhere gives null to callers that
     * test for it.
     */
    public static String readString(Object owner, String key) { return findString(owner, key); }
    public static String getStringOrNull(Object owner, String key) { return findString(owner, key); }
    public static String getStringResource(Object owner, String key) { return findString(owner, key); }
    public static String stringResource(Object owner, String key) { return findString(owner, key); }
    public static String getStringRes(Object owner, String key) { return findString(owner, key); }

    /**
     * Joins the app label and versionName with one space, for example "App 2.1". A null
     * versionName leaves the label followed by a trailing space. Any exception from the package
     * lookup gives the label alone.
     */
    public static String getInfoText(Object owner) {
        Context context = context(owner);
        if (context == null) {
            return "";
        }
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return applicationName(context) + " " + (version == null ? "" : version);
        } catch (Exception e) {
            return applicationName(context);
        }
    }

    /**
     * Uses the label from the manifest. When loadLabel gives null, the package name is shown
     * instead.
     */
    public static String applicationName(Object owner) {
        Context context = context(owner);
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? context.getPackageName() : label.toString();
    }

    /** An HTML anchor: makeLink("https://x", "Terms") gives {@code <a href="https://x">Terms</a>}. */
    public static String makeLink(String url, String label) {
        return "<a href=\"" + (url == null ? "" : url) + "\">" + (label == null ? "" : label) + "</a>";
    }

    public static String link(String url, String label) {
        return makeLink(url, label);
    }

    /**
     * Both sides are lowercased with Locale.ROOT, so the match does not change with the device
     * language. A null on either side gives false, and an empty query matches any non-null text.
     */
    public static boolean containsText(String text, String query) {
        return text != null && query != null && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /**
     * Appends to the caller's builder, changing it, and returns the whole contents, not just the
     * appended part. A builder holding "a", given 12 and 'x', gives "a12x".
     */
    public static String appendIntegerAndChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    // ---- colours ----

    /** The server's colour for name, else the colour resource, else the theme attribute; null if none. */
    public static Integer findColor(Object owner, String name) {
        // A null name returns null before either the server table or the resources are consulted.
        if (name == null) {
            return null;
        }
        AppState state = state(owner);
        if (state != null && state.colors != null) {
            // A server colour that can't be read throws IllegalArgumentException. It is logged and
            // the lookup falls through to the bundled colour or theme attribute, so bad server
            // data can't break a screen.
            try {
                Integer value = state.colors.findColor(name);
                if (value != null) {
                    return value;
                }
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "bad colour " + name, e);
            }
        }
        return resolveColorResource(owner, name);
    }

    /**
     * Tries a colour resource of that name first and then a theme attribute of that name. Null
     * comes back when the owner has no Context or neither exists.
     */
    public static Integer resolveColorResource(Object owner, String name) {
        Context context = context(owner);
        int id = identifier(context, name, "color");
        if (id != 0) {
            return ContextCompat.getColor(context, id);
        }
        int attr = identifier(context, name, "attr");
        if (attr != 0) {
            TypedValue value = new TypedValue();
            // The attribute is resolved with references followed. If it points at a resource,
            // ContextCompat.getColor reads it. A resource that isn't a colour throws, and that
            // gives null.
            if (context.getTheme().resolveAttribute(attr, value, true)) {
                if (value.resourceId != 0) {
                    try {
                        return ContextCompat.getColor(context, value.resourceId);
                    } catch (RuntimeException e) {
                        return null;
                    }
                }
                // An attribute holding a literal colour (any of the colour-int types) has its ARGB
                // value in data. Other value types, such as a dimension, give null.
                if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return value.data;
                }
            }
        }
        return null;
    }

    /**
     * Every method from here down to getInteger returns findColor's result for the same name.
     */
    public static Integer getThemeColor(Object owner, String name) { return findColor(owner, name); }
    public static Integer resolveThemeColor(Object owner, String name) { return findColor(owner, name); }
    public static Integer themeColor(Object owner, String name) { return findColor(owner, name); }
    public static Integer findColorByName(Object owner, String name) { return findColor(owner, name); }
    public static Integer resolveColorAttribute(Object owner, String name) { return findColor(owner, name); }
    public static Integer resolveAttrColor(Object owner, String name) { return findColor(owner, name); }
    public static Integer getColorAttr(Object owner, String name) { return findColor(owner, name); }
    public static Integer resolveColorAttr(Object owner, String name) { return findColor(owner, name); }
    public static Integer resolveColor(Object owner, String name) { return findColor(owner, name); }
    public static Integer getColorAttribute(Object owner, String name) { return findColor(owner, name); }
    public static Integer colorAttr(Object owner, String name) { return findColor(owner, name); }
    public static Integer colorAttribute(Object owner, String name) { return findColor(owner, name); }
    public static Integer getColorOrNull(Object owner, String name) { return findColor(owner, name); }
    public static Integer getThemeAttrColor(Object owner, String name) { return findColor(owner, name); }
    public static Integer colorByName(Object owner, String name) { return findColor(owner, name); }
    public static Integer getColorByName(Object owner, String name) { return findColor(owner, name); }
    public static Integer getColorByResourceName(Object owner, String name) { return findColor(owner, name); }
    public static Integer getUiColor(Object owner, String name) { return findColor(owner, name); }
    public static Integer customColor(Object owner, String name) { return findColor(owner, name); }
    public static Integer getColorOverride(Object owner, String name) { return findColor(owner, name); }
    public static Integer getThemeColorOrNull(Object owner, String name) { return findColor(owner, name); }
    public static Integer getIntegerResource(Object owner, String name) { return findColor(owner, name); }
    public static Integer findNumber(Object owner, String name) { return findColor(owner, name); }
    public static Integer findIntegerResource(Object owner, String name) { return findColor(owner, name); }
    public static Integer getInteger(Object owner, String name) { return findColor(owner, name); }

    /** As getIntegerResource(owner, name); the message is ignored. */
    public static Integer getIntegerResource(Object owner, String message, String name) {
        return findColor(owner, name);
    }

    /** Stage colours from the named colour: header background, white text, and a lighter cell. */
    public static StageColors findStageColors(Object owner, String name) {
        Integer header = findColor(owner, name);
        if (header == null) {
            return null;
        }
        Integer headerText = findColor(owner, name + "_text");
        Integer cell = findColor(owner, name + "_cell");
        Integer cellText = findColor(owner, name + "_cell_text");
        int cellColor = cell != null ? cell : (header & 0x00FFFFFF) | 0x40000000;
        return new StageColors(header, headerText != null ? headerText : 0xFFFFFFFF, cellColor,
                cellText != null ? cellText : 0xFF333333);
    }

    /**
     * getStageColors and getColorsOrNull forward here unchanged.
     */
    public static StageColors getStageColors(Object owner, String name) {
        return findStageColors(owner, name);
    }

    public static StageColors getColorsOrNull(Object owner, String name) {
        return findStageColors(owner, name);
    }

    /** Tag colours for a merch order group: "merch_order_group_<group>_background" and "_title". */
    public static TagColors groupColors(Object owner, String group) {
        // Example: group "vip" reads "merch_order_group_vip_background" and
        // "merch_order_group_vip_title".
        Integer background = findColor(owner, "merch_order_group_" + group + "_background");
        Integer title = findColor(owner, "merch_order_group_" + group + "_title");
        // Null only when both are missing. If one is present, the other is taken from
        // TagColors.DEFAULT.
        if (background == null && title == null) {
            return null;
        }
        return new TagColors(background != null ? background : TagColors.DEFAULT.background,
                title != null ? title : TagColors.DEFAULT.title);
    }

    /**
     * 0, a fully transparent colour, when "colorPrimary" can't be resolved from either the server
     * or the theme.
     */
    public static int resolveAccentColor(Object companion, Object owner) {
        Integer color = findColor(owner, "colorPrimary");
        return color == null ? 0 : color;
    }

    /**
     * Same pattern as resolveAccentColor, for "textColorTertiary", with 0 when it is unresolved.
     */
    public static int resolveTextColor(Object companion, Object owner) {
        Integer color = findColor(owner, "textColorTertiary");
        return color == null ? 0 : color;
    }

    /** The colour resource with this id. */
    public static int getColor(Object owner, int id) {
        // Takes a resource id rather than a name, so the server colour table is never consulted.
        // The aliases down to getColorValue forward here.
        return ContextCompat.getColor(context(owner), id);
    }

    public static int getColorCompat(Object owner, int id) { return getColor(owner, id); }
    public static int getColorRes(Object owner, int id) { return getColor(owner, id); }
    public static int resourceColor(Object owner, int id) { return getColor(owner, id); }
    public static int getColorResource(Object owner, int id) { return getColor(owner, id); }
    public static int color(Object owner, int id) { return getColor(owner, id); }
    public static int colorRes(Object owner, int id) { return getColor(owner, id); }
    public static int colorResource(Object owner, int id) { return getColor(owner, id); }
    public static int colorOf(Object owner, int id) { return getColor(owner, id); }
    public static int getColorValue(Object owner, int id) { return getColor(owner, id); }

    /** (colour, view): a null colour leaves the background as it is. */
    public static void setBackgroundColor(Integer color, View view) {
        // With a null colour or a null view, nothing is changed.
        if (color != null && view != null) {
            view.setBackgroundColor(color);
        }
    }

    // ---- images and drawables ----

    /** The server's image for name, else the bundled drawable of that name. */
    public static Image findImage(Object owner, String name) {
        // The server's drawables table needs both a state and a Context. Without either, a NAMED
        // Image is returned that carries only the name, with every other field null.
        Context context = context(owner);
        AppState state = state(owner);
        if (state != null && state.drawables != null && context != null) {
            return state.drawables.findImage(name, context);
        }
        return new Image(ImageType.NAMED, name, null, null, null, null, null, null);
    }

    /**
     * Each alias down to findImageResource returns findImage's result for the same name.
     */
    public static Image getDrawableByName(Object owner, String name) { return findImage(owner, name); }
    public static Image getImage(Object owner, String name) { return findImage(owner, name); }
    public static Image getImageResource(Object owner, String name) { return findImage(owner, name); }
    public static Image getImageByName(Object owner, String name) { return findImage(owner, name); }
    public static Image loadIcon(Object owner, String name) { return findImage(owner, name); }
    public static Image localizedImage(Object owner, String name) { return findImage(owner, name); }
    public static Image imageNamed(Object owner, String name) { return findImage(owner, name); }
    public static Image themeImage(Object owner, String name) { return findImage(owner, name); }
    public static Image getIconImage(Object owner, String name) { return findImage(owner, name); }
    public static Image getDrawableResource(Object owner, String name) { return findImage(owner, name); }
    public static Image getPlaceholderImage(Object owner, String name) { return findImage(owner, name); }
    public static Image readImage(Object owner, String name) { return findImage(owner, name); }
    public static Image findImageResource(Object owner, String name) { return findImage(owner, name); }

    /** The bundled drawable named name, or null. */
    public static Drawable findDrawable(Object owner, String name) {
        // Null for a null context, an empty or unknown name. The aliases down to
        // getDrawable(owner, name) forward here.
        Context context = context(owner);
        int id = identifier(context, name, "drawable");
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public static Drawable drawableByName(Object owner, String name) { return findDrawable(owner, name); }
    public static Drawable getUiDrawable(Object owner, String name) { return findDrawable(owner, name); }
    public static Drawable drawable(Object owner, String name) { return findDrawable(owner, name); }
    public static Drawable drawableNamed(Object owner, String name) { return findDrawable(owner, name); }
    public static Drawable getPlaceholderDrawable(Object owner, String name) { return findDrawable(owner, name); }
    public static Drawable getThemeDrawable(Object owner, String name) { return findDrawable(owner, name); }
    public static Drawable getDrawableByAttrName(Object owner, String name) { return findDrawable(owner, name); }
    public static Drawable getDrawableByKey(Object owner, String name) { return findDrawable(owner, name); }
    public static Drawable getDrawable(Object owner, String name) { return findDrawable(owner, name); }

    /**
     * Null when no "no_image" drawable is bundled.
     */
    public static Drawable defaultDrawable(Object owner) {
        return findDrawable(owner, "no_image");
    }

    /**
     * Id 0 or no Context gives null without calling ContextCompat.
     */
    public static Drawable getDrawable(Object owner, int id) {
        Context context = context(owner);
        return context == null || id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public static Drawable getDrawableById(Object owner, int id) { return getDrawable(owner, id); }
    public static Drawable getDrawableCompat(Object owner, int id) { return getDrawable(owner, id); }
    public static Drawable drawableOf(Object owner, int id) { return getDrawable(owner, id); }

    /** The "divider" drawable, used for list decorations. */
    public static Drawable getDivider(Object owner) {
        // Without a bundled "divider", a line is drawn in the "separator" colour, or in black at
        // alpha 0x1F when there is none. Its height is 0.5dp in pixels, truncated but at least 1:
        // density 3 gives 1.5, so 1, and density 4 gives 2. DividerItemDecoration uses this
        // intrinsic height for vertical lists.
        Drawable divider = findDrawable(owner, "divider");
        if (divider == null) {
            Integer color = findColor(owner, "separator");
            GradientDrawable line = new GradientDrawable();
            line.setColor(color == null ? 0x1F000000 : color);
            line.setSize(1, Math.max(1, (int) dpToPx(owner, 0.5f)));
            divider = line;
        }
        return divider;
    }

    public static Drawable getDividerDrawable(Object owner) {
        return getDivider(owner);
    }

    /**
     * Prefers an "ic_notification" drawable and otherwise uses the app's launcher icon id from the
     * manifest.
     */
    public static int getNotificationIcon(Object owner) {
        Context context = context(owner);
        int id = identifier(context, "ic_notification", "drawable");
        return id != 0 ? id : context.getApplicationInfo().icon;
    }

    /**
     * The Image records only the name "bitmap" and the bitmap's width and height, not its pixels.
     * A null bitmap leaves the size unset.
     */
    public static Image toImage(Bitmap bitmap) {
        Image image = new Image(ImageType.NAMED, "bitmap", null, null, null, null, null, null);
        if (bitmap != null) {
            image.setWidth(bitmap.getWidth());
            image.setHeight(bitmap.getHeight());
        }
        return image;
    }

    /** Width over height; 1 for an unknown or empty size. */
    public static float aspectRatio(Size size) {
        // The height-0 guard avoids dividing by zero. Example: 1920 by 1080 gives about 1.778.
        if (size == null || size.getHeight() == 0) {
            return 1f;
        }
        return (float) size.getWidth() / (float) size.getHeight();
    }

    // ---- sizes ----

    public static float dpToPx(Object owner, float dp) {
        // With no Context, the system display metrics are used, so a value is still produced for a
        // null owner. Example: 16dp at density 2.625 gives 42.0px.
        Context context = context(owner);
        DisplayMetrics metrics = context == null ? android.content.res.Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * The int and double overloads narrow to float and use the same conversion.
     */
    public static float dpToPx(Object owner, int dp) { return dpToPx(owner, (float) dp); }
    public static float dpToPx(Object owner, double dp) { return dpToPx(owner, (float) dp); }

    /** As dpToPx(owner, dp); the message is ignored. */
    public static float dpToPx(Object owner, String message, float dp) { return dpToPx(owner, dp); }

    /**
     * dp2px, toPx, toPixels and viewDpToPx forward to the float version unchanged.
     */
    public static float dp2px(Object owner, float dp) { return dpToPx(owner, dp); }
    public static float toPx(Object owner, float dp) { return dpToPx(owner, dp); }
    public static float toPixels(Object owner, float dp) { return dpToPx(owner, dp); }
    public static float viewDpToPx(Object owner, float dp) { return dpToPx(owner, dp); }

    /**
     * Requires an owner that yields a Context. Unlike dpToPx, there is no fallback to the system
     * metrics here or in the other screen-size helpers below.
     */
    public static int getScreenWidth(Object owner) {
        return context(owner).getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Object owner) { return getScreenWidth(owner); }

    public static int getScreenHeight(Object owner) {
        return context(owner).getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenHeight(Object owner) { return getScreenHeight(owner); }

    /** The screen width in dp. */
    public static float getWidthDp(Object owner) {
        // Example: 1080px at density 2.625 gives about 411.4dp.
        DisplayMetrics metrics = context(owner).getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    /** A share of the screen width in pixels: ratio 0.5 gives half the width. */
    public static float widthFromRatio(Object owner, float ratio) {
        // Example: ratio 0.5 on a 1080px-wide screen gives 540.0.
        return getScreenWidth(owner) * ratio;
    }

    public static boolean isTablet(Object owner) {
        // Compares the size bits of screenLayout, so both LARGE and XLARGE layouts count as a
        // tablet, while NORMAL and SMALL do not.
        return (context(owner).getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static float measureTextWidth(Object owner, String text, float sp) {
        // A fresh Paint with the default typeface is used. The sp size is converted with the
        // display's font scaling, and null text measures as width 0.
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context(owner).getResources().getDisplayMetrics()));
        return paint.measureText(text == null ? "" : text);
    }

    public static float textWidth(Object owner, String text, float sp) {
        return measureTextWidth(owner, text, sp);
    }

    /** The measured (width, height) of a view laid out unconstrained. */
    public static kotlin.Pair<Integer, Integer> measure(View view) {
        // Both dimensions are UNSPECIFIED, so the view reports the size it wants regardless of any
        // parent limits. The pair holds the width first and the height second.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return new kotlin.Pair<>(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    // ---- visibility and text ----

    public static void show(View view) { if (view != null) view.setVisibility(View.VISIBLE); }
    /**
     * GONE rather than INVISIBLE, so the view also gives up its space in the layout. A null view
     * is ignored.
     */
    public static void hide(View view) { if (view != null) view.setVisibility(View.GONE); }
    public static void showView(View view) { show(view); }
    public static void hideView(View view) { hide(view); }
    /** The group's child at index, else null. */
    public static View childAt(android.view.ViewGroup group, int index) {
        // The group must not be null. An index outside the children gives null.
        return group.getChildAt(index);
    }

    /**
     * These aliases down to hideShareButton only call show or hide.
     */
    public static void visible(View view) { show(view); }
    public static void gone(View view) { hide(view); }
    public static void makeVisible(View view) { show(view); }
    public static void makeGone(View view) { hide(view); }
    public static void collapseView(View view) { hide(view); }
    public static void showShareButton(View view) { show(view); }
    public static void hideShareButton(View view) { hide(view); }

    /** Shows the view only when it holds text. */
    public static void makeVisibleIfText(TextView view) {
        // Null or empty text gives GONE, and any other text gives VISIBLE.
        if (view != null) {
            view.setVisibility(TextUtils.isEmpty(view.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /** Sets the text and shows the view; null or empty text hides it. */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        // The text is set even when empty, so stale text doesn't reappear if other code makes the
        // view visible later.
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * setTextOrGone and setOptionalText behave exactly like setTextOrHide.
     */
    public static void setTextOrGone(TextView view, CharSequence text) { setTextOrHide(view, text); }
    public static void setOptionalText(TextView view, CharSequence text) { setTextOrHide(view, text); }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * applyText, bindText and setButtonText behave exactly like setText and skip a null view.
     */
    public static void applyText(TextView view, CharSequence text) { setText(view, text); }
    public static void bindText(TextView view, CharSequence text) { setText(view, text); }
    public static void setButtonText(TextView view, CharSequence text) { setText(view, text); }

    /** Text holding HTML (links, line breaks) is rendered. */
    public static void setFormattedText(TextView view, String html) {
        if (view != null) {
            // Compact mode separates block elements with a single newline. Null HTML clears the
            // view.
            view.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    /** A count badge: the number as text, hidden for null or 0. */
    public static void setBadgeText(TextView view, Integer count) {
        if (view == null) {
            return;
        }
        // Hidden views keep their old text. A negative count is shown, for example "-1".
        if (count == null || count == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        }
    }

    /** A count badge given as text (a cart's total quantity): hidden for null. */
    public static void setBadgeText(TextView view, String count) {
        // The text must be a decimal integer: "3" shows 3, "0" hides the badge, and text such as
        // "" or "3+" throws NumberFormatException.
        setBadgeText(view, count == null ? null : Integer.valueOf(count));
    }

    public static void markAsHeading(View view) {
        // setAccessibilityHeading exists from API 28. Older devices and a null view are left
        // untouched.
        if (view != null && android.os.Build.VERSION.SDK_INT >= 28) {
            view.setAccessibilityHeading(true);
        }
    }

    /**
     * The four style helpers recolour from a named server or theme colour. When the name resolves
     * to nothing, the view keeps its current colour.
     */
    public static void styleLabel(TextView view) {
        Integer color = findColor(view, "textColorSecondary");
        if (color != null) view.setTextColor(color);
    }

    public static void styleValue(TextView view) {
        Integer color = findColor(view, "textColorPrimary");
        if (color != null) view.setTextColor(color);
    }

    public static void stylePlaceholder(TextView view) {
        Integer color = findColor(view, "textColorTertiary");
        if (color != null) view.setTextColor(color);
    }

    public static void styleSpace(View view) {
        Integer color = findColor(view, "groupedBackground");
        if (color != null) view.setBackgroundColor(color);
    }

    public static void applyGradientShadow(View view) {
        // Replaces any existing background with a gradient that runs from transparent at the top
        // to black at alpha 0x66 at the bottom.
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00000000, 0x66000000}));
    }

    public static void styleRefresh(SwipeRefreshLayout layout) {
        Integer color = findColor(layout, "colorPrimary");
        // setColorSchemeColors gets one colour, so the refresh spinner is drawn in that single
        // colour.
        if (color != null) layout.setColorSchemeColors(color);
    }

    public static void bindView(SwipeRefreshLayout layout) {
        Integer color = findColor(layout, "windowBackground");
        if (color != null) layout.setProgressBackgroundColorSchemeColor(color);
    }

    public static void configure(RecyclerView view) {
        // An existing layout manager is kept. Only a view without one gets a vertical
        // LinearLayoutManager.
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(view.getContext()));
        }
    }

    public static void clearSelection(BottomNavigationView view) {
        Menu menu = view.getMenu();
        // Exclusive checking is switched off first, because in exclusive mode the menu keeps one
        // item checked. After every item in group 0 is unchecked, exclusive checking is turned
        // back on.
        menu.setGroupCheckable(0, true, false);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(false);
        }
        menu.setGroupCheckable(0, true, true);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Uses the view's window token. Focus is then cleared so the view no longer holds the
        // input focus.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /**
     * A null root gives null. findChildViewById and findRequiredView forward here unchanged.
     */
    public static View findViewById(View root, int id) { return root == null ? null : root.findViewById(id); }
    public static View findChildViewById(View root, int id) { return findViewById(root, id); }
    public static View findRequiredView(View root, int id) { return findViewById(root, id); }

    /** A pager page by the tag FragmentPagerAdapter gives it: "android:switcher:<container>:<id>". */
    public static Fragment findFragment(FragmentManager manager, Object containerId, Object pageId) {
        // Builds the tag FragmentPagerAdapter gives its pages. Example: container 2131 and page 0
        // give "android:switcher:2131:0". Null when no such page has been created.
        return manager.findFragmentByTag("android:switcher:" + containerId + ":" + pageId);
    }

    // ---- toolbar ----

    public static void setTitle(ActionBar config, CharSequence title) {
        if (config == null) return;
        // A title replaces a custom view another screen left (the timetable's toggle group).
        config.setCustomView(null);
        config.setDisplayShowTitleEnabled(true);
        config.setTitle(title);
    }

    public static void setToolbarTitle(ActionBar config, CharSequence title) { setTitle(config, title); }

    /**
     * Copies the ActionBar's current title onto the toolbar, so any title must be set on the
     * ActionBar before this call.
     */
    public static void setToolbar(ActionBar config, Toolbar toolbar) {
        if (config != null && toolbar != null) {
            // The title set before shows in place of a custom view another screen left.
            config.setCustomView(null);
            config.setDisplayShowTitleEnabled(true);
            toolbar.setTitle(config.getTitle());
        }
    }

    /**
     * An activity installs the toolbar as its action bar, and an ActionBar owner only passes its
     * title to it. Any other owner is ignored.
     */
    public static void setSupportActionBar(Object owner, Toolbar toolbar) {
        if (owner instanceof AppCompatActivity) {
            ((AppCompatActivity) owner).setSupportActionBar(toolbar);
        } else if (owner instanceof ActionBar) {
            setToolbar((ActionBar) owner, toolbar);
        }
    }

    /**
     * setupToolbar, configureToolbar, applyToolbarConfig and setToolbarView forward to setToolbar
     * unchanged.
     */
    public static void setupToolbar(ActionBar config, Toolbar toolbar) { setToolbar(config, toolbar); }
    public static void configureToolbar(ActionBar config, Toolbar toolbar) { setToolbar(config, toolbar); }
    public static void applyToolbarConfig(ActionBar config, Toolbar toolbar) { setToolbar(config, toolbar); }
    public static void setToolbarView(ActionBar config, Toolbar toolbar) { setToolbar(config, toolbar); }

    // ---- preferences ----

    /** The app's default preferences (tenant choice, walkthrough version). */
    public static SharedPreferences getPreferences(Object owner) {
        Context context = context(owner);
        // "<package>_preferences" in private mode is the same file that PreferenceManager's
        // default preferences use. The owner must yield a Context.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The current tenant's preferences, or the default ones before the store exists. */
    public static SharedPreferences sharedPreferences(Object owner) {
        // Uses the state's own preferences object when one exists. Otherwise the default file is
        // used, which also serves when the owner yields no state.
        AppState state = state(owner);
        if (state != null && state.sharedPreferences != null) {
            return state.sharedPreferences;
        }
        return getPreferences(owner);
    }

    /** The stores' save helper: the key is the app file that their loads read back. */
    public static void putString(Object owner, String key, String value) {
        // Nothing is written to SharedPreferences. A null value writes an empty file, and a failed
        // write is only logged.
        writeFile(owner, key, value);
    }

    /** Stores "<type>_last_modified_at" for a remote resource type. */
    public static void setLastModifiedAt(SharedPreferences preferences, Object type, long time) {
        // apply() writes asynchronously. Example: an enum constant SPOTS stores the key
        // "spots_last_modified_at".
        preferences.edit().putLong(resourceKey(type) + "_last_modified_at", time).apply();
    }

    public static void setLastUpdatedAt(SharedPreferences preferences, Object type, long time) {
        preferences.edit().putLong(resourceKey(type) + "_last_updated_at", time).apply();
    }

    /**
     * Enum constants are lowercased by name, and anything else is used as its text unchanged. A
     * null type gives "null".
     */
    private static String resourceKey(Object type) {
        return type instanceof Enum ? ((Enum<?>) type).name().toLowerCase(Locale.ROOT) : String.valueOf(type);
    }

    // ---- files ----

    public static boolean fileExists(Object owner, String name) {
        // The name is resolved against the app's internal files folder and may include subfolders.
        return new File(context(owner).getFilesDir(), name).exists();
    }

    /** The text of an app file, or null when it doesn't exist. */
    public static String readFile(Object owner, String name) {
        File file = new File(context(owner).getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        // The stream is closed either way. A read error is logged and gives null, the same result
        // as a missing file.
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            Log.w(TAG, "read " + name, e);
            return null;
        }
    }

    public static void writeFile(Object owner, String name, String text) {
        // Parent folders are created so names such as "cache/spots.json" work. FileOutputStream
        // replaces any earlier contents.
        File file = new File(context(owner).getFilesDir(), name);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A write failure is only logged, so the caller is not told the file may be missing or
            // partly written.
            Log.w(TAG, "write " + name, e);
        }
    }

    /** The app file named name, else the bundled raw resource of the same base name, else null. */
    public static String readAsset(Object owner, String name) {
        String text = readFile(owner, name);
        if (text != null) {
            return text;
        }
        Context context = context(owner);
        // Raw resource names carry no extension, so "spots.json" is looked up as raw resource
        // "spots". A saved app file of that name always wins over the bundled copy.
        String base = name.endsWith(".json") ? name.substring(0, name.length() - 5) : name;
        int id = identifier(context, base, "raw");
        if (id == 0) {
            return null;
        }
        try (InputStream in = context.getResources().openRawResource(id)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap readBitmap(Object owner, String name) {
        File file = new File(context(owner).getFilesDir(), name);
        // A missing file gives null. BitmapFactory also gives null when the file can't be decoded
        // as an image.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static Bitmap readBitmapFile(Object owner, String name) { return readBitmap(owner, name); }

    public static void writeBitmap(Object owner, String name, Bitmap bitmap) {
        // PNG is lossless, so the quality value 100 has no effect. An existing file is
        // overwritten, and unlike writeFile no parent folders are created.
        try (OutputStream out = new FileOutputStream(new File(context(owner).getFilesDir(), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "write " + name, e);
        }
    }

    public static void writeBitmapFile(Object owner, String name, Bitmap bitmap) { writeBitmap(owner, name, bitmap); }

    public static Bitmap getBitmap(Object owner, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Reads through the content resolver. A SecurityException, thrown when the app lacks
        // permission for the Uri, gives null just like an I/O error.
        try (InputStream in = context(owner).getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static File cacheDir(Object owner) {
        // Always the same path, cache/images/share.png, so each share overwrites the image of the
        // last one.
        File dir = new File(context(owner).getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, "share.png");
    }

    public static File imageCaptureFile(Object owner) {
        // A fixed name in the cache folder, overwritten on every capture.
        return new File(context(owner).getCacheDir(), "image_capture.jpg");
    }

    /** The file a picked image is written to for cropping: the one the edit screen reads the crop back from. */
    public static File createImageFile(Object owner) {
        // The same file as imageCaptureFile, so a capture and a picked image share one path and
        // the later one replaces the earlier one.
        return imageCaptureFile(owner);
    }

    /** A content Uri for an app file, through the app's FileProvider ("<package>.fileprovider"). */
    public static Uri getUriForFile(Object owner, File file) {
        Context context = context(owner);
        try {
            return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    public static Uri uriForFile(Object owner, File file) { return getUriForFile(owner, file); }
    public static Uri contentUri(Object owner, File file) { return getUriForFile(owner, file); }
    public static Uri shareFileUri(Object owner, File file) { return getUriForFile(owner, file); }

    public static File path(Object owner, String path) {
        return path == null ? null : new File(path);
    }

    /** Copies a file into the app's pictures folder under fileName; true when written. */
    public static boolean save(Object owner, String fileName, File file) {
        // A null or missing source returns false before any folder is chosen.
        if (file == null || !file.exists()) {
            return false;
        }
        // getExternalFilesDir gives null when shared storage isn't available, and then the
        // internal files folder is used. An existing file named fileName is overwritten.
        File dir = context(owner).getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context(owner).getFilesDir();
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        // The whole stream is collected first and decoded as UTF-8 once. A multi-byte character
        // split across two 8 KB reads therefore still decodes correctly.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    // ---- Uris and links ----

    public static Uri parseUri(String text) {
        // Uri.parse does not validate the text, so only null is rejected here. toUri and parseUrl
        // forward here.
        return text == null ? null : Uri.parse(text);
    }

    public static Uri toUri(String text) { return parseUri(text); }
    public static Uri parseUrl(String text) { return parseUri(text); }

    /** The tenant's web page for path: "<baseURL>/<path>". */
    public static String buildWebUrl(Object owner, String path) {
        com.solbevia.fespli.model.Tenant tenant = currentTenant(owner);
        String base = tenant == null ? "" : tenant.getBaseUrl();
        if (base == null) {
            base = "";
        }
        if (!base.isEmpty() && !base.endsWith("/")) {
            base = base + "/";
        }
        return base + path;
    }

    /** The app's deep link for a page key: "<scheme>://<key>". */
    public static Uri getUriForKey(Object owner, String key) {
        // The owner is not used, so the result depends only on AppConstants.appTag and the key.
        // Key "news" gives "<appTag>://news".
        return Uri.parse(app.dialog.AppConstants.appTag + "://" + key);
    }

    public static Uri getUriFor(Object owner, String key) { return getUriForKey(owner, key); }

    public static Uri resolveUri(Object owner, String path) {
        if (path == null) {
            return null;
        }
        Uri uri = Uri.parse(path);
        return uri.getScheme() != null ? uri : getUriForKey(owner, path);
    }

    public static void openUri(Object owner, Uri uri) {
        Context context = context(owner);
        if (context == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the Uri, the failure is only logged and nothing opens.
            Log.w(TAG, "no app for " + uri, e);
        }
    }

    /**
     * These three overloads parse text first, if needed, and then behave as openUri.
     */
    public static void openUri(Object owner, String url) { openUri(owner, parseUri(url)); }
    public static void openUrl(Object owner, String url) { openUri(owner, parseUri(url)); }
    public static void openUrl(Object owner, Uri uri) { openUri(owner, uri); }

    public static void openAppSettings(Object owner) {
        Context context = context(owner);
        // A "package:" Uri with this app's package opens this app's own details page in system
        // settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no settings", e);
        }
    }

    public static Bundle newBundle() {
        return new Bundle();
    }

    /** "yyyy-MM-dd" (or an ISO date-time's date part) to a Date; null when unreadable. */
    public static Date toDate(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            // Only the first ten characters are parsed, so a full date-time keeps just its date,
            // at midnight in the device's default time zone. Text shorter than ten characters
            // gives null.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text.substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }

    public static long defaultDuration() {
        return 300L;
    }

    // ---- analytics and errors ----

    public static void trackEvent(Object owner, EventData event) {
        // Nothing is sent anywhere. The event name and parameters are only written to the log
        // under the tag "Analytics", and a null event is ignored.
        if (event != null) {
            Log.i("Analytics", event.getName() + " " + event.getParameters());
        }
    }

    public static void logEvent(Object owner, EventData event) { trackEvent(owner, event); }

    /**
     * logThrowable logs at warning level and logError at error level, both under this class's tag.
     */
    public static void logThrowable(Throwable t) { Log.w(TAG, t); }
    public static void logError(Throwable t) { Log.e(TAG, "error", t); }

    /** A kotlin.Result failure holding t. */
    public static Object failure(Throwable t) { return ResultKt.createFailure(t); }
    /**
     * createFailure and ignoreError return the same kind of object as failure: the value a failed
     * Kotlin Result holds, typed as Object.
     */
    public static Object createFailure(Throwable t) { return ResultKt.createFailure(t); }
    public static Object ignoreError(Throwable t) { return ResultKt.createFailure(t); }

    public static void dispose(Disposable disposable) {
        // Null and already-disposed handles are skipped, so calling this twice is harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void disposeQuietly(Disposable disposable) { dispose(disposable); }

    public static void disposeAll(Object disposables) {
        // Takes either a single Disposable or a Collection. In a collection, elements that aren't
        // Disposable are skipped, and any other argument is ignored.
        if (disposables instanceof Disposable) {
            dispose((Disposable) disposables);
        } else if (disposables instanceof Collection) {
            for (Object d : (Collection<?>) disposables) {
                if (d instanceof Disposable) dispose((Disposable) d);
            }
        }
    }

    // ---- JSON ----

    public static KSerializer<Object> serializer(SerializersModule module, KType type) {
        // Looks the serializer up in the module for the given Kotlin type. The aliases down to
        // findAdapter forward here.
        return SerializersKt.serializer(module, type);
    }

    public static KSerializer<Object> typeAdapter(SerializersModule module, KType type) { return serializer(module, type); }
    public static KSerializer<Object> toJavaType(SerializersModule module, KType type) { return serializer(module, type); }
    public static KSerializer<Object> resolveType(SerializersModule module, KType type) { return serializer(module, type); }
    public static KSerializer<Object> serializerOf(SerializersModule module, KType type) { return serializer(module, type); }
    public static KSerializer<Object> findAdapter(SerializersModule module, KType type) { return serializer(module, type); }

    /**
     * Same lookup, keyed by a Java reflection Type instead of a KType.
     */
    public static KSerializer<Object> serializerFor(SerializersModule module, java.lang.reflect.Type type) {
        return SerializersKt.serializer(module, type);
    }

    public static Json createJson(Function1<? super JsonBuilder, Unit> config) {
        // Starts from Json.Default's settings and then applies the caller's builder block.
        // buildJson and createGraph forward here.
        return JsonKt.Json(Json.Default, config);
    }

    public static Json buildJson(Function1<? super JsonBuilder, Unit> config) { return createJson(config); }
    public static Json createGraph(Function1<? super JsonBuilder, Unit> config) { return createJson(config); }

    /** A map of plain values as a JSON object. */
    public static String toJson(Map<String, ?> map) {
        // Keys are quoted and escaped by JsonPrimitive. Numbers and booleans are written bare,
        // null as the literal null, and any other value as its quoted text. Example: a=1, b=true,
        // c=null gives {"a":1,"b":true,"c":null}. An empty map gives {}. Entries follow the map's
        // iteration order.
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, ?> e : map.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            sb.append(JsonElementKt.JsonPrimitive(e.getKey()));
            sb.append(':');
            Object v = e.getValue();
            if (v instanceof Number) sb.append(JsonElementKt.JsonPrimitive((Number) v));
            else if (v instanceof Boolean) sb.append(JsonElementKt.JsonPrimitive((Boolean) v));
            else if (v == null) sb.append("null");
            else sb.append(JsonElementKt.JsonPrimitive(String.valueOf(v)));
        }
        return sb.append('}').toString();
    }

    // ---- maps ----

    public static com.google.android.gms.maps.CameraUpdate toCameraUpdate(com.google.android.gms.maps.model.CameraPosition position) {
        return com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(position);
    }

    /** The zoom at which bounds fill the view's width or height (256 px tiles, Mercator). */
    public static double calculateZoom(com.google.android.gms.maps.model.LatLngBounds bounds, View view) {
        // A span of zero or less means the bounds cross the antimeridian. Example: southwest 170
        // and northeast -170 give -340 + 360 = 20 degrees.
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan <= 0) {
            lngSpan += 360;
        }
        // The latitude span is measured in Mercator units, in which the whole world is 2π high.
        double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        float density = view.getResources().getDisplayMetrics().density;
        // The view size is converted to dp and held at 1 or more, so a view not yet laid out never
        // takes the log of zero.
        double width = Math.max(1, view.getWidth() / density);
        double height = Math.max(1, view.getHeight() / density);
        // At zoom z the world is 256·2^z dp wide. Example: width 512dp and a 45-degree span give
        // log2(512·360 / (256·45)) = log2(16) = 4.
        double zoomX = Math.log(width * 360 / (256 * lngSpan)) / Math.log(2);
        // When the latitude span is zero or negative, the width zoom is used alone. Taking the
        // minimum ensures the bounds fit both ways.
        double zoomY = latSpan <= 0 ? zoomX : Math.log(height * 2 * Math.PI / (256 * latSpan)) / Math.log(2);
        return Math.min(zoomX, zoomY);
    }

    private static double mercatorY(double latitude) {
        // Gives ln((1 + sin φ) / (1 − sin φ)) / 2. The equator gives 0, and the value grows
        // quickly toward the poles.
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    // ---- misc ----

    /** Position of a spot category in the fixed menu order; unknown ones sort last. */
    public static int categoryRank(Object category) {
        // Matching is by substring in the listed order, so the first listed word found wins.
        // "SHOP_MAIN" gives 2, "food_stage" gives 0 because "stage" comes first, and "parking" or
        // a null category gives 6.
        String name = String.valueOf(category).toLowerCase(Locale.ROOT);
        String[] order = {"stage", "food", "shop", "toilet", "info", "other"};
        for (int i = 0; i < order.length; i++) {
            if (name.contains(order[i])) return i;
        }
        return order.length;
    }

    private static int identifier(Context context, String name, String type) {
        // A null context or an empty or null name gives 0 without calling getIdentifier. Every
        // caller treats 0, which getIdentifier also gives for an unknown name, as not found.
        if (context == null || name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
