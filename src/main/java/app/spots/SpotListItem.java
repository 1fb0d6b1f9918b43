/*
 * Models one row of a spot list as one of two variants: a stored entity paired with its fetched
 * spot, or a user-created spot. getDate reads each variant's own date field so callers can treat
 * both alike. Each variant defines equals, hashCode and toString over its own fields.
 */
package app.spots;

import com.solbevia.fespli.model.Spot;

import java.util.Date;

import app.model.MySpot;
import app.state.UserSpot;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public abstract class SpotListItem {
    /**
     * Picks the date by variant: the entity's date for SpotItem, and the user spot's updatedAt for
     * UserSpotItem.
     */
    public final Date getDate() {
        if (this instanceof SpotItem) {
            return ((SpotItem) this).entity.getDate();
        } else if (this instanceof UserSpotItem) {
            return ((UserSpotItem) this).userSpot.updatedAt;
        }

        // Any subclass other than SpotItem or UserSpotItem ends here with an exception.
        throw new NoWhenBranchMatchedException();
    }

    public static final class SpotItem extends SpotListItem {
        public final MySpot entity;
        public final Spot spot;

        public SpotItem(MySpot entity, Spot spot) {
            this.entity = entity;
            this.spot = spot;
        }

        @Override
        public final String toString() {
            return StringBuilders.create("SpotItem(entity=").append(entity).append(", spot=").append(spot).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SpotItem)) {
                return false;
            }
            SpotItem that = (SpotItem) other;
            // Fields are compared with a null-tolerant equality, so two items with nulls in the
            // same places are equal.
            if (!Intrinsics.areEqual(entity, that.entity)) {
                return false;
            }
            if (!Intrinsics.areEqual(spot, that.spot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the hashes as entity*31 + spot, e.g. 2 and 5 give 67. Both fields must be
            // non-null here, unlike in equals.
            int result = entity.hashCode() * 31;
            return spot.hashCode() + result;
        }
    }

    public static final class UserSpotItem extends SpotListItem {
        public final UserSpot userSpot;

        public UserSpotItem(UserSpot userSpot) {
            this.userSpot = userSpot;
        }

        @Override
        public final String toString() {
            return StringBuilders.create("UserSpotItem(userSpot=").append(userSpot).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserSpotItem)) {
                return false;
            }
            UserSpotItem that = (UserSpotItem) other;
            if (!Intrinsics.areEqual(userSpot, that.userSpot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return userSpot.hashCode();
        }
    }
}
