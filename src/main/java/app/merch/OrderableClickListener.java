/*
 * Receives the MerchOrderable whose button was tapped in an OrderableAdapter cell.
 */
package app.merch;

import com.solbevia.fespli.model.MerchOrderable;

public interface OrderableClickListener {
    void onOrderableClick(MerchOrderable merchOrderable);
}
