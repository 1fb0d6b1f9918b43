/*
 * Holds a spot record: its owner's user id, name, editable title and description, location,
 * timestamps and a deleted flag. It travels as a Parcelable and serves as a Schedulable through
 * getDate and isActive. writeToParcel fixes the parcel field order, and UserSpotCreator reads the
 * fields back in the same order. loadBitmap fetches the spot's image by name from the user spot
 * store kept in the app state of the Context's store. The static bitmap fields and caches are
 * shared by every instance.
 */
package app.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.action.AppState;
import app.effects.Schedulable;
import app.store.StoreRegistry;
import app.store.UserSpotStore;
import com.solbevia.fespli.model.Location;
import kotlin.jvm.internal.Intrinsics;
import store.StateStore;
import util.ViewUtils;

import java.util.Date;
import java.util.HashMap;

public final class UserSpot implements Schedulable, Parcelable {
    public static final Parcelable.Creator<UserSpot> CREATOR = new UserSpotCreator();
    public static final UserSpotCompanion Companion = new UserSpotCompanion();
    public static HashMap<String, Bitmap> iconCache = new HashMap<>();
    public static Bitmap markerFrame;
    public static Bitmap markerContent;
    public static HashMap<String, Bitmap> thumbnailCache = new HashMap<>();
    public final Date createdAt;
    public String description;
    public final int id;
    public final boolean isDeleted;
    public final Location location;
    public final String name;
    public String title;
    public final Date updatedAt;
    public final String userId;

    public static final class UserSpotCreator implements Creator<UserSpot> {
        @Override
        public final UserSpot createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The argument order must match writeToParcel: id, userId, name, title, description,
            // location, createdAt, updatedAt, and the deleted flag as an int where any non-zero
            // value means true. A null string read back for userId, name or title fails the
            // constructor's null checks.
            return new UserSpot(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), Location.CREATOR.createFromParcel(parcel), (Date) parcel.readSerializable(), (Date) parcel.readSerializable(), parcel.readInt() != 0);
        }

        @Override
        public final UserSpot[] newArray(int size) {
            return new UserSpot[size];
        }
    }

    public static final class UserSpotCompanion {}

    /** A copy with the same fields; title and description can then be changed on it alone. */
    public final UserSpot copy() {
        // The location and both Date objects are passed as the same references, not copied, so the
        // copy and the original share them.
        return new UserSpot(id, userId, name, title, description, location, createdAt, updatedAt, isDeleted);
    }

    /**
     * description is the only field allowed to be null; all other object fields are checked here.
     */
    public UserSpot(int id, String userId, String name, String title, String description, Location location, Date createdAt, Date updatedAt, boolean isDeleted) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.title = title;
        this.description = description;
        this.location = location;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.isDeleted = isDeleted;
    }

    /**
     * Returns name, not the title field; read title directly for the editable title.
     */
    public final String getTitle() {
        return this.name;
    }

    @Override
    public final Date getDate() {
        // The Schedulable date is the last update time, not the creation time.
        return this.updatedAt;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns the isDeleted flag as it stands.
     */
    @Override
    public final boolean isActive() {
        return this.isDeleted;
    }

    /**
     * Follows store, state, store registry and user spot store in turn, and returns null at the
     * first missing link. The image is looked up by the spot's name.
     */
    public final Bitmap loadBitmap(Context context) {
        StateStore storeState = ViewUtils.getStore(context);
        if (storeState != null) {
            AppState appState = (AppState) storeState.state;
            if (appState != null) {
                StoreRegistry storeRegistry = appState.stores;
                if (storeRegistry != null) {
                    UserSpotStore userSpotStore = storeRegistry.userSpotStore;
                    if (userSpotStore != null) {
                        return userSpotStore.loadUserSpotImage(context, this.name);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.id);
        out.writeString(this.userId);
        out.writeString(this.name);
        out.writeString(this.title);
        out.writeString(this.description);
        // The location writes itself in place between description and createdAt; the creator reads
        // it back with Location.CREATOR at the same point.
        this.location.writeToParcel(out, flags);
        // The dates go through Java serialization, and the creator casts them back to Date.
        out.writeSerializable(this.createdAt);
        out.writeSerializable(this.updatedAt);
        // The boolean is stored as 1 or 0, since the creator reads it as an int.
        out.writeInt(this.isDeleted ? 1 : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserSpot)) {
            return false;
        }
        UserSpot userSpot = (UserSpot) other;
        if (this.id != userSpot.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, userSpot.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, userSpot.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, userSpot.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, userSpot.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, userSpot.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, userSpot.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, userSpot.updatedAt)) {
            return false;
        }
        return this.isDeleted == userSpot.isDeleted;
    }

    @Override
    public final String toString() {
        int id = this.id;
        String userId = this.userId;
        String name = this.name;
        String title = this.title;
        String description = this.description;
        Location location = this.location;
        Date createdAt = this.createdAt;
        Date updatedAt = this.updatedAt;
        boolean isDeleted = this.isDeleted;
        return "UserSpot(id=" + id + ", userId=" + userId + ", name=" + name + ", title=" + title + ", description=" + description + ", location=" + location + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", isDeleted=" + isDeleted + ')';
    }

    @Override
    public final int hashCode() {
        // Each field in declaration order is folded in as running total times 31 plus the field
        // hash. Only description may be null and then adds 0.
        int i = Integer.hashCode(this.id) * 31;
        int i1 = (this.userId.hashCode() + i) * 31;
        int i2 = (this.name.hashCode() + i1) * 31;
        int i3 = (this.title.hashCode() + i2) * 31;
        int i4 = (i3 + (this.description == null ? 0 : this.description.hashCode())) * 31;
        int i5 = (this.location.hashCode() + i4) * 31;
        int i6 = (this.createdAt.hashCode() + i5) * 31;
        int i7 = (this.updatedAt.hashCode() + i6) * 31;
        int deleted = this.isDeleted ? 1 : 0;
        // The conditional yields the flag itself, so a deleted spot adds 1 to the last step.
        return i7 + (deleted != 0 ? 1 : deleted);
    }
}
