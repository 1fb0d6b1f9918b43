/*
 * Receives the shop detail screen's orderable selection, in addition to the callbacks of
 * OrderBannerListener.
 */
package app.shopdetail;

import com.solbevia.fespli.model.ShopOrderable;

public interface ShopDetailListener extends OrderBannerListener {

    void onOrderableSelected(ShopOrderable orderable);
}
