package session

import android.content.Context
import app.action.AppAction
import app.dialog.FespliStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CartAttributes
import com.solbevia.fespli.api.CartItemCreateParam
import com.solbevia.fespli.api.CartParams
import com.solbevia.fespli.api.CartRelationships
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.MerchOrderable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * The merch cart as the application keeps it (FespliApplication.session): every cart the server
 * answers with is handed to the store as AppAction.CartUpdated (on the main thread, where the
 * screens that follow the store draw) and passed on to the caller.
 */
class Session(@JvmField val store: FespliStore) {

    /** Reads the cart from the server's answer and hands it to the store. */
    fun onCartUpdated(response: APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>): Cart {
        val cart = Cart.fromResponse(response)
        store.dispatch(AppAction.CartUpdated(cart))
        return cart
    }

    /** The primary user has signed in with an account (a guest has not); the merch screens let only such a user order. */
    fun isSignedIn(context: Context): Boolean = store.state.primaryUser?.isGuest == false

    /** Adds one more of orderable to cart (the cart screen's quantity button). */
    fun updateQuantity(cart: Cart, orderable: MerchOrderable): Maybe<Cart> {
        val api = store.state.api ?: return Maybe.error(IllegalStateException("FespliApi isn't initialized"))
        return api.cartAPI.incrementCartItem(cart.id, IncrementCartItemParams(orderable.id))
            .observeOn(AndroidSchedulers.mainThread())
            .map { onCartUpdated(it) }
            .firstElement()
    }

    /**
     * Puts one of orderable into a cart (the merch detail screen's single-orderable button, which
     * then shows the added-to-cart dialog): the server files the new item into the cart it belongs
     * to and answers with that cart.
     */
    fun cancel(orderable: MerchOrderable): Observable<Cart> {
        val api = store.state.api ?: return Observable.error(IllegalStateException("FespliApi isn't initialized"))
        return api.cartAPI.createCart(CartParams(listOf(CartItemCreateParam(orderable.id, 1))))
            .observeOn(AndroidSchedulers.mainThread())
            .map { onCartUpdated(it) }
    }
}
