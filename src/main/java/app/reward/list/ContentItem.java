/*
 * Represents content entries as a family of immutable value types nested under one abstract base.
 * Each subtype holds final fields set once in its constructor and overrides toString, equals and
 * hashCode, so instances with equal fields compare and hash alike. Two subtypes wrap a reward, one
 * pairs a title with a spot attribute, one carries text, and one is a spacer whose height is fixed
 * when it is built.
 */
package app.reward.list;

import com.solbevia.fespli.api.SpotAttribute;
import com.solbevia.fespli.model.Reward;

import unnamed.Helpers;
import unnamed.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContentItem {

    /**
     * Wraps a reward. Equality and hash depend only on that reward, so two headers holding equal
     * rewards are interchangeable.
     */
    public static final class Header extends ContentItem {
        public final Reward reward;

        public Header(Reward reward) {
            this.reward = reward;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.startBuilder("Header(reward=");
            builder.append(this.reward);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true ;
            }
            if (!(obj instanceof Header)) {
                return false ;
            }
            if (!Intrinsics.areEqual(this.reward, ((Header) obj).reward)) {
                return false ;
            }
            return true ;
        }

        @Override
        public final int hashCode() {
            // Dereferences reward directly, so hashing needs a non-null reward, even though equals
            // accepts nulls through Intrinsics.areEqual.
            return this.reward.hashCode();
        }
    }

    public static final class SpotButton extends ContentItem {
        public final String title;
        public final SpotAttribute spot;

        public SpotButton(String title, SpotAttribute spot) {
            this.title = title;
            this.spot = spot;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.startBuilder("SpotButton(title=");
            builder.append(this.title);
            builder.append(", spot=");
            builder.append(this.spot);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true ;
            }
            if (!(obj instanceof SpotButton)) {
                return false ;
            }
            SpotButton spotButton = (SpotButton) obj;
            if (!Intrinsics.areEqual(this.title, spotButton.title)) {
                return false ;
            }
            if (!Intrinsics.areEqual(this.spot, spotButton.spot)) {
                return false ;
            }
            return true ;
        }

        @Override
        public final int hashCode() {
            // The title is weighted by 31 before the spot hash is added. For example, a title hash
            // of 2 and a spot hash of 5 give 2*31+5 = 67. Both fields must be non-null here.
            return this.spot.hashCode() + (this.title.hashCode() * 31);
        }
    }

    /**
     * Carries only text. Equality and hash follow that string, so hashing needs non-null text.
     */
    public static final class Message extends ContentItem {
        public final String text;

        public Message(String text) {
            this.text = text;
        }

        @Override
        public final String toString() {
            return Helpers.appendCharToString(StringBuilders.startBuilder("Message(text="), this.text, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true ;
            }
            if (!(obj instanceof Message)) {
                return false ;
            }
            if (!Intrinsics.areEqual(this.text, ((Message) obj).text)) {
                return false ;
            }
            return true ;
        }

        @Override
        public final int hashCode() {
            return this.text.hashCode();
        }
    }

    /**
     * Also wraps a reward, but equals tests instanceof Slider, so a Slider never equals a Header
     * holding the same reward.
     */
    public static final class Slider extends ContentItem {
        public final Reward reward;

        public Slider(Reward reward) {
            this.reward = reward;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.startBuilder("Slider(reward=");
            builder.append(this.reward);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true ;
            }
            if (!(obj instanceof Slider)) {
                return false ;
            }
            if (!Intrinsics.areEqual(this.reward, ((Slider) obj).reward)) {
                return false ;
            }
            return true ;
        }

        @Override
        public final int hashCode() {
            return this.reward.hashCode();
        }
    }

    public static final class Spacer extends ContentItem {
        /**
         * Fixed at 16.0f by the only constructor, so every Spacer has the same height and all
         * Spacers are equal to one another.
         */
        public final float height;

        public Spacer() {
            this.height = 16.0f;
        }

        @Override
        public final String toString() {
            return StringBuilders.finish(StringBuilders.startBuilder("Spacer(height="), this.height, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true ;
            }
            if (!(obj instanceof Spacer)) {
                return false ;
            }
            // Boxing to Float makes the comparison use Float.equals, which compares bit patterns.
            // Float.hashCode below hashes the same bits, which keeps equals and hashCode
            // consistent.
            if (!Intrinsics.areEqual(Float.valueOf(this.height), Float.valueOf(((Spacer) obj).height))) {
                return false ;
            }
            return true ;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.height);
        }
    }
}
