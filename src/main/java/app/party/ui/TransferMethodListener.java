/*
 * Callback for invitation rows, which InvitationViewHolder calls only with a non-null tapped
 * method.
 */
package app.party.ui;

public interface TransferMethodListener {
    void onTransferMethodClick(TransferMethod method);
}
