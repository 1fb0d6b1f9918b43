/*
 * Callbacks for cart navigation (back, checkout, close, dismiss, retry) and for item edits,
 * quantity changes and removals.
 */
package app.checkout;

import com.solbevia.fespli.model.CartItem;

/**
 * Item listener.
 */
public interface CartItemListener {
    void onBack();

    void onCheckout();

    void onClose();

    void onDismiss();

    void onItemChanged(CartItem cartItem);

    void onItemQuantityChanged(CartItem cartItem);

    void onItemRemoved(CartItem cartItem);

    void onRetry();
}
