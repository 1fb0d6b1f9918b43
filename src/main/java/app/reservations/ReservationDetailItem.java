package app.reservations;

import app.state.ColorStatus;
import com.solbevia.fespli.model.DistributionMethod;
import com.solbevia.fespli.model.ReservationOrderable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The private constructor closes the hierarchy. The adapter's getItemViewType handles only these
 * two subclasses.
 */
public abstract class ReservationDetailItem {
    private ReservationDetailItem() {
    }

    public static class SectionHeaderItem extends ReservationDetailItem {
        public final String description;

        @NotNull
        public String toString() {
            return "SectionHeader(description=" + description + ')';
        }

        /**
         * Two null descriptions count as equal and both hash to 0.
         */
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof SectionHeaderItem)) {
                return false;
            } else {
                ReservationDetailItem.SectionHeaderItem other = (ReservationDetailItem.SectionHeaderItem) o;
                return Intrinsics.areEqual(description, other.description);
            }
        }

        public int hashCode() {
            return description != null ? description.hashCode() : 0;
        }

        public SectionHeaderItem(String description) {
            this.description = description;
        }
    }

    /** The section header row with no description: the layout's bound title alone. */
    public static final SectionHeaderItem Header = new SectionHeaderItem(null);

    /** The row after the orderables when one of them is full; nothing shows more than a header row for it. */
    public static final SectionHeaderItem TicketSelection = new SectionHeaderItem(null);

    /** The reservation's description (HTML), shown in the section header row. */
    public static final class Description extends SectionHeaderItem {
        public Description(String html) {
            super(html);
        }
    }

    /** A message that replaces the list when the user holds no ticket type or no orderable came back. */
    public static final class NoAttendance extends SectionHeaderItem {
        public NoAttendance(String message) {
            super(message);
        }
    }

    /** A message that replaces the list while the reservation has not started. */
    public static final class NotStarted extends SectionHeaderItem {
        public NotStarted(String message) {
            super(message);
        }
    }

    public static final class OrderableItem extends ReservationDetailItem {
        @NotNull
        public final DistributionMethod distributionMethod;

        @NotNull
        public String toString() {
            return "Orderable(orderable=" + orderable + ", status=" + status + ", distributionMethod=" + distributionMethod + ')';
        }

        /**
         * Compares the orderable, the status and the distribution method. The method is compared
         * with ==, as an enum constant.
         */
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof OrderableItem)) {
                return false;
            } else {
                ReservationDetailItem.OrderableItem other = (ReservationDetailItem.OrderableItem) o;
                if (!Intrinsics.areEqual(orderable, other.orderable)) {
                    return false;
                } else if (!Intrinsics.areEqual(status, other.status)) {
                    return false;
                } else {
                    return distributionMethod == other.distributionMethod;
                }
            }
        }

        public int hashCode() {
            // Status is dereferenced here, so hashing needs a non-null status. The adapter
            // requires that as well.
            return ((orderable.hashCode() * 31 + status.hashCode()) * 31 + (distributionMethod.hashCode()));
        }

        public OrderableItem(@NotNull ReservationOrderable orderable, ColorStatus status, @NotNull DistributionMethod distributionMethod) {
            this.orderable = orderable;
            this.status = status;
            this.distributionMethod = distributionMethod;
        }

        @NotNull
        public final ReservationOrderable orderable;
        public final ColorStatus status;
    }
}
