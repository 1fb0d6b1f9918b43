/*
 * Callbacks a cart view raises for sign-in, address, registration and payment taps, and for
 * raising, lowering or removing an item.
 */
package shopcart;

import com.solbevia.fespli.model.ShopCartItem;

public interface CartItemListener {
  void onSignInClick();

  void onAddressClick();

  void onRegistrationClick();

  void onItemDecrease(ShopCartItem shopCartItem);

  void onItemIncrease(ShopCartItem shopCartItem);

  void onItemRemove(ShopCartItem shopCartItem);

  void onPaymentClick();
}
