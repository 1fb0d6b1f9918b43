/*
 * Base type for adapter rows; PriorityItem pairs a priority with the orderable chosen for it, or
 * with null when none is chosen.
 */
package app.reservation.batch;

import com.solbevia.fespli.model.ReservationOrderable;

import app.state.Priority;

import unnamed.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem {

  public static final class PriorityItem extends ListItem {

    public final ReservationOrderable orderable;
    public final Priority priority;

    public PriorityItem(Priority priority,
        ReservationOrderable reservationOrderable) {
      Intrinsics.checkNotNullParameter(priority, "priority");
      this.priority = priority;
      this.orderable = reservationOrderable;
    }

    @Override
    public String toString() {
      StringBuilder builder = StringBuilders.create("Item(priority=");
      builder.append(this.priority);
      builder.append(", orderable=");
      builder.append(this.orderable);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof PriorityItem)) {
        return false;
      }
      PriorityItem priorityItem = (PriorityItem) obj;
      // Priorities are compared by reference, then orderables with a null-aware equals, so two
      // items with the same priority and both orderables null are equal.
      if (this.priority != priorityItem.priority) {
        return false;
      }
      return Intrinsics.areEqual(this.orderable, priorityItem.orderable);
    }

    @Override
    public int hashCode() {
      // Example: a priority hashing to 2 and a null orderable give 2 * 31 + 0 = 62, consistent
      // with equals, which treats null orderables alike.
      int hash = this.priority.hashCode() * 31;
      ReservationOrderable reservationOrderable = this.orderable;
      return hash + (reservationOrderable == null ? 0 : reservationOrderable.hashCode());
    }
  }
}
