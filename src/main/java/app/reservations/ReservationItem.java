/*
 * Value types for the rows of a reservation screen: tasks, categories, reservation cards, a pass
 * carousel, single space passes, information entries with a divider flag, and a shared empty
 * marker. Every type except the empty marker wraps its data and defines equals, hashCode and
 * toString over it, so lists of rows can be compared by value.
 */
package app.reservations;

import com.solbevia.fespli.model.Information;
import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationCategory;

import java.util.List;
import java.util.Objects;

/**
 * Equality in each subclass requires the same subclass, so a TaskItem never equals a CategoryItem
 * even when their data is equal.
 */
public abstract class ReservationItem {
    public static final class TaskItem extends ReservationItem {
        public final ReservationAction task;

        public TaskItem(ReservationAction task) {
            this.task = task;
        }

        @Override
        public final String toString() {
            // Formats as Task(task=...), using the task's own toString.
            return "Task(task=" + task + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TaskItem)) {
                return false;
            }
            TaskItem other = (TaskItem) o;
            // Objects.equals lets equals accept a null task, but hashCode calls task.hashCode()
            // directly, so a TaskItem needs a non-null task to be hashed or put in a hash set.
            return Objects.equals(task, other.task);
        }

        @Override
        public final int hashCode() {
            return task.hashCode();
        }
    }

    public static final class CategoryItem extends ReservationItem {
        public final ReservationCategory category;

        public CategoryItem(ReservationCategory category) {
            this.category = category;
        }

        @Override
        public final String toString() {
            return "Category(category=" + category + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CategoryItem)) {
                return false;
            }
            CategoryItem other = (CategoryItem) o;
            // Same rule as TaskItem: equals accepts a null category, hashCode does not.
            return Objects.equals(category, other.category);
        }

        @Override
        public final int hashCode() {
            return category.hashCode();
        }
    }

    public static final class ReservationCardItem extends ReservationItem {
        public final Reservation reservation;

        public ReservationCardItem(Reservation reservation) {
            this.reservation = reservation;
        }

        @Override
        public final String toString() {
            return "ReservationCard(reservation=" + reservation + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReservationCardItem)) {
                return false;
            }
            ReservationCardItem other = (ReservationCardItem) o;
            return Objects.equals(reservation, other.reservation);
        }

        @Override
        public final int hashCode() {
            return reservation.hashCode();
        }
    }

    public static final class PassCarouselItem extends ReservationItem {
        public final List<PassBundle> passBundles;

        public PassCarouselItem(List<PassBundle> passBundles) {
            this.passBundles = passBundles;
        }

        @Override
        public final String toString() {
            return "PassCarousel(passBundles=" + passBundles + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PassCarouselItem)) {
                return false;
            }
            PassCarouselItem other = (PassCarouselItem) o;
            // List equality compares bundles pairwise in order, so the same bundles in another
            // order make a different carousel.
            return Objects.equals(passBundles, other.passBundles);
        }

        @Override
        public final int hashCode() {
            // Follows List.hashCode, built from each bundle's hash in order.
            return passBundles.hashCode();
        }
    }

    public static final class SpacePassItem extends ReservationItem {
        public final PassBundle pass;

        public SpacePassItem(PassBundle pass) {
            this.pass = pass;
        }

        @Override
        public final String toString() {
            return "SpacePass(pass=" + pass + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SpacePassItem)) {
                return false;
            }
            SpacePassItem other = (SpacePassItem) o;
            return Objects.equals(pass, other.pass);
        }

        @Override
        public final int hashCode() {
            return pass.hashCode();
        }
    }

    public static final class InfoItem extends ReservationItem {
        public final Information item;
        public final boolean needDivider;

        public InfoItem(Information item, boolean needDivider) {
            this.item = item;
            this.needDivider = needDivider;
        }

        @Override
        public final String toString() {
            return "Info(item=" + item + ", needDivider=" + needDivider + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InfoItem)) {
                return false;
            }
            InfoItem other = (InfoItem) o;
            if (!Objects.equals(item, other.item)) {
                return false;
            }
            // Two entries with equal information but different divider flags are different rows.
            return needDivider == other.needDivider;
        }

        @Override
        public final int hashCode() {
            // Item hash times 31, plus 1 with a divider or 0 without; for example an item hash of
            // 10 gives 311 with a divider and 310 without.
            return item.hashCode() * 31 + (needDivider ? 1 : 0);
        }
    }

    public static final class EmptyItem extends ReservationItem {
        /**
         * Equality is Object's identity check, so code should use INSTANCE; a separately
         * constructed EmptyItem does not equal it.
         */
        public static final EmptyItem INSTANCE = new EmptyItem();
    }
}
