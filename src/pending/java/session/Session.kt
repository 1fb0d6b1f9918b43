package session

import app.action.AppAction
import app.dialog.FespliStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CartAttributes
import com.solbevia.fespli.api.CartRelationships
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.MerchOrderable
import io.reactivex.rxjava3.core.Maybe

/**
 * The merch cart as the application keeps it (FespliApplication.session): every cart the server
 * answers with is handed to the store as AppAction.CartUpdated and passed on to the caller.
 */
class Session(@JvmField val store: FespliStore) {

    /** Reads the cart from the server's answer and hands it to the store. */
    fun onCartUpdated(response: APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>): Cart {
        val cart = Cart.fromResponse(response)
        store.dispatch(AppAction.CartUpdated(cart))
        return cart
    }

    /** Adds one more of orderable to cart (the cart screen's quantity button). */
    fun updateQuantity(cart: Cart, orderable: MerchOrderable): Maybe<Cart> {
        val api = store.state.api ?: return Maybe.error(IllegalStateException("FespliApi isn't initialized"))
        return api.cartAPI.incrementCartItem(cart.id, IncrementCartItemParams(orderable.id))
            .map { onCartUpdated(it) }
            .firstElement()
    }
}
