/*
 * Static helpers shared by the model and view code, plus one instance that serves as an
 * activity-result callback. The helpers include a data-binding inflate wrapper with Kotlin null
 * checks and string-builder concatenation steps. Bouncy Castle helpers build an algorithm key or
 * value, register it and hand back a fresh builder for the next entry. Hash-combining steps serve
 * the generated hashCode methods, and lookups turn one-based codes into names. The methods keep no
 * state between calls; the static fields are set once, in order, when the class loads.
 */
package unnamed;

import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;

import kotlin.reflect.KProperty0;

import reactive.ObservableUtils;

import kotlin.Pair;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import app.dialog.MainActivity;


import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class BindingUtils implements ActivityResultCallback {
    /**
     * bindingA and bindingD are two references to the same KeyboardVisibilityEvent singleton.
     */
    public static final KeyboardVisibilityEvent bindingA;
    public static final BindingUtils instance;
    public static final KeyboardVisibilityEvent bindingD;
    static {
        bindingA = KeyboardVisibilityEvent.INSTANCE;
        // The only BindingUtils ever created, available as the shared ActivityResultCallback.
        instance = new BindingUtils();
        bindingD = KeyboardVisibilityEvent.INSTANCE;
    }

    /**
     * inflater is only null-checked, with inflaterName reported as the parameter name; the actual
     * inflation uses layoutInflater. A null binding fails checkNotNullExpressionValue with
     * bindingName in the message, so callers get either a binding or an exception.
     */
    public static ViewDataBinding inflateBinding(LayoutInflater inflater, String inflaterName, LayoutInflater layoutInflater, int layoutId, ViewGroup parent, boolean attachToParent, DataBindingComponent component, String bindingName) {
        Intrinsics.checkNotNullParameter(inflater, inflaterName);
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, layoutId, parent, attachToParent, component);
        Intrinsics.checkNotNullExpressionValue(binding, bindingName);
        return binding;
    }

    /**
     * Builds a Kotlin reference to a receiver-less property of cls, identified by name and
     * signature with flags passed through, and registers it through Reflection.property0 so it can
     * be read as a KProperty0.
     */
    public static KProperty0 createLazyProvider(Class cls, String name, String signature, int flags) {
        return Reflection.property0(new PropertyReference0Impl(cls, name, signature, flags));
    }

    /**
     * A null message appends as "null"; the builder keeps the appended text after the call.
     */
    public static String appendExceptionMessage(Exception exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * For example ("id=", 5, ")") gives "id=5)".
     */
    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * A null integer appends as "null".
     */
    public static String appendIntegerAndChar(StringBuilder builder, Integer integer, char c) {
        builder.append(integer);
        builder.append(c);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * The builder text plus the OID becomes the algorithm key, mapped to className. The old
     * builder is left as is, and a new one seeded with next is returned for the caller's following
     * entry.
     */
    public static StringBuilder appendAndRegisterValue(StringBuilder builder, ASN1ObjectIdentifier value, ConfigurableProvider configurableProvider, String className, String next) {
        builder.append(value);
        configurableProvider.addAlgorithm(builder.toString(), className);
        return new StringBuilder().append(next);
    }

    /**
     * Uses the provider's three-argument addAlgorithm to register className under type for the
     * identifier; next seeds the returned builder, as in appendAndRegisterValue.
     */
    public static StringBuilder registerWithValue(ConfigurableProvider configurableProvider, String type, ASN1ObjectIdentifier identifier, String className, String next) {
        configurableProvider.addAlgorithm(type, identifier, className);
        return new StringBuilder().append(next);
    }

    /**
     * One-entry map built through ObservableUtils.mapOf.
     */
    public static Map singletonMap(String key, String value) {
        return ObservableUtils.mapOf(new Pair<>(key, value));
    }

    /**
     * Writes flag, then 1 for true or 0 for false. bool must be non-null, since unboxing a null
     * throws NullPointerException.
     */
    public static void writeNullableBoolean(Parcel parcel, int flag, Boolean bool) {
        parcel.writeInt(flag);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    /**
     * Here key is the algorithm name and the built text is its value, the reverse of
     * appendAndRegisterValue; nothing is returned.
     */
    public static void appendAndRegisterSimple(StringBuilder builder, String suffix, ConfigurableProvider configurableProvider, String key) {
        builder.append(suffix);
        configurableProvider.addAlgorithm(key, builder.toString());
    }

    /**
     * Kinds 1 and 3 open with a brace and 2 and 4 with a bracket; any other kind throws
     * NullPointerException through throw null.
     */
    public static char openBracket(int kind) {
        if (kind == 1) {
            return '{';
        }
        if (kind == 2) {
            return '[';
        }
        if (kind == 3) {
            return '{';
        }
        if (kind == 4) {
            return '[';
        }
        throw null;
    }

    /**
     * Pairs with openBracket for the same kind, so kind 2 gives '[' and ']'.
     */
    public static char closeBracket(int kind) {
        if (kind == 1) {
            return '}';
        }
        if (kind == 2) {
            return ']';
        }
        if (kind == 3) {
            return '}';
        }
        if (kind == 4) {
            return ']';
        }
        throw null;
    }

    /**
     * One step of a 31-based hash chain: hash is the running total, to which the float's hash is
     * added before multiplying; int overflow wraps.
     */
    public static int hashFloat(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int sumFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    public static int hashDate(Date date, int hash, int multiplier) {
        return (date.hashCode() + hash) * multiplier;
    }

    /**
     * For example (2, 3, 4, 5) gives 6 + 4 + 5 = 15.
     */
    public static int multiplyAndSum(int first, int second, int third, int fourth) {
        return (first * second) + third + fourth;
    }

    /**
     * Codes 1 to 5 map to TARGET, FESTIVAL_DATE, STAGE, TRACK_NUMBER_PER_ARTIST and ORDER. Any
     * other code throws NullPointerException, whereas orderTargetName returns "null".
     */
    public static String targetTypeName(int type) {
        if (type == 1) {
            return "TARGET";
        }
        if (type == 2) {
            return "FESTIVAL_DATE";
        }
        if (type == 3) {
            return "STAGE";
        }
        if (type == 4) {
            return "TRACK_NUMBER_PER_ARTIST";
        }
        if (type == 5) {
            return "ORDER";
        }
        throw null;
    }

    /**
     * Codes outside 1 to 7 give the four-letter text "null", not a null reference.
     */
    public static String focusStateName(int state) {
        if (state == 1) {
            return "UNKNOWN";
        }
        if (state == 2) {
            return "INACTIVE";
        }
        if (state == 3) {
            return "SCANNING";
        }
        if (state == 4) {
            return "PASSIVE_FOCUSED";
        }
        if (state == 5) {
            return "PASSIVE_NOT_FOCUSED";
        }
        if (state == 6) {
            return "LOCKED_FOCUSED";
        }
        if (state == 7) {
            return "LOCKED_NOT_FOCUSED";
        }
        return "null";
    }

    public static String captureModeName(int mode) {
        if (mode == 1) {
            return "ANALYSIS";
        }
        if (mode == 2) {
            return "PREVIEW";
        }
        if (mode == 3) {
            return "RECORD";
        }
        if (mode == 4) {
            return "MAXIMUM";
        }
        if (mode == 5) {
            return "NOT_SUPPORT";
        }
        return "null";
    }

    public static String orderTargetName(int type) {
        if (type == 1) {
            return "TARGET";
        }
        if (type == 2) {
            return "FESTIVAL_DATE";
        }
        if (type == 3) {
            return "STAGE";
        }
        if (type == 4) {
            return "TRACK_NUMBER_PER_ARTIST";
        }
        if (type == 5) {
            return "ORDER";
        }
        return "null";
    }

    /**
     * result must be a non-null Boolean: any other type throws ClassCastException, and a null
     * throws NullPointerException on unboxing.
     */
    @Override
    public void onActivityResult(Object result) {
        ((Boolean) result).booleanValue();
        MainActivity.Companion companion = MainActivity.Companion;
    }

}
