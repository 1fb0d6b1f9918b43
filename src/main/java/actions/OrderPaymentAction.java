package actions;

import com.solbevia.fespli.model.CoinOrder;
import com.solbevia.fespli.model.PaymentMethodType;

import app.checkout3.CoinOrderPaymentFragment2;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The answer to the alert that confirms a created coin order: true pays it with the chosen method,
 * false gives it up. id 3 is the coin order payment screen (the only one that uses it).
 */
public final class OrderPaymentAction implements Consumer<Boolean> {

    public final int id;

    public final CoinOrderPaymentFragment2 fragment;

    public final CoinOrder order;

    public final PaymentMethodType paymentMethodType;

    public OrderPaymentAction(CoinOrderPaymentFragment2 fragment, CoinOrder order, PaymentMethodType paymentMethodType, int id) {
        this.id = id;
        this.fragment = fragment;
        this.order = order;
        this.paymentMethodType = paymentMethodType;
    }

    @Override
    public final void accept(Boolean confirmed) {
        this.fragment.payOrder(this.order, this.paymentMethodType, confirmed);
    }
}
