/*
 * Two update states, WAIT and UPDATING, with no data attached.
 */
package app.state;

public enum SyncState {
    WAIT,
    UPDATING
}
