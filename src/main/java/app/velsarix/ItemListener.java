/*
 * List callbacks for banner and cell taps, checkout, the empty-state action and refresh; retry
 * does nothing unless overridden.
 */
package app.velsarix;

public interface ItemListener {
    void onBannerClick(ListItem.BannerItem bannerItem);

    void onCellClick(ListItem.CellItem cellItem);

    void onCheckout();

    void onEmptyAction();

    void onRefresh();
    default void onRetry() {}
}
