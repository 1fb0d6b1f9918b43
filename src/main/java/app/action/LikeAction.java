/*
 * Defines a small closed set of like actions. LikedChanged carries a timetable index and compares
 * and hashes by it, while LikeNone is one shared instance for the case that carries nothing.
 */
package app.action;

import app.state.TimetableIndex;
import unnamed.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public abstract class LikeAction {

    public static final class LikedChanged extends LikeAction {
        public final TimetableIndex index;

        public LikedChanged(TimetableIndex timetableIndex) {
            this.index = timetableIndex;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.builder("LikedChanged(index=");
            sb.append(this.index);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LikedChanged)) {
                return false;
            }
            return Intrinsics.areEqual(this.index, ((LikedChanged) obj).index);
        }

        @Override
        public final int hashCode() {
            return this.index.hashCode();
        }
    }

    public static final class LikeNone extends LikeAction {
        /**
         * LikeNone does not override equals, so its instances compare by identity; use this shared
         * instance rather than creating new ones, or equality checks will fail.
         */
        public static final LikeNone instance = new LikeNone();
    }
}
