/*
 * Models a festival date choice as one of three kinds: any date, no date, or one specific
 * FestivalDate. AnyDate and NoDate keep Object identity equality, so a check against INSTANCE
 * matches only that shared object. SpecificDate compares and hashes by its wrapped date.
 */
package app.state;

import com.solbevia.fespli.model.FestivalDate;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public abstract class FestivalDateKind {

    public static final class AnyDate extends FestivalDateKind {
        public static final AnyDate INSTANCE = new AnyDate();
    }

    public static final class NoDate extends FestivalDateKind {
        public static final NoDate INSTANCE = new NoDate();
    }

    public static final class SpecificDate extends FestivalDateKind {
        public final FestivalDate date;

        public SpecificDate(FestivalDate date) {
            // Rejecting null here lets hashCode call date.hashCode without a null check.
            Intrinsics.checkNotNullParameter(date, "date");
            this.date = date;
        }

        @Override
        public final String toString() {
            return StringBuilders.create("FestivalDateKind(date=")
                    .append(this.date)
                    .append(')')
                    .toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A SpecificDate never equals AnyDate or NoDate, even though all three share the base
            // type.
            if (!(obj instanceof SpecificDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.date, ((SpecificDate) obj).date)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.date.hashCode();
        }
    }
}
