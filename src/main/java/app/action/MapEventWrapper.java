package app.action;

import al.l_2;
import bl.i_2;
import bl.k_2;
import pk.u_2;

/**
 * Wraps each MapEvent as Action.Map2 and forwards it; other argument types fail the cast.
 */
public final class MapEventWrapper extends k_2 implements l_2 {
    public final l_2<Action, u_2> dispatch;

    @Override
    public final Object invoke(Object it) {
        i_2.f(it, "it");
        this.dispatch.invoke(new Action.Map2((MapEvent) it));
        return u_2.a;
    }

    public MapEventWrapper(l_2<? super Action, u_2> dispatch) {
        super(1);
        this.dispatch = (l_2<Action, u_2>) dispatch;
    }
}
