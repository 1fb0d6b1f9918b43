/*
 * Defines three singleton field kinds, each mapped by getKey to a fixed string key.
 */
package app.dialog;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProfileField {

    public static final class DisplayNameField extends ProfileField {
        public static final DisplayNameField INSTANCE = new DisplayNameField();
    }

    public static final class StatusTextField extends ProfileField {
        public static final StatusTextField INSTANCE = new StatusTextField();
    }

    public static final class InstagramField extends ProfileField {
        public static final InstagramField INSTANCE = new InstagramField();
    }

    /**
     * The comparison uses equals, which these classes don't override, so only the INSTANCE objects
     * match. Any other instance, even a new DisplayNameField, throws NoWhenBranchMatchedException.
     */
    public final String getKey() {
        if (Intrinsics.areEqual(this, DisplayNameField.INSTANCE)) {
            return "display_name";
        }
        if (Intrinsics.areEqual(this, StatusTextField.INSTANCE)) {
            return "status_text";
        }
        if (Intrinsics.areEqual(this, InstagramField.INSTANCE)) {
            return "instagram";
        }
        throw new NoWhenBranchMatchedException();
    }
}
