/*
 * Adapts a callback that takes AppAction so it can be handed a PublicUserFetch: each call wraps
 * its argument in AppAction.UserList, forwards it to dispatch and returns Unit.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UserListActionWrapper extends Lambda implements Function1 {
    public final Function1<AppAction, Unit> dispatch;

    @Override
    public final Object invoke(Object it) {
        // A null argument throws here; a value of another type fails the cast below.
        Intrinsics.checkNotNullParameter(it, "it");
        this.dispatch.invoke(new AppAction.UserList((PublicUserFetch) it));
        return Unit.INSTANCE;
    }

    public UserListActionWrapper(Function1<? super AppAction, Unit> dispatch) {
        super(1);
        this.dispatch = (Function1<AppAction, Unit>) dispatch;
    }
}
