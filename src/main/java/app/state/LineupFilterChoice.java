/*
 * Holds one selectable filter option, an id and a display title, as an immutable value that can
 * travel through an Android Parcel. Equality and hashing use both fields. The nested creator
 * rebuilds an instance by reading the two strings in the same order writeToParcel writes them.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LineupFilterChoice implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LineupFilterChoice> CREATOR = new LineupFilterChoiceCreator();
    public final String choiceId;
    public final String title;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LineupFilterChoice(id=");
        sb.append(this.choiceId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Uses the standard 31-multiplier combination, so two choices with equal id and title hash
        // alike, which matches equals.
        int hashCode = this.choiceId.hashCode() * 31;
        return this.title.hashCode() + hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LineupFilterChoice) {
                LineupFilterChoice other = (LineupFilterChoice) obj;
                if (!Intrinsics.areEqual(this.choiceId, other.choiceId) || !Intrinsics.areEqual(this.title, other.title)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public LineupFilterChoice(String id, String title) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.choiceId = id;
        this.title = title;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The id must be written before the title, because createFromParcel reads them back in
        // that order.
        parcel.writeString(this.choiceId);
        parcel.writeString(this.title);
    }

    public static final class LineupFilterChoiceCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the first string read becomes the id and
            // the second becomes the title.
            return new LineupFilterChoice(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new LineupFilterChoice[i];
        }
    }
}
