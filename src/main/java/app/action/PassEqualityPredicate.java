package app.action;

import al.l_2;
import bl.k_2;
import com.solbevia.fespli.model.Pass;

/**
 * True for any Pass with the captured pass's id, whatever its other fields.
 */
public final class PassEqualityPredicate extends k_2 implements l_2 {
    public final Pass pass;

    @Override
    public final Object invoke(Object obj) {
        return ((Pass) obj).id == this.pass.id;
    }

    public PassEqualityPredicate(Pass pass) {
        super(1);
        this.pass = pass;
    }
}
