package app.checkout

import app.action.AppAction
import app.dialog.FespliStore
import app.motion.Logger
import com.solbevia.fespli.model.MerchOrder
import io.reactivex.rxjava3.disposables.Disposable
import util.applySchedulers

/**
 * A new card order goes on to payment: the backend makes the order's Stripe payment intent
 * (PUT v1/my/merch_orders/{id}/stripe_payment_intent) and the order it answers replaces the
 * stored one. Without an API nothing is sent.
 */
fun FespliStore.confirmMerchOrder(id: Int): Disposable? {
    val api = state.api ?: return null
    return api.merchOrderAPI.updateStripePaymentIntent(id).applySchedulers().subscribe(
        { dispatch(AppAction.MerchOrderUpdated(MerchOrder(it))) },
        { Logger.error("Failed to confirm merch order $id: $it") }
    )
}
