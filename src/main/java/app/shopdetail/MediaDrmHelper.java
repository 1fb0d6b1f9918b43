/*
 * Supplies ExoPlayer with a platform media DRM for a scheme UUID, and falls back to a placeholder
 * DRM when the device does not support that scheme. It also holds unrelated static helpers: they
 * dispatch a deep-link action to the store, mix a long into a hash, read one parcelable into a
 * list, append to a StringBuilder and return its whole text, and turn numeric state and error
 * codes into names. The public static holders and the single provider instance are shared
 * process-wide.
 */
package app.shopdetail;

import android.os.Parcel;
import android.os.Parcelable;

import app.action.AppAction;
import companion.SharedCompanion;
import app.state.DeepLink;
import app.dialog.FespliStore;

import java.util.ArrayList;
import java.util.UUID;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.Log;

public final class MediaDrmHelper implements ExoMediaDrm.Provider {
    /**
     * ShopDetailAdapter.onCreateViewHolder checks this holder for null before it creates any view
     * holder.
     */
    public static final SharedCompanion drmMediaTypeHolder = new SharedCompanion();
    public static final MediaDrmHelper instance = new MediaDrmHelper();
    public static final SharedCompanion drmEventHolder = new SharedCompanion();
    public static final SharedCompanion drmKeyHolder = new SharedCompanion();
    public static final SharedCompanion drmErrorHolder = new SharedCompanion();

    /**
     * Only wraps the deep link in an OpenUrl action and dispatches it to the given store; nothing
     * is kept.
     */
    public static void registerCallback(DeepLink deepLink, FespliStore store) {
        store.dispatch(new AppAction.OpenUrl(deepLink));
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        try {
            return FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException drmException) {
            // falls through to the placeholder below
        }
        // Reached only after UnsupportedDrmException; other exceptions from newInstance still
        // propagate. Returning DummyExoMediaDrm keeps the result non-null.
        Log.e("FrameworkMediaDrm", new StringBuilder("Failed to instantiate a FrameworkMediaDrm for uuid: ").append(uuid).append(".").toString());
        return new DummyExoMediaDrm();
    }

    public static int combineHash(long value, int hash, int multiplier) {
        // Long.hashCode folds the two 32-bit halves; for value 5, hash 3 and multiplier 31 the
        // result is (5 + 3) * 31 = 248. Overflow wraps without error.
        return (Long.hashCode(value) + hash) * multiplier;
    }

    /**
     * Reads the next element with the creator, appends it, and returns index + step so a loop can
     * advance its counter; for example, index 2 and step 1 give 3.
     */
    public static int addParcelableItem(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }

    /**
     * Mutates the caller's builder and returns all of its text, not just the appended part: a
     * builder holding n= with 4 and ) gives n=4).
     */
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        String string = builder.toString();
        return string;
    }

    /**
     * Works like appendIntAndString for a boolean and a char; for example, ok= with true and ;
     * gives ok=true;.
     */
    public static String appendBoolAndChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        String string = builder.toString();
        return string;
    }

    /**
     * Maps codes 1 to 8 to state names; any other code, 0 included, throws a NullPointerException
     * from throw null.
     */
    public static String getStateName(int state) {
        String name;
        if (state == 1) {
            name = "INITIALIZED";
        } else {
            if (state == 2) {
                name = "PENDING_OPEN";
            } else {
                if (state == 3) {
                    name = "OPENING";
                } else {
                    if (state == 4) {
                        name = "OPENED";
                    } else {
                        if (state == 5) {
                            name = "CLOSING";
                        } else {
                            if (state == 6) {
                                name = "REOPENING";
                            } else {
                                if (state == 7) {
                                    name = "RELEASING";
                                } else {
                                    if (state != 8) {
                                        throw null;
                                    }
                                    name = "RELEASED";
                                }
                            }
                        }
                    }
                }
            }
        }
        return name;
    }

    /**
     * Same mapping as getStateName, but an unknown code returns the four-letter text null instead
     * of throwing or returning a null reference.
     */
    public static String getStateNameOrNull(int state) {
        String string = "INITIALIZED";
        if (state == 1) {
            return string;
        }
        string = "PENDING_OPEN";
        if (state == 2) {
            return string;
        }
        string = "OPENING";
        if (state == 3) {
            return string;
        }
        string = "OPENED";
        if (state == 4) {
            return string;
        }
        string = "CLOSING";
        if (state == 5) {
            return string;
        }
        string = "REOPENING";
        if (state == 6) {
            return string;
        }
        string = "RELEASING";
        if (state == 7) {
            return string;
        }
        string = "RELEASED";
        if (state == 8) {
            return string;
        }
        string = "null";
        return string;
    }

    /**
     * Code 1 is OK, 2 is BAD_CONFIG and 3 is AUTH_ERROR; every other code, 0 included, gives the
     * text null.
     */
    public static String getErrorCodeName(int errorCode) {
        String errorName;
        String string = "OK";
        if (errorCode == 1) {
            return string;
        }
        string = "BAD_CONFIG";
        if (errorCode == 2) {
            return string;
        }
        errorName = "AUTH_ERROR";
        if (errorCode == 3) {
            return errorName;
        }
        errorName = "null";
        return errorName;
    }
}
