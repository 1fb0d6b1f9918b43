/*
 * Defines the actions the map screen can receive, each as a final nested subclass of the abstract
 * MapAction, so a handler can tell them apart with instanceof and read their public final fields.
 * Cases that carry a payload set it once in the constructor and implement value equality the same
 * way. equals returns early on identity, rejects any other class, then compares fields with
 * Intrinsics.areEqual, which counts two nulls as equal. hashCode is taken from the same fields.
 * Payload-free cases are either shared INSTANCE singletons or ModeChanging, whose instances all
 * compare equal.
 */
package app.action;

import app.format.CollectionFormatter;
import app.state.SpotFilter;
import app.state.SpotListItem;
import app.state.UserSpot;
import com.solbevia.fespli.model.GroundOverlay;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.Spot;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

import java.util.List;
import java.util.Objects;

/**
 * The base declares no members, so any case that does not override equals and hashCode keeps
 * Object's identity-based behaviour.
 */
public abstract class MapAction {

    /**
     * Declares neither fields nor equals, so equality is identity. Only the shared INSTANCE equals
     * itself, and a separately constructed ClearSelection would not equal it.
     */
    public static final class ClearSelection extends MapAction {
        public static final ClearSelection INSTANCE = new ClearSelection();
    }

    /**
     * Has the same identity-based equality as ClearSelection, so callers should compare against
     * INSTANCE or test with instanceof.
     */
    public static final class Dismiss extends MapAction {
        public static final Dismiss INSTANCE = new Dismiss();
    }

    /**
     * Two DislikeSpot actions are equal whenever their spots are equal, even if they are different
     * action objects.
     */
    public static final class DislikeSpot extends MapAction {
        public final Spot spot;

        public DislikeSpot(Spot spot) {
            // Rejecting null here is what lets hashCode call spot.hashCode() without its own null
            // check.
            Intrinsics.checkNotNullParameter(spot, "spot");
            this.spot = spot;
        }

        @Override
        public final String toString() {
            // The printed label is Dislike rather than the class name, so logs show
            // Dislike(spot=...).
            StringBuilder n = StringBuilders.newBuilder("Dislike(spot=");
            n.append(this.spot);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false here.
            if (!(obj instanceof DislikeSpot)) {
                return false;
            }
            DislikeSpot dislikeSpot = (DislikeSpot) obj;
            if (!Intrinsics.areEqual(this.spot, dislikeSpot.spot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.spot.hashCode();
        }
    }

    /**
     * Mirrors DislikeSpot field for field. A LikeSpot and a DislikeSpot holding the same spot are
     * never equal, because each equals accepts only its own final class.
     */
    public static final class LikeSpot extends MapAction {
        public final Spot spot;

        public LikeSpot(Spot spot) {
            Intrinsics.checkNotNullParameter(spot, "spot");
            this.spot = spot;
        }

        @Override
        public final String toString() {
            // The printed label is Like, not LikeSpot.
            StringBuilder n = StringBuilders.newBuilder("Like(spot=");
            n.append(this.spot);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LikeSpot)) {
                return false;
            }
            LikeSpot likeSpot = (LikeSpot) obj;
            if (!Intrinsics.areEqual(this.spot, likeSpot.spot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.spot.hashCode();
        }
    }

    public static final class LoadUserSpots extends MapAction {
        public final List<UserSpot> userSpots;

        /**
         * The list is stored as passed, not copied. Later changes to the caller's list therefore
         * show through userSpots and change what equals and hashCode return.
         */
        public LoadUserSpots(List<UserSpot> list) {
            Intrinsics.checkNotNullParameter(list, "userSpots");
            this.userSpots = list;
        }

        @Override
        public final String toString() {
            // The printed label is the singular LoadUserSpot.
            return CollectionFormatter.appendListAndClose(StringBuilders.newBuilder("LoadUserSpot(userSpots="), this.userSpots, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadUserSpots)) {
                return false;
            }
            LoadUserSpots loadUserSpots = (LoadUserSpots) obj;
            // List equality is element by element in order, so the same user spots in a different
            // order make two actions unequal.
            if (!Intrinsics.areEqual(this.userSpots, loadUserSpots.userSpots)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Follows the List hash contract, a 31-based rolling hash over the elements. An empty
            // list gives 1.
            return this.userSpots.hashCode();
        }
    }

    /**
     * Has no fields and no constructor parameters. The transition shown by toString is never
     * stored anywhere.
     */
    public static final class ModeChanging extends MapAction {

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ModeChanging)) {
                return false;
            }
            // The cast and the null check cannot fail, because instanceof has already excluded
            // null and every other class.
            Objects.requireNonNull((ModeChanging) obj);
            // The transition is always null on both sides.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The transition is always null, so every instance hashes to 0.
            return 0;
        }

        @Override
        public final String toString() {
            // The text is fixed because the class has no field to print.
            return "ModeChanging(transition=null)";
        }
    }

    /**
     * Equality and hash come only from userSpot. The constructor rejects null, so hashCode can
     * dereference the field directly.
     */
    public static final class RemoveUserSpot extends MapAction {
        public final UserSpot userSpot;

        public RemoveUserSpot(UserSpot userSpot) {
            Intrinsics.checkNotNullParameter(userSpot, "userSpot");
            this.userSpot = userSpot;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("RemoveUserSpot(userSpot=");
            n.append(this.userSpot);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RemoveUserSpot)) {
                return false;
            }
            RemoveUserSpot removeUserSpot = (RemoveUserSpot) obj;
            if (!Intrinsics.areEqual(this.userSpot, removeUserSpot.userSpot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.userSpot.hashCode();
        }
    }

    public static final class SaveUserSpot extends MapAction {
        public final UserSpot userSpot;

        public SaveUserSpot(UserSpot userSpot2) {
            // Unlike RemoveUserSpot, no null check is made here.
            this.userSpot = userSpot2;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("SaveUserSpot(userSpot=");
            n.append(this.userSpot);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SaveUserSpot)) {
                return false;
            }
            SaveUserSpot saveUserSpot = (SaveUserSpot) obj;
            // Intrinsics.areEqual lets two actions with null userSpot compare equal.
            if (!Intrinsics.areEqual(this.userSpot, saveUserSpot.userSpot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The field's hashCode is called directly, so hashing requires a non-null userSpot.
            return this.userSpot.hashCode();
        }
    }

    public static final class SelectGroundOverlay extends MapAction {
        public final GroundOverlay groundOverlay;

        public SelectGroundOverlay(GroundOverlay groundOverlay2) {
            // The overlay is stored without a null check, and hashCode then dereferences it.
            this.groundOverlay = groundOverlay2;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("SelectGroundOverlay(groundOverlay=");
            n.append(this.groundOverlay);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelectGroundOverlay)) {
                return false;
            }
            SelectGroundOverlay selectGroundOverlay = (SelectGroundOverlay) obj;
            if (!Intrinsics.areEqual(this.groundOverlay, selectGroundOverlay.groundOverlay)) {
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
     * Carries a single list item. Two SelectItem actions are equal when their items are equal.
     */
    public static final class SelectItem extends MapAction {
        public final SpotListItem item;

        public SelectItem(SpotListItem spotListItem) {
            // No null check is made, but hashCode calls item.hashCode(), so hashing needs a
            // non-null item.
            this.item = spotListItem;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("SelectItem(item=");
            n.append(this.item);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelectItem)) {
                return false;
            }
            SelectItem selectItem = (SelectItem) obj;
            if (!Intrinsics.areEqual(this.item, selectItem.item)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.item.hashCode();
        }
    }

    public static final class SelectList extends MapAction {
        /**
         * The payload is a SpotFilter despite the field name; equality and hash come from that
         * filter.
         */
        public final SpotFilter list;

        public SelectList(SpotFilter spotFilter) {
            this.list = spotFilter;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("SelectList(list=");
            n.append(this.list);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelectList)) {
                return false;
            }
            SelectList selectList = (SelectList) obj;
            if (!Intrinsics.areEqual(this.list, selectList.list)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.list.hashCode();
        }
    }

    /**
     * The only case with two fields. location is required, while title is optional.
     */
    public static final class SelectLocation extends MapAction {
        public final Location location;
        public final String title;

        public SelectLocation(Location location, String title) {
            Intrinsics.checkNotNullParameter(location, "location");
            this.location = location;
            // title may be null. equals compares it null-safely, and hashCode maps null to 0.
            this.title = title;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("SelectLocation(location=");
            n.append(this.location);
            n.append(", title=");
            return StringBuilders.appendStringAndClose(n, this.title, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelectLocation)) {
                return false;
            }
            SelectLocation selectLocation = (SelectLocation) obj;
            // Locations are compared first; title decides only when the locations are equal.
            if (!Intrinsics.areEqual(this.location, selectLocation.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, selectLocation.title)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the two hashes with the usual 31 multiplier. For example, a location hash
            // of 2 and title "a" (hash 97) give 2*31+97 = 159, and a null title gives 62.
            int hashCode = this.location.hashCode();
            String str = this.title;
            return (hashCode * 31) + (str == null ? 0 : str.hashCode());
        }
    }

    /**
     * Has the same Spot payload as LikeSpot and DislikeSpot, but never compares equal to them
     * because of the class check.
     */
    public static final class SelectSpotMarker extends MapAction {
        public final Spot spot;

        public SelectSpotMarker(Spot spot2) {
            // The spot is stored unchecked, and hashCode then dereferences it.
            this.spot = spot2;
        }

        @Override
        public final String toString() {
            StringBuilder n = StringBuilders.newBuilder("SelectSpotMarker(spot=");
            n.append(this.spot);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelectSpotMarker)) {
                return false;
            }
            SelectSpotMarker selectSpotMarker = (SelectSpotMarker) obj;
            if (!Intrinsics.areEqual(this.spot, selectSpotMarker.spot)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.spot.hashCode();
        }
    }
}
