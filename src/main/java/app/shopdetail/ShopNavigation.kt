package app.shopdetail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.MainActivity
import com.solbevia.fespli.model.ShopCart
import shopcart.ShopCartFragment

// Navigation from the shop screen: the cart opens as an overlay of the MainActivity, passing the
// cart (if any) under "shop_cart".

/** The MainActivity that can show the cart, or null once the fragment is detached. */
internal fun Fragment.popIfNeeded(): MainActivity? = activity as? MainActivity

/** Opens the cart screen with no cart yet; it shows its empty message. */
internal fun MainActivity.pushShopCart() {
    showOverlay(ShopCartFragment())
}

/** Opens the cart screen on the given cart. */
internal fun MainActivity.pushCart(cart: ShopCart) {
    showOverlay(ShopCartFragment().apply {
        arguments = Bundle().apply { putParcelable("shop_cart", cart) }
    })
}

/** Pops every screen stacked in this fragment's manager, back to its first one. */
internal fun Fragment.popToRoot() {
    val manager = parentFragmentManager
    if (manager.backStackEntryCount > 0) {
        manager.popBackStack(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
