/*
 * Receives batch row taps with their priority and index, and add button taps.
 */
package app.reservations;

import app.state.Priority;

public interface BatchOrderListener {
    void onBatchItemClick(Priority priority, int index);

    void onAddClick();
}
