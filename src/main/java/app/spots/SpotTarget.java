/*
 * Describes what a spot detail screen is about: a Spot, a UserSpot, or a Location with an optional
 * title. Each of the three variants is Parcelable by writing only its wrapped values. Its CREATOR
 * reads them back in the same order to rebuild the object. Equality and hashing follow the wrapped
 * values, so a target that has passed through a parcel compares equal to the original whenever the
 * wrapped models do.
 */
package app.spots;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.UserSpot;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.Spot;

public abstract class SpotTarget implements Parcelable {

    public static final class LocationTarget extends SpotTarget {

        /**
         * CREATOR must read the fields in the order writeToParcel writes them: location first,
         * then title.
         */
        public static final Parcelable.Creator<LocationTarget> CREATOR = new LocationTargetCreator();

        public final Location location;

        /**
         * title is nullable, and equals, hashCode and toString all handle null.
         */
        public final String title;

        public LocationTarget(Location location, String title) {
            super();
            // Only location is required. The check throws on null.
            Intrinsics.checkNotNullParameter(location, "location");
            this.location = location;
            this.title = title;
        }

        @Override
        public String toString() {
            return "LocationTarget(location=" + location + ", title=" + this.title + ')';
        }

        @Override
        public int describeContents() {
            // A value of 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof LocationTarget)) {
                return false;
            } else {
                LocationTarget that = (LocationTarget) other;
                // Both location and title must match.
                if (!Intrinsics.areEqual(this.location, that.location)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.title, that.title);
                }

            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The location model writes its own fields first, then title is written as a string.
            // The parcel carries no marker for which variant wrote it, so a reader must use this
            // class's CREATOR.
            location.writeToParcel(out, flags);
            out.writeString(this.title);

        }

        @Override
        public int hashCode() {
            // Location hash times 31 plus the title hash, with 0 for a null title. For example,
            // hashes 2 and 5 give 67.
            int result = location.hashCode() * 31;
            String titleValue = this.title;
            return result + (titleValue == null ? 0 : titleValue.hashCode());
        }

        public static final class LocationTargetCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Fields are read in write order. A null title written with writeString comes back
                // as null.
                return new LocationTarget(Location.CREATOR.createFromParcel(parcel), parcel.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                // Returns a typed array, so callers get LocationTarget elements even though the
                // return type is declared as Object[].
                return new app.spots.SpotTarget.LocationTarget[size];
            }
        }
    }

    public static final class UserSpotTarget extends SpotTarget {
        public static final Parcelable.Creator<UserSpotTarget> CREATOR = new SpotTarget.UserSpotTarget.UserSpotTargetCreator();
        public final UserSpot userSpot;

        public UserSpotTarget(UserSpot userSpot) {
            super();
            Intrinsics.checkNotNullParameter(userSpot, "userSpot");
            this.userSpot = userSpot;
        }

        @Override
        public String toString() {
            return "UserSpotTarget(userSpot=" + userSpot + ')';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UserSpotTarget)) {
                return false;
            } else {
                UserSpotTarget that = (UserSpotTarget) other;
                return Intrinsics.areEqual(userSpot, that.userSpot);
            }
        }

        @Override
        public int hashCode() {
            return userSpot.hashCode();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Only the user spot is written, and UserSpot decides the format.
            userSpot.writeToParcel(out, flags);

        }

        public static final class UserSpotTargetCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The target is rebuilt through UserSpot's own CREATOR, which matches the write
                // above.
                return new UserSpotTarget(UserSpot.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final Object[] newArray(int size) {
                return new SpotTarget.UserSpotTarget[size];
            }
        }
    }

    public static final class SpotTargetInfo extends SpotTarget {

        public static final Parcelable.Creator<SpotTargetInfo> CREATOR =
                new SpotTargetInfo.SpotTargetCreator();

        /**
         * isLiked on this spot decides whether the adapter gives the save button the saved or
         * unsaved look.
         */
        public final Spot spot;

        public SpotTargetInfo(Spot spot) {
            super();
            Intrinsics.checkNotNullParameter(spot, "spot");
            this.spot = spot;
        }

        @Override
        public String toString() {
            // toString uses the name SpotTarget, not SpotTargetInfo.
            return "SpotTarget(spot=" + spot + ')';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SpotTargetInfo)) {
                return false;
            } else {
                SpotTargetInfo that = (SpotTargetInfo) other;
                return Intrinsics.areEqual(spot, that.spot);
            }
        }

        @Override
        public int hashCode() {
            return spot.hashCode();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // As in the other variants, only the wrapped model is written, and Spot's CREATOR
            // reads it back.
            spot.writeToParcel(out, flags);
        }

        public static final class SpotTargetCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new SpotTargetInfo(Spot.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final Object[] newArray(int size) {
                return new app.spots.SpotTarget.SpotTargetInfo[size];
            }
        }
    }
}
