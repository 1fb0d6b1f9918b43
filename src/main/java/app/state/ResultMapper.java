package app.state;

import app.action.AppAction;
import app.action.AppState;
import app.api.ApiClient2;
import app.dialog.FespliStore;
import app.effects.AppEffects;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.ShopCart;
import app.backgrounds.BackgroundBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import store.StateStore;
import reactive.ObservableUtils;
import io.reactivex.rxjava3.functions.Function;

/**
 * Result mapper whose behaviour is chosen by kind. 0 handles a shop cart, and every other value
 * takes the default branch.
 */
public final class ResultMapper implements Function {
    public final int kind;
    public final FespliStore source;

    public ResultMapper(FespliStore store, int kind) {
        this.kind = kind;
        this.source = store;
    }

    @Override
    public final Object apply(Object result) {
        switch (this.kind) {
            case 0:
                {
                    StateStore store = this.source;
                    ShopCart cart = (ShopCart) result;
                    Intrinsics.checkNotNullParameter(store, "$store");
                    Intrinsics.checkNotNullParameter(cart, "it");
                    // The cart update goes to the store on the main thread (the request runs on a
                    // worker, and the store's subscribers redraw views), queued ahead of the later
                    // steps that run there, so they see the state already updated.
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> store.dispatch(new AppAction.ShopCartUpdated(cart)));
                    return cart;
                }
            default:
                {
                    StateStore store = this.source;
                    APIResource resource = (APIResource) result;
                    AppEffects effects = AppEffects.INSTANCE;
                    Intrinsics.checkNotNullParameter(store, "$s");
                    Intrinsics.checkNotNullParameter(resource, "it");
                    // store.state must be non-null. The incoming resource is ignored, and a
                    // missing api turns into a failing observable instead of an exception.
                    ApiClient2 api = ((AppState) store.state).api;
                    return ObservableUtils.wrap(api == null ? BackgroundBindingAdapter.errorObservable("FespliApi isn't initialized") : api.shopCartAPI.getShopCarts());
                }
        }
    }
}
