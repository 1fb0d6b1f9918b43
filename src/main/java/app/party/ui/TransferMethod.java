/*
 * Transfer methods shown as rows; each lower-cased name is used as a resource key.
 */
package app.party.ui;

public enum TransferMethod {
    LINE,
    EMAIL,
    SMS
}
