/*
 * Matches a Reward whose id equals the id of the reward carried by the captured action; that
 * action must be an AppAction.RewardUsed, or invoke throws ClassCastException.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.solbevia.fespli.model.Reward;

public final class RewardSourcePredicate extends Lambda implements Function1 {
    public final AppAction action;

    @Override
    public final Object invoke(Object next) {
        return ((Reward) next).getId() == ((AppAction.RewardUsed) action).reward.getId();
    }

    public RewardSourcePredicate(AppAction action) {
        super(1);
        this.action = action;
    }
}
