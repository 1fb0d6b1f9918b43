/*
 * Models a home-screen action as one of two variants: the shared NoAction instance, or a
 * SpotAction carrying a non-null SpotAttribute. SpotAction compares, hashes and prints by its
 * attrs alone, so two actions built from equal attributes are equal.
 */
package app.callback;

import com.solbevia.fespli.api.SpotAttribute;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringBuilders;

public abstract class HomeAction {
    public static final class NoAction extends HomeAction {
        /**
         * Use this shared instance; NoAction declares no equals, so two separate NoAction objects
         * would compare by identity and differ.
         */
        public static final NoAction instance;

        static {
            instance = new NoAction();
        }
    }

    public static final class SpotAction extends HomeAction {
        public final SpotAttribute attrs;

        public SpotAction(SpotAttribute attrs) {
            super();
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            this.attrs = attrs;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SpotAction)) return false;
            SpotAction that = (SpotAction) other;
            if (!Intrinsics.areEqual(attrs, that.attrs)) return false;
            return true;
        }

        @Override
        public String toString() {
            return StringBuilders.newBuilder("SpotAction(attrs=").append(attrs).append(')').toString();
        }

        @Override
        public int hashCode() {
            return attrs.hashCode();
        }
    }
}
