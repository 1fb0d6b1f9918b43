/*
 * Two detail-screen states: a description state whose instances all compare equal with hash 0, and
 * an empty state held as one shared instance.
 */
package app.reservations;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public abstract class ReservationDetailState {
    private ReservationDetailState() {
    }

    public static final class DescriptionState extends ReservationDetailState {
        @NotNull
        public String toString() {
            return "Description(items=null)";
        }

        /**
         * Any two DescriptionState objects are equal, so state comparisons never tell them apart.
         */
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof DescriptionState)) {
                return false;
            } else {
                Objects.requireNonNull((ReservationDetailState.DescriptionState) o);
                if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                }
                return true;
            }
        }

        public int hashCode() {
            return 0;
        }
    }

    public static final class EmptyState extends ReservationDetailState {
        @NotNull
        public static final ReservationDetailState.EmptyState INSTANCE = new ReservationDetailState.EmptyState();

        /**
         * Private, so INSTANCE is the only EmptyState; it keeps identity equality from Object.
         */
        private EmptyState() {
        }
    }
}
