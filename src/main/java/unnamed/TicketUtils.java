/*
 * Static helpers, plus a singleton that serves as both an ExoPlayer MediaCodecSelector and an
 * activity-result callback. The helpers open serialization structures, concatenate and register
 * Bouncy Castle algorithms. Others fetch the store from a view group's context, set background
 * colors, check flags, map values linearly and name codes. hashCombine is the chain step used by
 * the hashCode methods of Coin and CoinTransaction. The static block creates one instance and
 * points Companion, companion and viewTypeCompanion at it, while instanceB is a second, separate
 * object.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorBindingAdapters;

import reactive.ObservableUtils;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import app.dialog.FespliStore;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

import util.ViewUtils;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import app.fragment.FragmentUtils;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class TicketUtils implements MediaCodecSelector, ActivityResultCallback {
    public static final ObservableUtils observableUtilsA;
    public static final ColorBindingAdapters colorAdaptersA;
    public static final TicketUtils instance;
    public static final ObservableUtils observableUtilsB;
    public static final FragmentUtils fragmentUtilsA;
    /**
     * A separate object from instance, so a reference comparison between the two is false.
     */
    public static final TicketUtils instanceB;
    public static final ColorBindingAdapters colorAdaptersB;
    public static final FragmentUtils fragmentUtilsB;

    public static final ColorBindingAdapters colorAdaptersC;
    public static final ObservableUtils observableUtilsC;
    public static final FragmentUtils fragmentUtilsC;
    public static final FragmentUtils fragmentUtilsD;
    public static final TicketUtils Companion;
    public static final TicketUtils companion;
    public static final TicketUtils viewTypeCompanion;
    static {
        observableUtilsA = new ObservableUtils();
        colorAdaptersA = new ColorBindingAdapters();
        instance = new TicketUtils();
        observableUtilsB = new ObservableUtils();
        fragmentUtilsA = new FragmentUtils();
        instanceB = new TicketUtils();
        colorAdaptersB = new ColorBindingAdapters();
        fragmentUtilsB = new FragmentUtils();
        colorAdaptersC = new ColorBindingAdapters();
        observableUtilsC = new ObservableUtils();
        fragmentUtilsC = new FragmentUtils();
        fragmentUtilsD = new FragmentUtils();
        // These aliases must follow the creation of instance, because statics initialize in
        // textual order and an earlier assignment would copy null.
        Companion = instance;
        companion = instance;
        viewTypeCompanion = instance;
    }

    /**
     * Opens the structure for serialDescriptor and only null-checks the encoder and
     * otherDescriptor, reporting the given names; the caller must end the structure on the
     * returned encoder.
     */
    public static CompositeEncoder encodeStructure(Encoder encoder, SerialDescriptor serialDescriptor, String encoderName, SerialDescriptor otherDescriptor, String descriptorName) {
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Intrinsics.checkNotNullParameter(compositeEncoder, encoderName);
        Intrinsics.checkNotNullParameter(otherDescriptor, descriptorName);
        return compositeEncoder;
    }

    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * For example ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatFourParts(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * key is the algorithm name and the builder text after suffix is its value; next seeds the
     * builder returned for the following entry.
     */
    public static StringBuilder appendAndRegister(StringBuilder builder, String suffix, ConfigurableProvider configurableProvider, String key, String next) {
        builder.append(suffix);
        configurableProvider.addAlgorithm(key, builder.toString());
        return new StringBuilder().append(next);
    }

    /**
     * Registers both pairs in order and returns an empty builder.
     */
    public static StringBuilder registerAlgorithmPairs(ConfigurableProvider configurableProvider, String firstKey, String firstValue, String secondKey, String secondValue) {
        configurableProvider.addAlgorithm(firstKey, firstValue);
        configurableProvider.addAlgorithm(secondKey, secondValue);
        return new StringBuilder();
    }

    /**
     * The value is itself a map, so the result nests one map under key.
     */
    public static Map singletonMap(String key, Map map) {
        return ObservableUtils.mapOf(new Pair<>(key, map));
    }

    /**
     * viewGroup is null-checked under groupName and its context under contextName; the store comes
     * from ViewUtils.getStore on that context.
     */
    public static FespliStore getLensForGroup(ViewGroup viewGroup, String groupName, String contextName) {
        Intrinsics.checkNotNullParameter(viewGroup, groupName);
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, contextName);
        return ViewUtils.getStore(context);
    }

    /**
     * This and the next three methods forward unchanged, so all five return the same store for the
     * same view group.
     */
    public static FespliStore getLensForCurrentContext(ViewGroup viewGroup, String groupName, String contextName) {
        return getLensForGroup(viewGroup, groupName, contextName);
    }

    public static FespliStore getStateStore(ViewGroup viewGroup, String groupName, String contextName) {
        return getLensForGroup(viewGroup, groupName, contextName);
    }

    public static FespliStore storeFrom(ViewGroup viewGroup, String groupName, String contextName) {
        return getLensForGroup(viewGroup, groupName, contextName);
    }

    public static FespliStore getStore(ViewGroup viewGroup, String groupName, String contextName) {
        return getLensForGroup(viewGroup, groupName, contextName);
    }

    /**
     * Replaces any current background with a new ColorDrawable of the ARGB color; for example
     * 0xFF000000 is opaque black.
     */
    public static void setBackgroundColor(int color, android.view.View frameLayout) {
        frameLayout.setBackground(new ColorDrawable(color));
    }

    // A zero flag stands for a missing value and fails like a Kotlin null check.
    public static void requireNonNull(int flag, String name) {
        if (flag == 0) {
            NullPointerException nullPointerException = new NullPointerException(Helpers.concat(name, " must not be null"));
            throw nullPointerException;
        }
    }

    /**
     * For example, value 5, start 2, scale 10 and offset 1 give (5-2)*10+1 = 31.
     */
    public static float lerp(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    /**
     * Integer.hashCode returns the value itself, so (7, 62, 31) gives (7+62)*31 = 2139; overflow
     * wraps.
     */
    public static int hashCombine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Code 1 is MODAL and 2 is FROM_SETTINGS; any other code throws NullPointerException.
     */
    public static String modeName(int mode) {
        if (mode == 1) {
            return "MODAL";
        }
        if (mode == 2) {
            return "FROM_SETTINGS";
        }
        throw null;
    }

    /**
     * Only code 1 has a name.
     */
    public static String errorName(int value) {
        if (value == 1) {
            return "ERROR";
        }
        return "null";
    }

    public static String workRequestPolicyName(int policy) {
        if (policy == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        if (policy == 2) {
            return "DROP_WORK_REQUEST";
        }
        return "null";
    }

    public static String orderTypeName(int type) {
        if (type == 1) {
            return "NORMAL";
        }
        if (type == 2) {
            return "PURCHASED";
        }
        if (type == 3) {
            return "CART";
        }
        return "null";
    }

    @Override
    public void onActivityResult(Object result) {
        // result must be an ActivityResult, or the cast throws ClassCastException. Like the QR
        // share result callback of CustomLifecycleObserver, it does nothing more with it.
        ActivityResult activityResult = (ActivityResult) result;
    }

    /**
     * Delegates straight to MediaCodecUtil with the same flags, so decoders are neither filtered
     * nor reordered, and a DecoderQueryException from the query propagates.
     */
    @Override
    public List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }
}
