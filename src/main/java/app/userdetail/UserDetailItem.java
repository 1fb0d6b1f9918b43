/*
 * Defines the rows of the user detail list as four kinds of item. HeaderItem carries the user and
 * ArtistItem a lineup entry; both compare and hash by that single field, so two instances holding
 * equal values count as the same row. EditButtonItem and ArtistHeaderItem carry nothing and are
 * used through their INSTANCE singletons, keeping Object's identity equality.
 */
package app.userdetail;

import app.state.LineupItem;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.PublicUser;

/**
 * The adapter's getItemViewType accepts only these four nested classes; any other subclass makes
 * it throw.
 */
public abstract class UserDetailItem {

    public static final class HeaderItem extends UserDetailItem {
        public final PublicUser user;
        public HeaderItem(PublicUser user) {
            this.user = user;
        }
        @Override
        public final String toString() {
            return "Header(user=" + this.user + ')';
        }
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserDetailItem.HeaderItem)) {
                return false;
            }
            UserDetailItem.HeaderItem that = (UserDetailItem.HeaderItem) other;
            if (!Intrinsics.areEqual(this.user, that.user)) {
                return false;
            }
            return true;
        }
        @Override
        public final int hashCode() {
            // The hash depends only on user, matching equals.
            return this.user.hashCode();
        }
    }


    public static final class EditButtonItem extends UserDetailItem {
        public static final UserDetailItem.EditButtonItem INSTANCE = new UserDetailItem.EditButtonItem();
    }


    public static final class ArtistHeaderItem extends UserDetailItem {
        public static final UserDetailItem.ArtistHeaderItem INSTANCE = new UserDetailItem.ArtistHeaderItem();
    }


    public static final class ArtistItem extends UserDetailItem {
        public final LineupItem value;
        public ArtistItem(LineupItem value) {
            // A null value is rejected here, so hashCode and the adapter's bind read value without
            // a further check.
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }
        @Override
        public final String toString() {
            return "ArtistItem(value=" + this.value + ')';
        }
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UserDetailItem.ArtistItem)) {
                return false;
            }
            UserDetailItem.ArtistItem that = (UserDetailItem.ArtistItem) other;
            if (!Intrinsics.areEqual(this.value, that.value)) {
                return false;
            }
            return true;
        }
        @Override
        public final int hashCode() {
            return this.value.hashCode();
        }
    }
}
