/*
 * Gathers unrelated static helpers: string and StringBuilder joining, registering algorithms on a
 * BouncyCastle ConfigurableProvider, a read-only map copy, a toolbar background setter, JSON
 * encoding of a list through kotlinx.serialization, and mappings from small 1-based int codes to
 * flags or constant names. The methods keep no state between calls, and the singleton instance
 * holds no fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.ViewUtils;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class Helpers {
    /**
     * Shared instance; every method is static, so callers need no object to use them.
     */
    public static final Helpers instance = new Helpers();

    /**
     * The spec is built with name and count, then addElement(element, flag) is applied before the
     * caller gets it.
     */
    public static PluginGeneratedSerialDescriptor newConfigured(String name, int count, String element, boolean flag) {
        PluginGeneratedSerialDescriptor parameterSpec = new PluginGeneratedSerialDescriptor(name, null, count);
        parameterSpec.addElement(element, flag);
        return parameterSpec;
    }

    public static String concatLong(String prefix, long l) {
        return prefix + l;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concat3(String part1, String part2, String part3) {
        return part1 + part2 + part3;
    }

    public static String appendCharToString(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    public static String addAlgorithmAndConcat(ConfigurableProvider provider, String key, String className, String prefix, String suffix) {
        // Registers key to className on the provider before building the string; the returned text
        // is made only from prefix and suffix and does not reflect the registration.
        provider.addAlgorithm(key, className);
        return prefix + suffix;
    }

    public static StringBuilder builderOf(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder newBuilder(String part1, int value1, String part2, int value2, String part3) {
        return new StringBuilder().append(part1).append(value1).append(part2).append(value2).append(part3);
    }

    public static StringBuilder addAlgorithmAndBuilder(ConfigurableProvider provider, String key, String className, String prefix) {
        // Same registration step, then returns a fresh builder seeded with prefix so the caller
        // can keep appending.
        provider.addAlgorithm(key, className);
        return new StringBuilder().append(prefix);
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copying into a new HashMap first means later changes to the argument do not show through
        // the returned view, and the unmodifiable wrapper rejects changes made through it.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static void setToolbarColor(int color, Toolbar toolbar) {
        toolbar.setBackground(new ColorDrawable(color));
    }

    public static void sendSharedMessage(Class elementClass, KTypeProjection.Companion projections, Class containerClass, SerializersModule module, Json format, List list, Context context, String key) {
        // Builds the Kotlin type containerClass<elementClass> with an invariant argument (a List
        // class and a Stage class give List<Stage>), gets a serializer for it from
        // ViewUtils.serializer with the module, encodes list to JSON with format, and passes the
        // text to ViewUtils.putString under key.
        ViewUtils.putString(context, key, format.encodeToString(ViewUtils.serializer(module, Reflection.typeOf(containerClass, projections.invariant(Reflection.typeOf(elementClass)))), list));
    }

    public static boolean isFirstMode(int i) {
        // Codes 1 and 3 give false, 2 and 4 give true; any other value reaches throw null, which
        // raises a NullPointerException.
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i != 4) {
            throw null;
        }
        return true;
    }

    public static boolean isSecondMode(int i) {
        // Unlike isFirstMode, this gives true for 3 and 4 and false for 1 and 2; other values also
        // raise a NullPointerException.
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return true;
        }
        if (i != 4) {
            throw null;
        }
        return true;
    }

    public static String getModeName(int i) {
        // Only codes 1 to 3 have names; anything else, including 4, ends in a
        // NullPointerException.
        if (i == 1) {
            return "ORDER";
        }
        if (i == 2) {
            return "CHECKOUT";
        }
        if (i != 3) {
            throw null;
        }
        return "EXPIRATION";
    }

    public static String getModeNameOrNull(int i) {
        // Same names as getModeName, but unknown codes give the four-letter text "null" instead of
        // throwing, never a null reference.
        return i == 1 ? "ORDER" : i == 2 ? "CHECKOUT" : i == 3 ? "EXPIRATION" : "null";
    }

    public static String getCameraStateName(int i) {
        // Codes start at 1; 0, negatives and values past the last name all give the text "null",
        // as in the lookups below.
        return i == 1 ? "UNKNOWN" : i == 2 ? "INACTIVE" : i == 3 ? "METERING" : i == 4 ? "CONVERGED" : i == 5 ? "LOCKED" : "null";
    }

    public static String getImageFormatName(int i) {
        return i == 1 ? "PRIV" : i == 2 ? "YUV" : i == 3 ? "JPEG" : i == 4 ? "RAW" : "null";
    }

    public static String getSessionStateName(int i) {
        return i == 1 ? "NONE" : i == 2 ? "ADDING" : i == 3 ? "REMOVING" : "null";
    }

    public static String getResultName(int i) {
        return i == 1 ? "OK" : i == 2 ? "TRANSIENT_ERROR" : i == 3 ? "FATAL_ERROR" : i == 4 ? "INVALID_PAYLOAD" : "null";
    }

    public static String getStatusName(int i) {
        return i == 1 ? "WAITING" : i == 2 ? "PREPARE_TO_FETCH" : i == 3 ? "FETCHING" : i == 4 ? "FETCHED" : "null";
    }

    /** format filled with the first count of args (String.format). */
    public static String format(Object[] args, int count, String format, String message) {
        // Arrays.copyOf trims or pads args to count: with args {"a","b","c"}, count 2 and "%s-%s"
        // the result is "a-b"; a count above args.length pads with nulls, and a negative count
        // throws NegativeArraySizeException.
        return String.format(format, java.util.Arrays.copyOf(args, count));
    }

    /** The state as its number: the order states have no names in the code. */
    public static String ticketOrderStateName(int state) {
        return String.valueOf(state);
    }

    /** Appends the last value and the closing character and gives the text. */
    public static String appendAndClose(StringBuilder builder, Object value, char end) {
        // The builder is changed in place, so calling twice with the same builder appends both
        // values.
        return builder.append(value).append(end).toString();
    }

    public static String appendStringAndChar(StringBuilder builder, Object value, char end) {
        return appendAndClose(builder, value, end);
    }

    /** a * b + c + d. */
    public static int multiplyAndSum(int a, int b, int c, int d) {
        // For example 2, 3, 4, 5 gives 6 + 4 + 5 = 15; results past the int range wrap around.
        return a * b + c + d;
    }
}
