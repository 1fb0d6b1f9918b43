/*
 * Ranks from NONE up to DENARY and converts that rank to an int, a localized label and a parcel
 * string. getValue and PriorityFactory.fromValue convert between the constants and the ints 0 to
 * 10. getLabel picks a string resource by name through ViewUtils. Parcelling stores the constant's
 * name, and the CREATOR restores it with valueOf.
 */
package app.state;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public enum Priority implements Parcelable {
    NONE,
    PRIMARY,
    SECONDARY,
    TERTIARY,
    QUATERNARY,
    QUINARY,
    SENARY,
    SEPTENARY,
    OCTONARY,
    NONARY,
    DENARY;

    /**
     * Shared factory that turns stored ints back into constants.
     */
    public static final PriorityFactory Companion = new PriorityFactory();
    public static final Parcelable.Creator<Priority> CREATOR = new Parcelable.Creator<Priority>() {
        @Override
        public Priority[] newArray(int size) {
            return new Priority[size];
        }

        @Override
        public Priority createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf needs the exact name that writeToParcel wrote, and it throws on a renamed
            // constant or a null string.
            return Priority.valueOf(parcel.readString());
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getValue() {
        // Each value equals the constant's ordinal, for example TERTIARY gives 3. Inserting a
        // constant would shift the ordinals, so these cases must stay in step with the declaration
        // order.
        switch (ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getLabel(Context context) {
        // Starts as the DENARY resource name, so the DENARY case only needs to break.
        String resourceName = "reservation_batch_denary";
        switch (ordinal()) {
            case 0:
                // NONE has no label and returns null, so callers must handle a missing label.
                return null;
            case 1:
                resourceName = "reservation_batch_primary";
                break;
            case 2:
                resourceName = "reservation_batch_secondary";
                break;
            case 3:
                resourceName = "reservation_batch_tertiary";
                break;
            case 4:
                resourceName = "reservation_batch_quaternary";
                break;
            case 5:
                resourceName = "reservation_batch_quinary";
                break;
            case 6:
                resourceName = "reservation_batch_senary";
                break;
            case 7:
                resourceName = "reservation_batch_septenary";
                break;
            case 8:
                resourceName = "reservation_batch_octonary";
                break;
            case 9:
                resourceName = "reservation_batch_nonary";
                break;
            case 10:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return ViewUtils.getStringByName(context, resourceName);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes the name rather than the ordinal, so reordering the constants does not change
        // what is read back.
        out.writeString(name());
    }


    public static final class PriorityFactory {
        public final Priority fromValue(int value) {
            // Reverses getValue for 1 to 10. Zero, negatives and anything above 10 all map to
            // NONE, so fromValue(12) returns NONE instead of failing.
            switch (value) {
                case 1:
                    return Priority.PRIMARY;
                case 2:
                    return Priority.SECONDARY;
                case 3:
                    return Priority.TERTIARY;
                case 4:
                    return Priority.QUATERNARY;
                case 5:
                    return Priority.QUINARY;
                case 6:
                    return Priority.SENARY;
                case 7:
                    return Priority.SEPTENARY;
                case 8:
                    return Priority.OCTONARY;
                case 9:
                    return Priority.NONARY;
                case 10:
                    return Priority.DENARY;
                default:
                    return Priority.NONE;
            }
        }
    }
}
