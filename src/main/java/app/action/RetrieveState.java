/*
 * Models the states of retrieving data for one timetable key: Fetching and Fetched carry only the
 * key, and FailedToFetch carries the key and the error. Each variant builds equals, hashCode and
 * toString from its fields, so two states of the same variant with equal fields compare equal and
 * hash alike.
 */
package app.action;

import app.backgrounds.BackgroundBindingAdapter;
import app.state.TimetableKey;
import unnamed.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public abstract class RetrieveState {

    public static final class Fetching extends RetrieveState {
        public final TimetableKey id;

        public Fetching(TimetableKey timetableKey) {
            // The key is required non-null, which lets hashCode call id.hashCode() with no null
            // guard; the same holds in Fetched.
            Intrinsics.checkNotNullParameter(timetableKey, "id");
            this.id = timetableKey;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.builder("Fetching(id=");
            sb.append(this.id);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fetching)) {
                return false;
            }
            return Intrinsics.areEqual(this.id, ((Fetching) obj).id);
        }

        @Override
        public final int hashCode() {
            return this.id.hashCode();
        }
    }

    public static final class Fetched extends RetrieveState {
        public final TimetableKey id;

        public Fetched(TimetableKey timetableKey) {
            Intrinsics.checkNotNullParameter(timetableKey, "id");
            this.id = timetableKey;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.builder("Fetched(id=");
            sb.append(this.id);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fetched)) {
                return false;
            }
            return Intrinsics.areEqual(this.id, ((Fetched) obj).id);
        }

        @Override
        public final int hashCode() {
            return this.id.hashCode();
        }
    }

    public static final class FailedToFetch extends RetrieveState {
        public final TimetableKey id;
        public final Throwable error;

        /**
         * Both the key and the error are required here, so hashCode can call hashCode on each
         * without guards.
         */
        public FailedToFetch(TimetableKey timetableKey, Throwable error) {
            Intrinsics.checkNotNullParameter(timetableKey, "id");
            Intrinsics.checkNotNullParameter(error, "error");
            this.id = timetableKey;
            this.error = error;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.builder("FailedToFetch(id=");
            sb.append(this.id);
            sb.append(", error=");
            return BackgroundBindingAdapter.appendAndBuild(sb, this.error, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedToFetch)) {
                return false;
            }
            FailedToFetch failedToFetch = (FailedToFetch) obj;
            // Throwable does not override equals, so two failures match only when they hold the
            // same exception object, even if their keys and messages agree.
            if (!Intrinsics.areEqual(this.id, failedToFetch.id) || !Intrinsics.areEqual(this.error, failedToFetch.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // For an id hash of 4 and an error hash of 10 this gives 10 + 4 * 31 = 134.
            return this.error.hashCode() + (this.id.hashCode() * 31);
        }
    }
}
