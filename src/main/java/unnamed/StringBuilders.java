/*
 * Small helpers, most of them under several names. Every alias forwards to one implementation: a
 * builder start, finish, combineHash, dpToPx or setBackgroundColor. Changing an implementation
 * therefore changes all of its aliases at once. The only state is the shared instance.
 */
package unnamed;

import android.os.Parcel;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.Collection;
import java.util.Iterator;

import util.ViewUtils;

/**
 * The pieces the generated toString, hashCode and writeToParcel methods are built from, and the
 * view colour and size setters the generated bindings call. In the (view, name, dp) forms the name
 * only labels the view for a null check; the size is dp converted to pixels for the view's screen.
 */
public final class StringBuilders {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final StringBuilders instance = new StringBuilders();
    /**
     * Holds the same object as instance, so the two compare equal with ==.
     */
    public static final StringBuilders checkoutViewTypes = instance;

    private StringBuilders() {
    }

    // ---- toString ----

    public static StringBuilder newBuilder(String start) { return new StringBuilder(start); }
    /**
     * Each start call returns a new StringBuilder holding start, so no two calls share a buffer.
     */
    public static StringBuilder start(String start) { return new StringBuilder(start); }
    public static StringBuilder startBuilder(String start) { return new StringBuilder(start); }
    public static StringBuilder create(String start) { return new StringBuilder(start); }
    public static StringBuilder builder(String start) { return new StringBuilder(start); }
    public static StringBuilder of(String start) { return new StringBuilder(start); }
    public static StringBuilder newBuilderFor(String start) { return new StringBuilder(start); }

    /** Appends the last value and the closing character: ("A(x=", 1, ')') gives "A(x=1)". */
    public static String finish(StringBuilder builder, Object value, char end) {
        // StringBuilder.append writes null as "null", so ("A(x=", null, ')') gives "A(x=null)". An
        // int is boxed and printed as its digits.
        return builder.append(value).append(end).toString();
    }

    /**
     * Each of these aliases passes straight to finish. The int, string or list in a name does not
     * change the output.
     */
    public static String appendIntAndClose(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendStringAndClose(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendField(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendListAndClose(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String closeWithInt(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String closeWithString(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendAndBuild(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendStringAndChar(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendIntAndChar(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendList(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendObjectAndClose(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendObjectAndChar(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String finishWithInt(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String finishWithString(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String appendAndClose(StringBuilder b, Object value, char end) { return finish(b, value, end); }
    public static String finishInt(StringBuilder b, Object value, char end) { return finish(b, value, end); }

    // ---- hashCode ----

    /** One step of a data class hash: (hash + value's hash, 0 for null) * factor. */
    public static int combineHash(Object value, int hash, int factor) {
        // Worked example: hash 0, value "a" (hash 97), factor 31 gives (0 + 97) * 31 = 3007. An
        // int overflow wraps around without error.
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /**
     * Both aliases give exactly what combineHash gives for the same arguments.
     */
    public static int hashWith(Object value, int hash, int factor) { return combineHash(value, hash, factor); }
    public static int mixHash(Object value, int hash, int factor) { return combineHash(value, hash, factor); }

    // ---- Parcel ----

    /** Writes the collection's size and gives an iterator over it, for writing each element. */
    public static <T> Iterator<T> writeSizeAndIterate(Collection<T> collection, Parcel out) {
        // The size goes first so a reader knows how many elements follow. The caller must then
        // write each element the iterator yields. An empty collection writes 0 and gives an
        // iterator with no elements.
        out.writeInt(collection.size());
        return collection.iterator();
    }

    // ---- sizes ----

    public static float dpToPx(View view, String name, float dp) { return ViewUtils.dpToPx(view, dp); }
    /**
     * Every alias drops name and passes only view and dp to ViewUtils.dpToPx, so toDp also returns
     * pixels.
     */
    public static float toPixels(View view, String name, float dp) { return dpToPx(view, name, dp); }
    public static float toDp(View view, String name, float dp) { return dpToPx(view, name, dp); }
    public static float getDimension(View view, String name, float dp) { return dpToPx(view, name, dp); }
    public static float dp(View view, String name, float dp) { return dpToPx(view, name, dp); }
    public static float dpValue(View view, String name, float dp) { return dpToPx(view, name, dp); }
    public static float getDimensionPx(View view, String name, float dp) { return dpToPx(view, name, dp); }
    public static float viewDpToPx(View view, String name, float dp) { return dpToPx(view, name, dp); }
    public static float dpFromView(View view, String name, float dp) { return dpToPx(view, name, dp); }

    // ---- colours ----

    public static void setBackground(int color, View view) { view.setBackgroundColor(color); }
    /**
     * These setters all call setBackgroundColor, which replaces the view's background with a plain
     * colour.
     */
    public static void setBackgroundColor(int color, View view) { view.setBackgroundColor(color); }
    public static void applyBackgroundColor(int color, View view) { view.setBackgroundColor(color); }
    public static void setDividerColor(int color, View view) { view.setBackgroundColor(color); }
    public static void setSeparatorColor(int color, View view) { view.setBackgroundColor(color); }
    public static void setViewColor(int color, View view) { view.setBackgroundColor(color); }
    public static void applyViewColor(int color, View view) { view.setBackgroundColor(color); }
    /**
     * The one tint setter. It hands over to ColorBindingAdapters with the arguments in (view,
     * color) order.
     */
    public static void setBackgroundTint(int color, View view) { app.adapter.ColorBindingAdapters.setBackgroundTint(view, color); }

    /** A tab strip's indicator takes the colour; any other view takes it as background. */
    public static void setIndicatorColor(int color, View view) {
        // A TabLayout is also a View, so it must be checked before the background fallback. For
        // example, a TabLayout has its selected-tab indicator recoloured, and its background stays
        // as it was.
        if (view instanceof TabLayout) {
            ((TabLayout) view).setSelectedTabIndicatorColor(color);
        } else {
            // Any other view, including a null-safe cast miss, takes the colour as its whole
            // background.
            view.setBackgroundColor(color);
        }
    }
}
