/*
 * Predicate over lineup filter choices, true when a choice's choiceId equals that of the choice
 * passed to the constructor.
 */
package app.state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdMatchPredicate extends Lambda<Boolean> implements Function1<LineupFilterChoice, Boolean> {
    public final LineupFilterChoice $choice;

    public IdMatchPredicate(LineupFilterChoice lineupFilterChoice) {
        super(1);
        this.$choice = lineupFilterChoice;
    }

    public final Boolean invoke(LineupFilterChoice lineupFilterChoice) {
        // Throws if the tested choice is null; ids are compared null-safely, so two null ids
        // match.
        Intrinsics.checkNotNullParameter(lineupFilterChoice, "it");
        return Boolean.valueOf(Intrinsics.areEqual((Object) lineupFilterChoice.choiceId, (Object) this.$choice.choiceId));
    }
}
