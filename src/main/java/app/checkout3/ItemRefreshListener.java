/*
 * A single no-argument refresh callback that implementers supply.
 */
package app.checkout3;

public interface ItemRefreshListener {
    void refresh();
}
