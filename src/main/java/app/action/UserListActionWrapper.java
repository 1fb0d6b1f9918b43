package app.action;

import al.l_2;
import bl.i_2;
import bl.k_2;
import pk.u_2;

/**
 * Wraps each PublicUserFetch as AppAction.UserList and forwards it; any other argument type fails
 * the cast.
 */
public final class UserListActionWrapper extends k_2 implements l_2 {
    public final l_2<AppAction, u_2> dispatch;

    @Override
    public final Object invoke(Object it) {
        i_2.f(it, "it");
        this.dispatch.invoke(new AppAction.UserList((PublicUserFetch) it));
        return u_2.a;
    }

    public UserListActionWrapper(l_2<? super AppAction, u_2> dispatch) {
        super(1);
        this.dispatch = (l_2<AppAction, u_2>) dispatch;
    }
}
