/*
 * Checked exception with no message, cause or fields; only its type carries meaning.
 */
package app.partydetail;

public final class PartyException extends Exception {}
