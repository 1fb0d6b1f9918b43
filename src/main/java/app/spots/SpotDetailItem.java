/*
 * Value types for the rows of the spot detail list: a picture list, a description text and an
 * action target. Each variant holds one field and defines equals, hashCode and toString on that
 * field alone. Two items of the same variant with equal contents therefore compare equal.
 */
package app.spots;

import app.state.Picture;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class SpotDetailItem {

    public static final class Images extends SpotDetailItem {
        public final List<Picture> images;
        public Images(List<? extends Picture> images)
        {
            // The list is kept as given, not copied, so later changes to it show through in
            // equality and hashing.
            this.images = (List<Picture>) images;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Images(images=");
            sb.append(images);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Images)) {
                return false;
            } else {
                Images that = (Images) other;
                // Equality is by list contents, through the list's own equals.
                return Intrinsics.areEqual(images, that.images);
            }
        }

        @Override
        public int hashCode() {
            return images.hashCode();
        }
    }

    public static final class Description extends SpotDetailItem {
        public final String text;
        public Description(String text) {
            // text may be null. hashCode maps null to 0, and equals treats two nulls as equal.
            this.text = text;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // toString labels this field description, not text.
            sb.append("Description(description=");
            sb.append(text);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Description)) {
                return false;
            } else {
                Description that = (Description) other;
                return Intrinsics.areEqual(text, that.text);
            }
        }

        @Override
        public int hashCode() {
            String value = text;
            return value == null ? 0 : value.hashCode();
        }
    }

    public static final class Action extends SpotDetailItem {
        public final SpotTarget target;
        public Action(SpotTarget target) {
            // The SpotTarget decides how the adapter styles the save and share buttons.
            this.target = target;
        }

        @Override
        public String toString() {
            return "Action(target=" + target + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Action)) {
                return false;
            } else {
                app.spots.SpotDetailItem.Action that = (app.spots.SpotDetailItem
                        .Action) other;
                // Targets compare through their own equals, which each SpotTarget variant defines
                // on its wrapped value.
                return Intrinsics.areEqual(target, that.target);
            }
        }

        @Override
        public int hashCode() {
            return target.hashCode();
        }
    }
}
