/*
 * Handles two Rx results for the host activity, chosen by mode. Mode 0 takes a completed
 * CoinOrder: it adds the order's quantity to the user's coin balance in the store and shows a
 * CoinOrderCompleteSheet built from the order's category. Any other mode takes a token response
 * and starts the authentication SDK's StartAuthenticationActivity with the developer token. That
 * result comes back to the host under request code 20. A null order does nothing.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.apple.android.sdk.authentication.StartAuthenticationActivity;
import com.solbevia.fespli.api.AppleMusicToken;
import com.solbevia.fespli.model.CoinOrder;
import com.solbevia.fespli.model.CoinOrderableCategory;
import com.solbevia.fespli.model.User;
import app.action.AppAction;
import app.action.AppState;

import app.checkout3.CoinOrderCompleteSheet;
import com.apple.android.sdk.authentication.AuthenticationManager;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import store.StateStore;

public final class OrderOrTokenConsumer implements Consumer {
    public final int mode;
    public final MainActivity host;

    public OrderOrTokenConsumer(MainActivity host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = this.host;
                CoinOrder order = (CoinOrder) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (order != null) {
                    StateStore appState = mainActivity.getAppState();
                    // The balance falls back to 0 when the store, its state, the user or the
                    // user's coin count is missing.
                    int balance = 0;
                    if (appState != null) {
                        AppState state = (AppState) appState.state;
                        if (state != null) {
                            User user = state.user;
                            if (user != null) {
                                Integer coinQuantity = user.getCoinQuantity();
                                if (coinQuantity != null) {
                                    balance = coinQuantity;
                                }
                            }
                        }
                    }
                    StateStore appState2 = mainActivity.getAppState();
                    if (appState2 != null) {
                        // The new balance is the old balance plus the ordered amount; for example,
                        // 120 coins held and a 50-coin order dispatch 170. With no store, nothing
                        // is dispatched, but the sheet still shows.
                        appState2.dispatch(new AppAction.UpdateUserAccountCoinQuantity(balance + order.getQuantity()));
                    }
                    CoinOrderCompleteSheet sheet = new CoinOrderCompleteSheet();
                    // The sheet's order type and completion message both come from the ordered
                    // item's category.
                    CoinOrderableCategory coinOrderableCategory = order.getOrderable().getCategory();
                    sheet.withArguments(coinOrderableCategory.getOrderType(), coinOrderableCategory.getCompleteMessage());
                    FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                    sheet.show(supportFragmentManager, "order_complete");
                    return;
                }
                return;
            }
            default: {
                MainActivity mainActivity = this.host;
                AppleMusicToken token = (AppleMusicToken) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The host's auth manager must be set before a token arrives; otherwise this
                // branch throws Kotlin's uninitialized-property exception naming that field.
                AuthenticationManager authManager = mainActivity.appleMusicAuthManager;
                if (authManager != null) {
                    String developerToken = token.developerToken;
                    // The intent is built against the auth manager's own context, not the
                    // activity.
                    Context context = (Context) authManager.context;
                    Bundle extras = new Bundle();
                    extras.putString("developer_token", developerToken);
                    Intent intent = new Intent(context, StartAuthenticationActivity.class);
                    if (!TextUtils.isEmpty(null)) {
                        extras.putString("custom_prompt_text", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        extras.putString("contextual_upsell_id", null);
                    }
                    intent.putExtras(extras);
                    // Request code 20 lets the host's onActivityResult tell this sign-in result
                    // apart from other results.
                    mainActivity.startActivityForResult(intent, 20);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appleMusicAuthManager");
                throw null;
            }
        }
    }
}
