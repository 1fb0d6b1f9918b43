/*
 * Callbacks for a more-click and for selecting an orderable, given its MerchOrderableDialog.
 */
package app.merch;

import com.solbevia.fespli.model.MerchOrderable;

public interface OrderableListener {
    void onMoreClicked();

    void onOrderableSelected(MerchOrderableDialog merchOrderableDialog, MerchOrderable merchOrderable);
}
