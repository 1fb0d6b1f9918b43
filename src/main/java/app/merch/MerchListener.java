/*
 * Click callbacks for merch items, orders and banners; MerchAdapter's item rows call onItemClick.
 */
package app.merch;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.MerchItem;
import com.solbevia.fespli.model.MerchOrder;

public interface MerchListener {
    void onItemClick(MerchItem item);

    void onOrderClick(MerchOrder order);

    void onBannerClick(Banner banner);
}
