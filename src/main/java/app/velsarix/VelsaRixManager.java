package app.velsarix;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.callback.CallbackDispatcher;
import app.camera.ResultDispatcher;
import app.effects.BillingManager;
import app.products.ProductTypeFilter;
import app.rx.ObservableUtils;
import app.spots.MainCallbacks;
import app.state.ProductDetail;

import ij.g;
import nj.b_2;
import oj.a_2;
import qj.f_2;
import qk.u_2;
import tj.c_2;
import unnamed.EnumLabels;
import util.ViewUtils;

/**
 * All state is static, so every caller shares one cart list, one refresh flag and one
 * subscription.
 */
public final class VelsaRixManager {
    public static f_2 disposable;
    
    public static final VelsaRixManager INSTANCE;
    public static boolean refreshRequested;
    public static ArrayList<ProductDetail> cartItems = new ArrayList<ProductDetail>();
    
    /**
     * A missing resource string becomes an empty template, and a null cart count is formatted as
     * 0.
     */
    public final String getOverCapacityMessage(final Context context) {
        String s;
        if ((s = ViewUtils.getString(context, "photo_cart_alert_over_capacity")) == null) {
            s = "";
        }
        final Integer count = this.getCartCount();
        final Object[] array = { count == null ? 0 : count.intValue() };
        return EnumLabels.formatArgs(array, array.length, s, "format(format, *args)");
    }
    
    /**
     * Sets refreshRequested, passes any previous subscription to b_2.f, then stores the new
     * subscription so the next call reaches it.
     */
    public final void observeCart() {
        VelsaRixManager.refreshRequested = true;
        final f_2 current = VelsaRixManager.disposable;
        if (current != null) {
            b_2.f(current);
        }
        final BillingManager billingManager = BillingManager.INSTANCE;
        final MainCallbacks callbacks = MainCallbacks.timetableErrorIgnored;
        // Only products accepted by the "Photo" product-type filter reach the result and error
        // callbacks.
        final g source = ObservableUtils.applySchedulers(new c_2<>(callbacks).m(new ProductTypeFilter("Photo")));
        final ResultDispatcher resultDispatcher = new ResultDispatcher(this, 25);
        final CallbackDispatcher callback = new CallbackDispatcher(this, 12);
        final a_2.b_2 completeAction = a_2.c;
        final f_2 disposable = new f_2<>(resultDispatcher, callback, completeAction);
        source.b(disposable);
        VelsaRixManager.disposable = disposable;
    }
    
    public final Integer getCartCount() {
        final Iterator<ProductDetail> iterator = VelsaRixManager.cartItems.iterator();
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }
        return (Integer)u_2.w1(new ArrayList<Object>());
    }
    
    public final void sortCart() {
        final Iterator<ProductDetail> iterator = VelsaRixManager.cartItems.iterator();
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }
        final Iterator iterator2 = u_2.H1(new ArrayList<ProductDetail>(), new ItemComparator<Object>()).iterator();
        if (iterator2.hasNext()) {
            Objects.requireNonNull((ProductDetail)iterator2.next());
            throw null;
        }
    }
    
    static {
        INSTANCE = new VelsaRixManager();
    }
}
