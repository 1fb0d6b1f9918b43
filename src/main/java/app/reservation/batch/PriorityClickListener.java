/*
 * Callback receiving the priority of the batch row the user tapped.
 */
package app.reservation.batch;

import app.state.Priority;

public interface PriorityClickListener {

  void onPriorityClick(Priority priority);
}
