/*
 * Models an answer count as either the shared Empty instance or a Multiple value. validate()
 * accepts just those two variants and throws NoWhenBranchMatchedException for any other subclass.
 */
package app.questionnaire;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public abstract class AnswerCount {

    /**
     * Passes silently for Empty (matched by equality with the singleton) and for any Multiple;
     * nothing is returned or changed.
     */
    public final void validate() {
        if (!Intrinsics.areEqual(this, Empty.INSTANCE)) {
            if (!(this instanceof AnswerCount.Multiple)) {
                throw new NoWhenBranchMatchedException();
            }
            final Multiple multiple = (Multiple) this;
        }
    }

    public static final class Empty extends AnswerCount {

        public static final Empty INSTANCE = new Empty();
    }

    public static final class Multiple extends AnswerCount {

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Multiple)) {
                return false;
            }
            // Any two Multiple objects are equal, which agrees with the constant hash and the
            // fixed text below.
            Objects.requireNonNull((Multiple) o);
            return true;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(0);
        }

        @Override
        public final String toString() {
            return "Multiple(n=0)";
        }
    }
}
