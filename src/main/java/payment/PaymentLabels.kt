package payment

import android.content.Context
import com.solbevia.fespli.model.PaymentMethodType
import com.stripe.android.PaymentSessionData

/**
 * The payment row's text for a card payment: the card method's name once a payment method is
 * chosen in the payment session, else null (the row then asks for one).
 */
fun PaymentSessionData.formatPaymentData(context: Context): String? =
    paymentMethod?.let { PaymentMethodType.CARD.getDisplayName(context) }
