/*
 * Maps the primary user from an upstream stream to an Observable that emits a pair of users. The
 * first element is always the primary user, and the second is the user for the current tenant,
 * taken from the captured state, store, context and token.
 */
package app.action;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.User;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Pair;

public final class UserFetchMapper implements Function {
    public final AppState $state;

    public final AppStore this$0;
    public final Context $context;
    public final String $token;

    @Override
    public final Object apply(Object o) {
        User primaryUser = (User) o;
        Intrinsics.checkNotNullParameter(primaryUser, "primaryUser");

        // When the tenant names are equal, including when both are null, the primary user is
        // emitted twice and no call is made; otherwise signUpUser supplies the second user.
        if (Intrinsics.areEqual($state.primaryTenant.getName(), $state.tenant.getName())) {
            return Observable.just(new Pair<>(primaryUser, primaryUser));
        } else {
            return this$0.signUpUser($state, $context, $state.user, $state.tenant, $token)
                    .map(user -> new Pair<>(primaryUser, user));
        }
    }

    public UserFetchMapper(AppState state, AppStore store, Context context, String token) {
        $state = state;
        this$0 = store;
        $context = context;
        $token = token;
    }
}
