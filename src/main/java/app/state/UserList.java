/*
 * Tracks two paged user lists, followees and users, together with their paging state. Both paging
 * fields start null and are public and mutable, and nextPage reads whatever was last stored in
 * them. It uses them to pick which list and which page to request next, finishing followees before
 * moving on to users.
 */
package app.state;

import com.solbevia.fespli.api.Paging;
import com.solbevia.fespli.model.PublicUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class UserList {
    public static final Companion Companion = new Companion();

    @Nullable
    public Paging followeesPaging;
    @Nullable
    public Paging usersPaging;
    @NotNull
    public final ArrayList<PublicUser> followees;
    @NotNull
    public final ArrayList<PublicUser> users;

    // Next page to load: followees first, then users; null when both are exhausted.
    @Nullable
    public final Pair<UserListKind, Integer> nextPage() {
        UserListKind users = UserListKind.USERS;
        UserListKind followees = UserListKind.FOLLOWEES;

        // A null paging means that list has no page yet, so its page 1 comes next. Otherwise a
        // further page exists only while currentPage is below totalPages: followees at page 1 of 3
        // give (FOLLOWEES, 2), while at 3 of 3 the check moves on to users.
        Paging pagingO = followeesPaging;
        if (pagingO == null) return new Pair<>(followees, 1);
        Paging paging = pagingO;

        Integer i = null;
        int currentPage = paging.currentPage;
        if (currentPage < paging.totalPages) i = currentPage + 1;
        if (i != null) return new Pair<>(followees, i);

        // Users are reached only after followees are exhausted. A null usersPaging gives (USERS,
        // 1), and a currentPage at or past totalPages ends with null.
        pagingO = usersPaging;
        if (pagingO == null) return new Pair<>(users, 1);
        paging = pagingO;

        i = null;
        currentPage = paging.currentPage;
        if (currentPage < paging.totalPages) i = currentPage + 1;
        if (i != null) return new Pair<>(users, i);

        return null;
    }

    @Override
    public final int hashCode() {
        // Hashes followees, users and then both pagings with the multiplier 31, counting a null
        // paging as 0, over the same fields that equals compares.
        int h = followees.hashCode() * 31;
        h += users.hashCode();
        h *= 31;
        Paging paging = followeesPaging;
        h += paging == null ? 0 : paging.hashCode();
        h *= 31;
        paging = usersPaging;
        h += paging == null ? 0 : paging.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UserList(followees=");
        sb.append(followees);
        sb.append(", users=");
        sb.append(users);
        sb.append(", followeesPaging=");
        sb.append(followeesPaging);
        sb.append(", usersPaging=");
        sb.append(usersPaging);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Stores the given lists as they are, without copying, and leaves both pagings null.
     */
    public UserList(ArrayList<PublicUser> followees, ArrayList<PublicUser> users) {
        this.followees = followees;
        this.users = users;
        this.followeesPaging = null;
        this.usersPaging = null;
    }

    public static final class Companion {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserList)) return false;

        UserList userList = (UserList) o;

        if (!Intrinsics.areEqual(followees, userList.followees)) return false;
        if (!Intrinsics.areEqual(users, userList.users)) return false;
        if (!Intrinsics.areEqual(followeesPaging, userList.followeesPaging)) return false;
        if (!Intrinsics.areEqual(usersPaging, userList.usersPaging)) return false;

        return true;
    }
}
