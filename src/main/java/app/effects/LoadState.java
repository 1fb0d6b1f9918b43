/*
 * An enum of two load states, WAITING and RETRIEVING, with no behavior.
 */
package app.effects;

public enum LoadState {
    WAITING, RETRIEVING
}
