/*
 * Checked exception type that adds no fields, constructors or messages of its own.
 */
package app.party.ui;

public final class PartyException extends Exception {}
