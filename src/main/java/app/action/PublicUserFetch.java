/*
 * Models the messages of a public-user fetch keyed by a timetable key. Fetch, Fetching and
 * FetchNext each carry only the key and differ just by type. Fetched adds the list of users, their
 * list kind and optional paging, and FailedToFetch carries the error. Every variant builds equals,
 * hashCode and toString from all of its fields, so two messages with the same contents compare
 * equal and hash alike.
 */
package app.action;

import com.solbevia.fespli.api.Paging;
import com.solbevia.fespli.model.PublicUser;

import java.util.ArrayList;

import app.backgrounds.BackgroundBindingAdapter;
import app.state.TimetableKey;
import app.state.UserListKind;
import unnamed.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public abstract class PublicUserFetch {

    public static final class Fetch extends PublicUserFetch {
        public final TimetableKey id;

        public Fetch(TimetableKey timetableKey) {
            // The key is checked non-null at construction, which lets hashCode call id.hashCode()
            // with no null guard.
            Intrinsics.checkNotNullParameter(timetableKey, "id");
            this.id = timetableKey;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.builder("Fetch(id=");
            sb.append(this.id);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fetch)) {
                return false;
            }
            return Intrinsics.areEqual(this.id, ((Fetch) obj).id);
        }

        @Override
        public final int hashCode() {
            return this.id.hashCode();
        }
    }

    public static final class Fetched extends PublicUserFetch {
        public final TimetableKey id;
        public final ArrayList<PublicUser> users;
        public final UserListKind userType;
        public final Paging paging;

        /**
         * Only id and userType are checked; users and paging may be null, and equals and hashCode
         * both handle a null value for either.
         */
        public Fetched(TimetableKey timetableKey, ArrayList<PublicUser> arrayList, UserListKind userListKind, Paging paging2) {
            Intrinsics.checkNotNullParameter(timetableKey, "id");
            Intrinsics.checkNotNullParameter(userListKind, "userType");
            this.id = timetableKey;
            this.users = arrayList;
            this.userType = userListKind;
            this.paging = paging2;
        }

        @Override
        public final int hashCode() {
            int hash = StringBuilders.hashWith(this.users, this.id.hashCode() * 31, 31);
            Paging paging2 = this.paging;
            // Folds users into the id's hash with hashWith, adds userType's hash, multiplies by
            // 31, then adds paging's hash, or 0 when paging is null; keep these fields in step
            // with those compared in equals.
            return (this.userType.hashCode() + hash) * 31 + (paging2 == null ? 0 : paging2.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.builder("Fetched(id=");
            sb.append(this.id);
            sb.append(", users=");
            sb.append(this.users);
            sb.append(", userType=");
            sb.append(this.userType);
            sb.append(", paging=");
            sb.append(this.paging);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fetched)) {
                return false;
            }
            Fetched fetched = (Fetched) obj;
            // userType is compared by reference, while the other three fields go through areEqual,
            // which also accepts nulls.
            if (!Intrinsics.areEqual(this.id, fetched.id) || !Intrinsics.areEqual(this.users, fetched.users) || this.userType != fetched.userType || !Intrinsics.areEqual(this.paging, fetched.paging)) {
                return false;
            }
            return true;
        }
    }

    public static final class FailedToFetch extends PublicUserFetch {
        public final TimetableKey id;
        public final Throwable error;

        public FailedToFetch(TimetableKey timetableKey, Throwable error) {
            // Unlike the other variants, this one does not check id, so a failure can carry no
            // key; equals and hashCode both allow a null id.
            Intrinsics.checkNotNullParameter(error, "error");
            this.id = timetableKey;
            this.error = error;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.builder("FailedToFetch(id=");
            sb.append(this.id);
            sb.append(", error=");
            return BackgroundBindingAdapter.appendAndBuild(sb, this.error, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedToFetch)) {
                return false;
            }
            FailedToFetch failedToFetch = (FailedToFetch) obj;
            // Throwable does not override equals, so two failures are equal only when they hold
            // the same exception object, even if their messages match.
            if (!Intrinsics.areEqual(this.id, failedToFetch.id) || !Intrinsics.areEqual(this.error, failedToFetch.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // With an id hash of 7 and an error hash of 100 this gives 100 + 7 * 31 = 317; with a
            // null id it gives just 100.
            return this.error.hashCode() + ((this.id == null ? 0 : this.id.hashCode()) * 31);
        }
    }

    public static final class Fetching extends PublicUserFetch {
        public final TimetableKey id;

        public Fetching(TimetableKey timetableKey) {
            Intrinsics.checkNotNullParameter(timetableKey, "id");
            this.id = timetableKey;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.builder("Fetching(id=");
            sb.append(this.id);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Fetching)) {
                return false;
            }
            return Intrinsics.areEqual(this.id, ((Fetching) obj).id);
        }

        @Override
        public final int hashCode() {
            return this.id.hashCode();
        }
    }

    public static final class FetchNext extends PublicUserFetch {
        public final TimetableKey id;

        public FetchNext(TimetableKey timetableKey) {
            Intrinsics.checkNotNullParameter(timetableKey, "id");
            this.id = timetableKey;
        }

        @Override
        public final String toString() {
            StringBuilder sb = StringBuilders.builder("FetchNext(id=");
            sb.append(this.id);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchNext)) {
                return false;
            }
            return Intrinsics.areEqual(this.id, ((FetchNext) obj).id);
        }

        @Override
        public final int hashCode() {
            return this.id.hashCode();
        }
    }
}
