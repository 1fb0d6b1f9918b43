/*
 * Invitation channels; the adapter lower-cases each constant name to build string and drawable
 * resource keys.
 */
package app.partydetail;

public enum InvitationMethod {
    LINE,
    EMAIL,
    SMS
}
