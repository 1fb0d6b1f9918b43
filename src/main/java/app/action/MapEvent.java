/*
 * Defines five map events as final subclasses of the abstract MapEvent. Each holds one public
 * final payload field, compares it null-safely through Intrinsics.areEqual in equals, and derives
 * hashCode from it. ModeChanged and SpotLikeChanged accept a null payload and hash it to 0. The
 * other three reject null in their constructors and hash the field directly.
 */
package app.action;

import app.state.UserSpot;
import app.state.ViewMode;
import com.solbevia.fespli.model.GroundOverlay;
import com.solbevia.fespli.model.Spot;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

/**
 * The base has no members; all equality and printing come from the subclasses.
 */
public abstract class MapEvent {

    public static final class CurrentGroundOverlayChanged extends MapEvent {
        public final GroundOverlay groundOverlay;

        public CurrentGroundOverlayChanged(GroundOverlay groundOverlay) {
            // Keeping groundOverlay non-null is what allows hashCode to call
            // groundOverlay.hashCode() unguarded.
            Intrinsics.checkNotNullParameter(groundOverlay, "groundOverlay");
            this.groundOverlay = groundOverlay;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("CurrentGroundOverlayChanged(groundOverlay=");
            n.append(this.groundOverlay);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CurrentGroundOverlayChanged)) {
                return false;
            }
            CurrentGroundOverlayChanged currentGroundOverlayChanged = (CurrentGroundOverlayChanged) obj;
            if (!Intrinsics.areEqual(this.groundOverlay, currentGroundOverlayChanged.groundOverlay)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.groundOverlay.hashCode();
        }
    }

    /**
     * transition may be null. Two ModeChanged events with null transitions are equal and both hash
     * to 0.
     */
    public static final class ModeChanged extends MapEvent {
        public final ViewMode transition;

        public ModeChanged(ViewMode viewMode) {
            this.transition = viewMode;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("ModeChanged(transition=");
            n.append(this.transition);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ModeChanged)) {
                return false;
            }
            ModeChanged modeChanged = (ModeChanged) obj;
            if (!Intrinsics.areEqual(this.transition, modeChanged.transition)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Mapping null to 0 matches Intrinsics.areEqual treating two nulls as equal, so equal
            // events always get equal hashes.
            return this.transition == null ? 0 : this.transition.hashCode();
        }
    }

    /**
     * spot may be null here, unlike the map actions that carry a Spot.
     */
    public static final class SpotLikeChanged extends MapEvent {
        public final Spot spot;

        public SpotLikeChanged(Spot spot2) {
            this.spot = spot2;
        }

        @Override
        public final String toString() {
            // The printed label is LikeChanged rather than the class name.
            StringBuilder n = StringBuilders.newBuilder("LikeChanged(spot=");
            n.append(this.spot);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SpotLikeChanged)) {
                return false;
            }
            SpotLikeChanged spotLikeChanged = (SpotLikeChanged) obj;
            if (!Intrinsics.areEqual(this.spot, spotLikeChanged.spot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.spot == null ? 0 : this.spot.hashCode();
        }
    }

    /**
     * UserSpotChanged and UserSpotRemoved carry the same payload type. Because each equals checks
     * its own final class, the two never compare equal to each other.
     */
    public static final class UserSpotChanged extends MapEvent {
        public final UserSpot userSpot;

        public UserSpotChanged(UserSpot userSpot) {
            Intrinsics.checkNotNullParameter(userSpot, "userSpot");
            this.userSpot = userSpot;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("UserSpotChanged(userSpot=");
            n.append(this.userSpot);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserSpotChanged)) {
                return false;
            }
            UserSpotChanged userSpotChanged = (UserSpotChanged) obj;
            if (!Intrinsics.areEqual(this.userSpot, userSpotChanged.userSpot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.userSpot.hashCode();
        }
    }

    public static final class UserSpotRemoved extends MapEvent {
        public final UserSpot userSpot;

        public UserSpotRemoved(UserSpot userSpot) {
            // The null-check message and the printed key both use the spelling userSPot, so errors
            // and logs show that spelling.
            Intrinsics.checkNotNullParameter(userSpot, "userSPot");
            this.userSpot = userSpot;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("UserSpotRemoved(userSPot=");
            n.append(this.userSpot);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserSpotRemoved)) {
                return false;
            }
            UserSpotRemoved userSpotRemoved = (UserSpotRemoved) obj;
            if (!Intrinsics.areEqual(this.userSpot, userSpotRemoved.userSpot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.userSpot.hashCode();
        }
    }
}
