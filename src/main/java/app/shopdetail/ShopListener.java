/*
 * Adds a callback for a tapped Shop to the banner and order callbacks.
 */
package app.shopdetail;

import com.solbevia.fespli.model.Shop;

public interface ShopListener extends OrderBannerListener {
    void onShopClick(Shop shop);
}
