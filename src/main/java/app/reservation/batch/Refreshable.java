/*
 * Single-method contract for objects that can be told to refresh.
 */
package app.reservation.batch;

public interface Refreshable {

  void refresh();
}
