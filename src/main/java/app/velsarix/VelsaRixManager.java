/*
 * Holds process-wide photo cart state in static fields: the latest list of ProductDetail values, a
 * flag set while a refresh runs, and the subscription that fills the list. observeCart replaces
 * that subscription and refills cartItems from a stream built on the billing client. The other
 * methods read cartItems, the count derived from it, or the app's store.
 */
package app.velsarix;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;
import app.effects.BillingManager;
import app.products.ProductTypeFilter;
import reactive.ObservableUtils;
import app.state.ProductDetail;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import unnamed.EnumLabels;
import util.ViewUtils;

public final class VelsaRixManager {
    /**
     * The subscription from the last observeCart call; the next call disposes it first, so only
     * one subscription writes cartItems at a time.
     */
    public static LambdaObserver disposable;
    
    public static final VelsaRixManager INSTANCE;
    /**
     * Set at the start of observeCart and cleared when the stream emits a list or an error;
     * completion without a list leaves it set.
     */
    public static boolean refreshRequested;
    /**
     * Replaced with a new copy on each emission rather than changed in place, so code holding the
     * old list still sees a fixed list.
     */
    public static ArrayList<ProductDetail> cartItems = new ArrayList<ProductDetail>();
    
    /**
     * Missing resource text falls back to an empty string. The count passed to the format is
     * getCartCount, or 0 when that is null; with an empty cart the count is null, so the text is
     * formatted with 0.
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
     * Sets the refresh flag and disposes any earlier subscription. It then subscribes to a stream
     * created from BillingManager.connectBillingClient, flat-mapped through
     * ProductTypeFilter("Photo") and run on the schedulers from applySchedulers.
     */
    public final void observeCart() {
        VelsaRixManager.refreshRequested = true;
        final LambdaObserver current = VelsaRixManager.disposable;
        if (current != null) {
            DisposableHelper.dispose(current);
        }
        final BillingManager billingManager = BillingManager.INSTANCE;
        final ObservableOnSubscribe callbacks = BillingManager::connectBillingClient;
        final Observable source = ObservableUtils.applySchedulers(new ObservableCreate<>(callbacks).flatMap(new ProductTypeFilter("Photo")));
        // The cart list is replaced first, then refreshRequested is cleared; on an error the flag
        // is cleared alone.
        final Consumer resultDispatcher = list -> { VelsaRixManager.cartItems = new ArrayList((List) list); VelsaRixManager.refreshRequested = false; };
        final Consumer callback = error -> VelsaRixManager.refreshRequested = false;
        final io.reactivex.rxjava3.functions.Action completeAction = Functions.EMPTY_ACTION;
        final LambdaObserver disposable = new LambdaObserver<>(resultDispatcher, callback, completeAction, Functions.emptyConsumer());
        source.subscribe(disposable);
        // Stored after subscribing, so the next observeCart call disposes this one.
        VelsaRixManager.disposable = disposable;
    }
    
    /**
     * With an empty cart the maximum is taken over an empty list, so the result is null, which
     * remainingCapacity treats as no limit.
     */
    public final Integer getCartCount() {
        final Iterator<ProductDetail> iterator = VelsaRixManager.cartItems.iterator();
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }
        return (Integer)CollectionsKt.maxOrNull(new ArrayList<Integer>());
    }
    
    /**
     * Room left in the photo cart: the capacity (getCartCount) less the products in the cart; null
     * when no capacity is known, which applies no limit.
     */
    public static Integer remainingCapacity() {
        final Integer capacity = INSTANCE.getCartCount();
        return capacity == null ? null : capacity - cartItems.size();
    }

    /**
     * Takes the photo out of the photo cart (the store's cart ids, RemovePhotoFromCart, which
     * also saves them); a photo the store does not list stays as it is.
     */
    public static void removeCart(final int photoId) {
        final app.dialog.FespliStore store = app.effects.AppEffects.store;
        if (store == null) {
            return;
        }
        for (com.solbevia.fespli.model.Photo photo : ((app.action.AppState) store.state).photo.photos) {
            if (photo.id == photoId) {
                store.dispatch(new app.action.AppAction.RemovePhotoFromCart(photo));
                return;
            }
        }
    }

    public final void sortCart() {
        final Iterator<ProductDetail> iterator = VelsaRixManager.cartItems.iterator();
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw null;
        }
        final Iterator iterator2 = CollectionsKt.sortedWith(new ArrayList<ProductDetail>(), new ItemComparator<Object>()).iterator();
        if (iterator2.hasNext()) {
            Objects.requireNonNull((ProductDetail)iterator2.next());
            throw null;
        }
    }
    
    static {
        // The single shared instance; all state is held in static fields, so the instance itself
        // holds none.
        INSTANCE = new VelsaRixManager();
    }
}
