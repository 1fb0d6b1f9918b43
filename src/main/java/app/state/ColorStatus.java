/*
 * Maps a small closed set of status kinds to an int color. Four kinds are shared singletons held
 * in INSTANCE fields, and Selected carries a Priority and is compared by value. Callers pass an
 * Android Context to getColor, which looks up a named color attribute through ViewUtils.
 */
package app.state;

import android.content.Context;

import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class ColorStatus {

    /**
     * Checks the singletons with Intrinsics.areEqual and Selected with instanceof, then returns
     * the looked-up color, or 0 when the lookup gives null. Any other subclass reaches the
     * exception at the end, so a new kind needs its own branch here.
     */
    public final int getColor(Context context) {
        Integer color;
        if (Intrinsics.areEqual(this, Muted.INSTANCE)) {
            color = ViewUtils.getColorAttribute(context, "textColorQuarternary");
            if (color == null)
                return 0;
            else
                return color;
        } else if (Intrinsics.areEqual(this, Primary.INSTANCE)) {
            color = ViewUtils.getColorAttribute(context, "textColorPrimary");
            if (color == null)
                return 0;
            else
                return color;
        } else if (Intrinsics.areEqual(this, Success.INSTANCE)) {
            color = ViewUtils.getColorAttribute(context, "colorSuccess");
            if (color == null)
                return 0;
            else
                return color;
        } else if (this instanceof Selected) {
            // Selected uses the same attribute as Success, and its priority does not change the
            // color.
            color = ViewUtils.getColorAttribute(context, "colorSuccess");
            if (color == null)
                return 0;
            else
                return color;
        } else if (Intrinsics.areEqual(this, Warning.INSTANCE)) {
            color = ViewUtils.getColorAttribute(context, "colorWarning");
            if (color == null)
                return 0;
            else
                return color;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final class Warning extends ColorStatus {
        public static final Warning INSTANCE = new Warning();
    }

    public static final class Success extends ColorStatus {
        public static final Success INSTANCE = new Success();
    }

    /**
     * Value holder: two instances with the same priority are equal.
     */
    public static final class Selected extends ColorStatus {
        public final Priority priority;

        public Selected(Priority priority) {
            super();
            this.priority = priority;
        }

        public String toString() {
            StringBuilder append = new StringBuilder().append("Selected(priority=");
            return append.append(this.priority).append(')').toString();
        }


        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            boolean isSameType = obj instanceof Selected;
            if (!isSameType) {
                return false;
            }
            Selected other = (Selected) obj;
            // Priority is an enum, so comparing references is the same as comparing constants.
            if (this.priority != other.priority) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash depends only on priority, which matches equals.
            return this.priority.hashCode();
        }
    }

    public static final class Primary extends ColorStatus {
        public static final Primary INSTANCE = new Primary();
    }

    public static final class Muted extends ColorStatus {
        public static final Muted INSTANCE = new Muted();
    }

}
