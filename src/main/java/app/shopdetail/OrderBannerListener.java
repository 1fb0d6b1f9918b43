/*
 * Callbacks that report a tapped Banner or a tapped ShopOrder.
 */
package app.shopdetail;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.ShopOrder;

public interface OrderBannerListener {
    void onBannerClick(Banner banner);

    void onOrderClick(ShopOrder shopOrder);
}
