/*
 * Callbacks for the order header's action and spot buttons.
 */
package app.order.ui;

public interface ShopOrderActionListener {
    void onActionButtonClick();

    void onSpotButtonClick();
}
