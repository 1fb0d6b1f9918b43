/*
 * Gathers many unrelated single-method callbacks into one class whose only state is the final int
 * kind, set at construction. Methods with several behaviours switch on kind, and every kind not
 * named in a switch falls to that switch's default branch. Other methods ignore kind. The work
 * covers parsing crash-report JSON, rebuilding playback objects from a Bundle, handling database,
 * error and network results, encoding event batches to bytes, making a preview surface and
 * supplying media extractors.
 */
package app.backgrounds;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.Surface;

import com.google.firebase.components.ComponentRegistrar;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.Cart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import admission.AdmissionRegistrationFragment;
import ads.AdState;
import analytics.PlaybackAnalyticsListener;
import app.artistdetail.ArtistDetailFragment;
import app.checkout.CartFragment;
import collect.ArrayFixedList;
import collect.FixedList;
import components.RegistrarProcessor;
import container.ContainerExtractor;
import crashreport.BinaryImage;
import crashreport.FileEntry;
import crashreport.TextEncoding;
import drm.DrmEvents;
import encoding.DataEncoder;
import eventstore.EventStore;
import extractor.Extractor;
import extractor.ExtractorFactory;
import locking.LockTimeoutException;
import app.motion.Logger;
import metrics.EventBatch;
import packet.PacketExtractor;
import platform.VersionComponent;
import player.IntTriple;
import player.MediaEntry;
import player.MediaTimeline;
import player.PlaybackEngine;
import player.PlaybackRates;
import player.Rating;
import player.Restorable;
import preview.SurfaceCleanup;
import primitives.IntArrays;
import report.JsonReports;
import reporting.BatchEncoders;
import rx.ResultCallback;
import rx.ValueHandler;
import sample.SampleExtractor;
import segmented.SegmentExtractor;
import selection.TrackOverride;
import serialization.StreamEncoder;
import source.TrackGroup;
import stream.StreamExtractor;
import stream.TransportStreamExtractor;
import text.Caption;
import text.CaptionGroup;
import transport.Format;
import transport.PayloadTransformer;
import util.BundleUtils;
import util.Checks;
import util.Flags;
import util.ListenerGroup;
import util.ValueConsumer;
import androidx.camera.core.Preview;

// Each instance stands for one callback; kind selects which one.
public final class DispatchingHelper implements
        UseCaseStates.Filter,
        Preview.SurfaceProvider,
        EventStore.Function,
        Restorable.Creator,
        ListenerGroup.Event,
        ListenerGroup.FinishedEvent,
        ValueConsumer,
        ExtractorFactory,
        VersionComponent.VersionExtractor,
        RegistrarProcessor,
        JsonReports.ObjectParser,
        PayloadTransformer,
        ResultCallback,
        ValueHandler {

    /**
     * Thirty shared instances, one for each kind from 0 to 29. Because kind is final, one instance
     * can serve any number of callers.
     */
    public static final DispatchingHelper VARIANT_0 = new DispatchingHelper(0);
    public static final DispatchingHelper VARIANT_1 = new DispatchingHelper(1);

    public static final DispatchingHelper VARIANT_2 = new DispatchingHelper(2);

    public static final DispatchingHelper VARIANT_3 = new DispatchingHelper(3);


    public static final DispatchingHelper VARIANT_4 = new DispatchingHelper(4);
    public static final DispatchingHelper VARIANT_5 = new DispatchingHelper(5);
    public static final DispatchingHelper VARIANT_6 = new DispatchingHelper(6);
    public static final DispatchingHelper VARIANT_7 = new DispatchingHelper(7);
    public static final DispatchingHelper VARIANT_8 = new DispatchingHelper(8);

    public static final DispatchingHelper VARIANT_9 = new DispatchingHelper(9);
    public static final DispatchingHelper VARIANT_10 = new DispatchingHelper(10);
    public static final DispatchingHelper VARIANT_11 = new DispatchingHelper(11);
    public static final DispatchingHelper VARIANT_12 = new DispatchingHelper(12);
    public static final DispatchingHelper VARIANT_13 = new DispatchingHelper(13);
    public static final DispatchingHelper VARIANT_14 = new DispatchingHelper(14);
    public static final DispatchingHelper VARIANT_15 = new DispatchingHelper(15);

    public static final DispatchingHelper VARIANT_16 = new DispatchingHelper(16);
    public static final DispatchingHelper VARIANT_17 = new DispatchingHelper(17);
    public static final DispatchingHelper VARIANT_18 = new DispatchingHelper(18);
    public static final DispatchingHelper VARIANT_19 = new DispatchingHelper(19);
    public static final DispatchingHelper VARIANT_20 = new DispatchingHelper(20);
    public static final DispatchingHelper VARIANT_21 = new DispatchingHelper(21);
    public static final DispatchingHelper VARIANT_22 = new DispatchingHelper(22);

    public static final DispatchingHelper VARIANT_23 = new DispatchingHelper(23);
    public static final DispatchingHelper VARIANT_24 = new DispatchingHelper(24);
    public static final DispatchingHelper VARIANT_25 = new DispatchingHelper(25);
    public static final DispatchingHelper VARIANT_26 = new DispatchingHelper(26);
    public static final DispatchingHelper VARIANT_27 = new DispatchingHelper(27);
    public static final DispatchingHelper VARIANT_28 = new DispatchingHelper(28);
    public static final DispatchingHelper VARIANT_29 = new DispatchingHelper(29);

    /**
     * Picks the branch in each switching method and stays fixed for the instance's life.
     */
    public final int kind;

    public DispatchingHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind. Builds a SurfaceTexture sized from request.b's width and height and detaches
     * it from its GL context, so a consumer can later attach it with attachToGLContext. It then
     * wraps the texture in a Surface and passes the surface, an executor and a SurfaceCleanup
     * holding both objects to request.a.
     */
    @Override
    public final void b(androidx.camera.core.q_2 request) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        request.a(surface, imaging.ImageBindingAdapter.executor(), new SurfaceCleanup(surface, surfaceTexture));
    }

    @Override
    public final List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    /**
     * Expects a Context and returns the app's minSdkVersion as a decimal string, so 21 gives "21".
     * It returns an empty string when getApplicationInfo gives null, and any non-Context argument
     * throws ClassCastException at the cast.
     */
    @Override
    public final String getMinSdk(Object object) {
        Context context = (Context) object;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    /**
     * Reads one JSON object: kind 24 builds a FileEntry and every other kind builds a BinaryImage.
     * Both loops run until hasNext is false and skip unknown names with skipValue, which keeps the
     * reader aligned on the next name.
     */
    @Override
    public final Object readFrom(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 24: {
                DataEncoder encoder = JsonReports.ENCODER;
                FileEntry.Builder builder = new FileEntry.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if (name.equals("filename")) {
                        builder.setFilename(jsonReader.nextString());
                    } else if (name.equals("contents")) {
                        // The contents value arrives as Base64 text and is stored as the decoded
                        // bytes. Malformed Base64 makes Base64.decode throw
                        // IllegalArgumentException.
                        builder.setContents(Base64.decode(jsonReader.nextString(), 2));
                    } else {
                        jsonReader.skipValue();
                    }
                }
                // endObject consumes the closing brace, so the caller's reader resumes just after
                // this object.
                jsonReader.endObject();
                return builder.build();
            }

            default: {
                DataEncoder encoder = JsonReports.ENCODER;
                BinaryImage.Builder builder = new BinaryImage.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "name": {
                            String imageName = jsonReader.nextString();
                            Objects.requireNonNull(imageName, "Null name");
                            builder.name = imageName;
                            break;
                        }
                        // size and baseAddress are read as longs. A value that is not a number, or
                        // that does not fit in a long, makes nextLong throw.
                        case "size":
                            builder.size = jsonReader.nextLong();
                            break;
                        case "uuid": {
                            // The uuid value is decoded from Base64 and its bytes are turned back
                            // into a String with TextEncoding.CHARSET, so builder.uuid holds text
                            // rather than raw bytes.
                            byte[] uuidBytes = Base64.decode(jsonReader.nextString(), 2);
                            builder.uuid = new String(uuidBytes, TextEncoding.CHARSET);
                            break;
                        }
                        case "baseAddress":
                            builder.baseAddress = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.build();
            }
        }
    }

    /**
     * Kinds 11 and 12 call a DrmEvents.Listener's key callbacks. Kind 27 logs a fixed reload
     * message. Every other kind treats the object as a Throwable and logs it. If the object's type
     * does not match its kind, the cast throws ClassCastException.
     */
    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 11:
                ((DrmEvents.Listener) object).onKeysLoaded();
                break;
            case 12:
                ((DrmEvents.Listener) object).onKeysRestored();
                break;

            case 27: {
                Throwable reloadError = (Throwable) object;
                int initialValue = AdmissionRegistrationFragment.INITIAL_VALUE;
                Logger.log("Failed to reloadData");
                break;
            }
            // String concatenation appends the Throwable's toString, which gives its class name
            // and message, to the logged text.
            default: {
                Throwable fetchError = (Throwable) object;
                ArtistDetailFragment.Companion companion = ArtistDetailFragment.Companion;
                Logger.log("Failed to fetch artist detail " + fetchError);
            }
        }
    }

    @Override
    public final void configure(Object object, Flags flags) {
        PlaybackAnalyticsListener listener = (PlaybackAnalyticsListener) object;
    }

    /**
     * Casts the object to PlaybackEngine.Listener and calls onUpdate, whatever the kind.
     */
    @Override
    public final void invoke(Object object) {
        ((PlaybackEngine.Listener) object).onUpdate();
    }

    /**
     * An entry passes only when enabled and ready are both true, so enabled but not ready yields
     * false.
     */
    @Override
    public final boolean isValid(UseCaseStates.Entry entry) {
        return entry.enabled && entry.ready;
    }


    /**
     * Rebuilds a Restorable chosen by kind; every kind other than 4, 6, 7, 8, 9 and 20 restores a
     * TrackOverride. An absent key takes its getter's default, unless the branch checks for it.
     */
    @Override
    public final Restorable fromBundle(Bundle bundle) {
        switch (kind) {
            case 4: {
                // Each of the three ints defaults to 0 when its key is absent, so an empty Bundle
                // gives IntTriple(0, 0, 0).
                int first = bundle.getInt(IntTriple.keyForField(0), 0);
                int second = bundle.getInt(IntTriple.keyForField(1), 0);
                int third = bundle.getInt(IntTriple.keyForField(2), 0);
                return new IntTriple(first, second, third);
            }
            case 6: {
                DispatchingHelper clippingCreator = MediaEntry.Clipping.CREATOR;
                MediaEntry.Clipping.Builder builder = new MediaEntry.Clipping.Builder();
                long start = bundle.getLong(MediaEntry.Clipping.keyForField(0), 0L);
                // A missing start reads as 0 and passes, while a stored negative start fails
                // checkArgument.
                Checks.checkArgument(start >= 0L);
                builder.start = start;
                long end = bundle.getLong(MediaEntry.Clipping.keyForField(1), Long.MIN_VALUE);
                // Long.MIN_VALUE marks an unset end.
                Checks.checkArgument(end == Long.MIN_VALUE || end >= 0L);
                builder.end = end;
                builder.relativeToLive = bundle.getBoolean(MediaEntry.Clipping.keyForField(2), false);
                builder.relativeToDefault = bundle.getBoolean(MediaEntry.Clipping.keyForField(3), false);
                builder.strict = bundle.getBoolean(MediaEntry.Clipping.keyForField(4), false);
                return new MediaEntry.ClippingProperties(builder);
            }
            case 7: {
                PlaybackRates defaults = PlaybackRates.DEFAULT;
                // Integer.toString(0, 36) and Integer.toString(1, 36) give the keys "0" and "1".
                // Absent values default to 1.0, so an empty Bundle gives a speed of 1.0 and a
                // pitch of 1.0.
                float speed = bundle.getFloat(Integer.toString(0, 36), 1.0F);
                float pitch = bundle.getFloat(Integer.toString(1, 36), 1.0F);
                return new PlaybackRates(speed, pitch);
            }
            case 8: {
                // The int under field 0 must equal 2. A missing key reads as -1 and fails the
                // check.
                Checks.checkArgument(bundle.getInt(Rating.keyForField(0), -1) == 2);
                int scale = bundle.getInt(Rating.keyForField(1), 5);
                float value = bundle.getFloat(Rating.keyForField(2), -1.0F);
                // When field 2 holds -1.0, or is absent, the scale-only constructor is used;
                // otherwise the scale and value constructor is used. For example, scale 5 with
                // value 3.0 gives new Rating(5, 3.0F).
                return value == -1.0F ? new Rating(scale) : new Rating(scale, value);
            }
            case 9: {
                int index = bundle.getInt(MediaTimeline.Period.keyForField(0), 0);
                // When absent, duration defaults to -9223372036854775807, which is one above
                // Long.MIN_VALUE. Offset defaults to 0 and placeholder to false.
                long duration = bundle.getLong(MediaTimeline.Period.keyForField(1), -9223372036854775807L);
                long offset = bundle.getLong(MediaTimeline.Period.keyForField(2), 0L);
                boolean placeholder = bundle.getBoolean(MediaTimeline.Period.keyForField(3));
                Bundle adStateBundle = bundle.getBundle(MediaTimeline.Period.keyForField(4));
                // A nested Bundle is restored through AdState.CREATOR; when there is none, the
                // period gets AdState.NONE.
                AdState adState = adStateBundle != null ? (AdState) AdState.CREATOR.fromBundle(adStateBundle) : AdState.NONE;
                MediaTimeline.Period period = new MediaTimeline.Period();
                // The first two arguments to set are null, and only index, duration, offset, ad
                // state and placeholder come from the Bundle.
                period.set(null, null, index, duration, offset, adState, placeholder);
                return period;
            }

            case 20: {
                CaptionGroup empty = CaptionGroup.EMPTY;
                ArrayList captionBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                FixedList captions;
                // When there is no list under key "0", the shared ArrayFixedList.EMPTY is used
                // rather than null.
                if (captionBundles == null) {
                    FixedList.ListCursor emptyCursor = FixedList.EMPTY_CURSOR;
                    captions = ArrayFixedList.EMPTY;
                } else {
                    captions = BundleUtils.fromBundleList(Caption.CREATOR, captionBundles);
                }
                return new CaptionGroup(captions);
            }

            // Both keys are required: a missing group Bundle under "0", or a missing int array
            // under "1", throws NullPointerException at requireNonNull.
            default: {
                DispatchingHelper overrideCreator = TrackOverride.CREATOR;
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                Objects.requireNonNull(groupBundle);
                TrackGroup group = (TrackGroup) TrackGroup.CREATOR.fromBundle(groupBundle);
                int[] trackIndices = bundle.getIntArray(Integer.toString(1, 36));
                Objects.requireNonNull(trackIndices);
                // An empty index array becomes Collections.emptyList(). Any other array goes into
                // IntArrays.IntListView, so {0, 2} yields a list of 0 and 2.
                return new TrackOverride(group, trackIndices.length == 0 ? Collections.emptyList() : new IntArrays.IntListView(trackIndices));
            }
        }

    }




    /**
     * Kind 2 rethrows an error as LockTimeoutException, 3 reads a cursor and 26 encodes an
     * EventBatch to bytes. Every other kind maps an APIResource to a Cart through
     * Cart.Companion.fromResponse.
     */
    @Override
    public final Object apply(Object object) {

        switch (kind) {
            case 2: {
                Throwable error = (Throwable) object;
                Format format = EventStore.DEFAULT_FORMAT;
                // This branch never returns a value, and the incoming Throwable becomes the cause
                // of the new exception.
                throw new LockTimeoutException("Timed out while trying to open db.", error);
            }

            case 3: {
                Cursor cursor = (Cursor) object;
                Format format = EventStore.DEFAULT_FORMAT;
                // Moves to the next row and returns column 0 as a boxed Long, or null when no row
                // remains, so an empty result set gives null.
                return (!cursor.moveToNext()) ? null : cursor.getLong(0);
            }

            case 26: {
                EventBatch batch = (EventBatch) object;
                // A null batch, or a null BatchEncoders.ENCODER, throws NullPointerException
                // before any encoding starts.
                Objects.requireNonNull(batch);
                StreamEncoder encoder = BatchEncoders.ENCODER;
                Objects.requireNonNull(encoder);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(batch, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            }
            default: {
                APIResource resource = (APIResource) object;
                CartFragment.Companion companion = CartFragment.Companion;
                return Cart.Companion.fromResponse(resource);
            }
        }
    }

    /**
     * Each call returns a new one-element array holding a new extractor. Kinds 13 to 17 pick
     * specific extractor types, and every other kind gets a SampleExtractor.
     */
    @Override
    public final Extractor[] createModules() {


        switch (kind) {
            case 13:
                return new Extractor[]{new ContainerExtractor()};
            case 14:
                return new Extractor[]{new SegmentExtractor(0, null, null, Collections.emptyList())};
            case 15:
                return new Extractor[]{new PacketExtractor()};
            case 16:
                return new Extractor[]{new StreamExtractor()};
            case 17:
                return new Extractor[]{new TransportStreamExtractor()};

            default:
                return new Extractor[]{new SampleExtractor()};
        }

    }


}
