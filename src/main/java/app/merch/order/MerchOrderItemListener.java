/*
 * Callback through which a tapped merch-order item row reports its item and order.
 */
package app.merch.order;

import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.MerchOrderItem;

public interface MerchOrderItemListener {
    void onItemClick(MerchOrderItem merchOrderItem, MerchOrder merchOrder);
}
