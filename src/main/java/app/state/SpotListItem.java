/*
 * A closed set of two row kinds for a spot list: one wraps a map Spot, the other a UserSpot. Each
 * rejects a null value when built, and compares, hashes and prints by its wrapped value.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.Spot;
import unnamed.StringBuilders;

/**
 * permits allows only these two subclasses, so code that branches on the type needs just these two
 * cases.
 */
public abstract sealed class SpotListItem permits SpotListItem.SpotItem, SpotListItem.UserSpotItem {

    public static final class SpotItem extends SpotListItem {
        public final Spot spot;

        /**
         * A null spot is rejected here, which keeps hashCode from failing later.
         */
        public SpotItem(Spot spot) {
            Intrinsics.checkNotNullParameter(spot, "spot");
            this.spot = spot;
        }

        @Override
        public final String toString() {
            return StringBuilders.newBuilder("SpotItem(spot=").append(this.spot).append(')').toString();
        }

        /**
         * Equality follows the wrapped spot's own equals, so two items wrapping equal spots are
         * interchangeable.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof SpotItem)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(spot, ((SpotItem) o).spot)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return spot.hashCode();
        }
    }

    public static final class UserSpotItem extends SpotListItem {
        public final UserSpot userSpot;

        /**
         * A null userSpot is rejected here, so hashCode can dereference it safely.
         */
        public UserSpotItem(UserSpot userSpot) {
            Intrinsics.checkNotNullParameter(userSpot, "userSpot");
            this.userSpot = userSpot;
        }

        @Override
        public final String toString() {
            return StringBuilders.newBuilder("UserSpotItem(userSpot=").append(this.userSpot).append(')').toString();
        }

        /**
         * A UserSpotItem never equals a SpotItem, even when their data match, because the type
         * check comes first.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof UserSpotItem)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(userSpot, ((UserSpotItem) o).userSpot)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return userSpot.hashCode();
        }
    }
}
