package app.action;

import android.content.Context;
import app.camera.TaskDispatcher;
import bl.i_2;
import com.solbevia.fespli.model.User;
import ij.g;
import mj.e_2;
import pk.j_2;

/**
 * Turns the primary user into a pair of users. In the primary tenant both halves are the primary
 * user and no request is made. Otherwise the current user is first signed up in the current tenant
 * with the token.
 */
public final class UserFetchMapper implements e_2 {
    public final AppState $state;

    public final AppStore this$0;
    public final Context $context;
    public final String $token;

    @Override
    public final Object apply_2(Object o) {
        User primaryUser = (User) o;
        i_2.f(primaryUser, "primaryUser");

        if (i_2.a($state.primaryTenant.id, $state.tenant.id)) {
            return g.n(new j_2<>(primaryUser, primaryUser));
        } else {
            return this$0.signUpUser($state, $context, $state.user, $state.tenant, $token)
                    .o(new TaskDispatcher(primaryUser, 27));
        }
    }

    public UserFetchMapper(AppState state, AppStore store, Context context, String token) {
        $state = state;
        this$0 = store;
        $context = context;
        $token = token;
    }
}
