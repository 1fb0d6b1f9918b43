/*
 * Wraps a public user in one of two row kinds, Followee or User2, so a list can tell them apart
 * while getUser reads the user from either. Both constructors reject a null user. Each kind's
 * equals checks its own class, so a Followee and a User2 holding the same user are not equal.
 */
package app.userlist;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.PublicUser;

public abstract class UserListItem {

    /**
     * Any subclass other than the two below throws NoWhenBranchMatchedException instead of
     * returning null.
     */
    public final PublicUser getUser() {
        PublicUser user;
        if (this instanceof Followee) {
            user = ((Followee)this).value;
        }
        else {
            if (!(this instanceof User2)) {
                throw new NoWhenBranchMatchedException();
            }
            user = ((User2)this).value;
        }
        return user;
    }

    public final static class Followee extends UserListItem {
        public final PublicUser value;
        public Followee(PublicUser value) {
            super();
            Intrinsics.checkNotNullParameter(value, "value");

            this.value = value;
        }

        @Override
        public String toString() {
            return "Followee(value=" + this.value + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Followee)) {
                return false;
            }

            Followee followee = (Followee)o;
            if (!Intrinsics.areEqual(this.value, followee.value)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Delegates to the user's hash, matching equals, which compares only the wrapped user.
            return this.value.hashCode();
        }
    }

    public static final class User2 extends UserListItem {
        public final PublicUser value;

        public User2(PublicUser value) {
            super();
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String toString() {
            return "User(value=" + this.value + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof User2)) {
                return false;
            }

            User2 user2 = (User2)o;

            if (!Intrinsics.areEqual(this.value, user2.value)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }
    }
}
