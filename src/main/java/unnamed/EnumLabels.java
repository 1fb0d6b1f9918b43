/*
 * Static helpers cover a Parcel read step for sets, an Observable error factory, view-context
 * resource lookups, formatting and concatenation, and Bouncy Castle registration chains. They also
 * build a kotlinx.serialization serializer and turn one-based codes into names. The only shared
 * state is six BindingInflater objects created when the class loads. Some name lookups throw for
 * an unknown code, while the others return the text "null".
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.PartialResourceData;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

import util.ViewUtils;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import app.backgrounds.BindingInflater;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;

public final class EnumLabels {
    /**
     * Six distinct BindingInflater objects, each created once at class load.
     */
    public static final BindingInflater socialTypeLabels;
    public static final BindingInflater socialTypeLabelsB;

    public static final BindingInflater socialTypeLabelsC;

    public static final BindingInflater socialTypeLabelsD;

    public static final BindingInflater socialTypeLabelsE;

    public static final BindingInflater socialTypeLabelsF;
    static {
        socialTypeLabels = new BindingInflater();
        socialTypeLabelsB = new BindingInflater();
        socialTypeLabelsC = new BindingInflater();
        socialTypeLabelsD = new BindingInflater();
        socialTypeLabelsE = new BindingInflater();
        socialTypeLabelsF = new BindingInflater();
    }

    /**
     * One loop step: adds the next parcel string, possibly null, to the set, which keeps insertion
     * order and ignores duplicates. It returns index advanced by step for the caller's counter, so
     * index 3 with step 1 gives 4.
     */
    public static int readStringIntoSet(Parcel parcel, LinkedHashSet set, int index, int step) {
        set.add(parcel.readString());
        return index + step;
    }

    /**
     * The Observable emits only an error, an Exception carrying message, once subscribed; the
     * second argument is ignored.
     */
    public static <T> Observable<T> failure(String message, String unused) {
        return Observable.error(new Exception(message));
    }

    /**
     * Reads the integer named key from the view's context through ViewUtils; contextName is only
     * the name reported if the context is null.
     */
    public static Integer getIntegerResource(View view, String contextName, String key) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, contextName);
        return ViewUtils.getInteger(context, key);
    }

    /** The theme color named key, read from the view's context; null when the theme has none. */
    public static Integer viewThemeColor(View view, String contextName, String key) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, contextName);
        return ViewUtils.getThemeColor(context, key);
    }

    public static String appendExceptionMessage(IOException exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * The float appends in Java's float text, so 1.5f followed by ',' adds "1.5,".
     */
    public static String appendFloatAndChar(StringBuilder builder, float v, char c) {
        builder.append(v);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Only the first count entries of args are passed. A count above args.length pads with nulls,
     * which format prints as "null", and a negative count throws. For example args ["a", "b"],
     * count 1 and "%s!" give "a!".
     */
    public static String formatArgs(Object[] args, int count, String format, String expressionName) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(formatted, expressionName);
        return formatted;
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending.
     */
    public static StringBuilder concatStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * The builder text after suffix becomes the algorithm key and className its value; the
     * returned builder is seeded with next.
     */
    public static StringBuilder appendAndRegisterAlgorithm(StringBuilder builder, String suffix, ConfigurableProvider configurableProvider, String className, String next) {
        builder.append(suffix);
        configurableProvider.addAlgorithm(builder.toString(), className);
        return new StringBuilder().append(next);
    }

    /**
     * The resource's data is a list of partial resources. count picked, among the collection
     * serializers the shrinker had merged into one class, the list one. The serializers are the
     * classes' generated ones ($serializer, which Java code can't name now).
     */
    public static KSerializer partialResourceSerializer(KSerializer<PartialResourceData> serializer, int count, APIResource.Companion companion, KSerializer<Nothing> serializer2, KSerializer<Nothing> serializer3) {
        return companion.serializer(new ArrayListSerializer(serializer), serializer2, serializer3);
    }

    /**
     * Parses dotted OID text; intern hands back Bouncy Castle's pooled object, so equal
     * identifiers can share one instance.
     */
    public static ASN1ObjectIdentifier parseSomething(String identifier) {
        return new ASN1ObjectIdentifier(identifier).intern();
    }

    /**
     * key is the algorithm name; the builder text after appending first and second is its value.
     */
    public static void appendTwoAndRegister(StringBuilder builder, String first, String second, ConfigurableProvider configurableProvider, String key) {
        builder.append(first);
        builder.append(second);
        configurableProvider.addAlgorithm(key, builder.toString());
    }

    /**
     * The code minus one selects the case, so 1 is Website and 12 is Eggs, with 10 and 11 both
     * showing YouTube. Code 0 throws NullPointerException, and negative codes or codes above 12
     * throw NoWhenBranchMatchedException.
     */
    public static final String socialTypeName(int type) {
        if (type != 0) {
            switch (type - 1) {
                case 0:
                    return "Website";
                case 1:
                    return "Facebook";
                case 2:
                    return "Twitter";
                case 3:
                    return "Instagram";
                case 4:
                    return "TikTok";
                case 5:
                    return "Apple Music";
                case 6:
                    return "Spotify";
                case 7:
                    return "LINE Music";
                case 8:
                    return "AWA";
                case 9:
                case 10:
                    return "YouTube";
                case 11:
                    return "Eggs";
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        throw null;
    }

    /**
     * Tests the low bit, which also holds for negatives: -4 is even and -3 is not.
     */
    public static boolean isEven(int value) {
        return (value & 1) == 0;
    }

    public static int[] defaultIntArrayTwelve() {
        return EnumUtils.values(12);
    }

    public static int[] defaultIntArrayEight() {
        return EnumUtils.values(8);
    }

    /**
     * str must be non-null; this is the String form of TicketUtils.hashCombine.
     */
    public static int hashStringWithInt(String str, int hash, int multiplier) {
        return (str.hashCode() + hash) * multiplier;
    }

    /**
     * Same code order as socialTypeName but in constant style, with 11 named YOUTUBE_VIDEO. Codes
     * outside 1 to 12 throw NullPointerException, whereas socialMediaName returns "null".
     */
    public static String socialMediaEnumName(int type) {
        if (type == 1) {
            return "WEBSITE";
        }
        if (type == 2) {
            return "FACEBOOK";
        }
        if (type == 3) {
            return "TWITTER";
        }
        if (type == 4) {
            return "INSTAGRAM";
        }
        if (type == 5) {
            return "TIKTOK";
        }
        if (type == 6) {
            return "APPLE_MUSIC";
        }
        if (type == 7) {
            return "SPOTIFY";
        }
        if (type == 8) {
            return "LINE_MUSIC";
        }
        if (type == 9) {
            return "AWA";
        }
        if (type == 10) {
            return "YOUTUBE";
        }
        if (type == 11) {
            return "YOUTUBE_VIDEO";
        }
        if (type != 12) {
            throw null;
        }
        return "EGGS";
    }

    /**
     * Codes 1 to 6; any other code gives "null".
     */
    public static String stateName(int state) {
        if (state == 1) {
            return "UNKNOWN";
        }
        if (state == 2) {
            return "INACTIVE";
        }
        if (state == 3) {
            return "SEARCHING";
        }
        if (state == 4) {
            return "FLASH_REQUIRED";
        }
        if (state == 5) {
            return "CONVERGED";
        }
        if (state == 6) {
            return "LOCKED";
        }
        return "null";
    }

    public static String typeName(int type) {
        if (type == 1) {
            return "SUPERTYPE";
        }
        if (type == 2) {
            return "COMMON";
        }
        return "null";
    }

    /**
     * Codes 1 to 3; any other code gives "null".
     */
    public static String boundName(int bound) {
        if (bound == 1) {
            return "INFLEXIBLE";
        }
        if (bound == 2) {
            return "FLEXIBLE_UPPER_BOUND";
        }
        if (bound == 3) {
            return "FLEXIBLE_LOWER_BOUND";
        }
        return "null";
    }

    /**
     * Codes 1 to 4 in fetch order; any other code gives "null".
     */
    public static String fetchStateName(int state) {
        if (state == 1) {
            return "WAITING";
        }
        if (state == 2) {
            return "PREPARE_TO_FETCH";
        }
        if (state == 3) {
            return "FETCHING";
        }
        if (state == 4) {
            return "FETCHED";
        }
        return "null";
    }

    /**
     * Codes 1 to 3; any other code gives "null".
     */
    public static String variantName(int variance) {
        if (variance == 1) {
            return "INVARIANT";
        }
        if (variance == 2) {
            return "IN";
        }
        if (variance == 3) {
            return "OUT";
        }
        return "null";
    }

    /**
     * Same mapping as socialMediaEnumName, but an unknown code yields "null" instead of throwing.
     */
    public static String socialMediaName(int type) {
        if (type == 1) {
            return "WEBSITE";
        }
        if (type == 2) {
            return "FACEBOOK";
        }
        if (type == 3) {
            return "TWITTER";
        }
        if (type == 4) {
            return "INSTAGRAM";
        }
        if (type == 5) {
            return "TIKTOK";
        }
        if (type == 6) {
            return "APPLE_MUSIC";
        }
        if (type == 7) {
            return "SPOTIFY";
        }
        if (type == 8) {
            return "LINE_MUSIC";
        }
        if (type == 9) {
            return "AWA";
        }
        if (type == 10) {
            return "YOUTUBE";
        }
        if (type == 11) {
            return "YOUTUBE_VIDEO";
        }
        if (type == 12) {
            return "EGGS";
        }
        return "null";
    }

    /**
     * The reservation fetch state's name: 1 idle (fetched or failed), 2 fetch requested, 3
     * fetching.
     */
    public static String reservationStateName(int state) {
        if (state == 1) {
            return "IDLE";
        }
        if (state == 2) {
            return "REQUESTED";
        }
        if (state == 3) {
            return "FETCHING";
        }
        return "null";
    }
}
