/*
 * Describes a playlist to work from as a Parcelable value: either a Spotify playlist with string
 * ids, or an Apple Music library playlist with PartialResourceData entries. Each subclass writes
 * its playlist and then its id list, and its CREATOR reads them back in that same order, so
 * writeToParcel and createFromParcel must change together. Equality and hashing cover both fields.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.model.AppleMusicLibraryPlaylist;
import com.solbevia.fespli.model.SpotifyPlaylist;

import java.util.ArrayList;
import java.util.Iterator;

import format.BatchQuantityFormatter;
import kotlin.jvm.internal.Intrinsics;
import format.BatchQuantityFormatter;
import unnamed.StringBuilders;

public abstract class PlaylistSource implements Parcelable {

    public static final class SpotifySource extends PlaylistSource {

        /**
         * Rebuilds a SpotifySource by reading the playlist with SpotifyPlaylist.CREATOR and then
         * the string list, mirroring writeToParcel.
         */
        public static final Parcelable.Creator<SpotifySource> CREATOR = new Parcelable.Creator<SpotifySource>() {

            @Override
            public final SpotifySource createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new SpotifySource(SpotifyPlaylist.CREATOR.createFromParcel(parcel), parcel.createStringArrayList());
            }

            @Override
            public final SpotifySource[] newArray(int length) {
                return new SpotifySource[length];
            }
        };
        public SpotifyPlaylist playlist;
        /**
         * Both fields are public and mutable, and equals and hashCode use their current values.
         * Changing them while the object sits in a hash-based collection therefore breaks lookups.
         */
        public ArrayList<String> ids;

        public SpotifySource(SpotifyPlaylist spotifyPlaylist, ArrayList<String> arrayList) {
            Intrinsics.checkNotNullParameter(spotifyPlaylist, "playlist");
            Intrinsics.checkNotNullParameter(arrayList, "ids");
            this.playlist = spotifyPlaylist;
            this.ids = arrayList;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.startBuilder("Spotify(playlist=");
            sb.append(this.playlist);
            sb.append(", ids=");
            return StringBuilders.appendListAndClose(sb, this.ids, ')');
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SpotifySource)) {
                return false;
            }
            SpotifySource spotifySource = (SpotifySource) obj;
            if (!Intrinsics.areEqual(this.playlist, spotifySource.playlist) || !Intrinsics.areEqual(this.ids, spotifySource.ids)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Combines the playlist and ids hashes with the multiply-by-31 scheme, matching the
            // fields that equals compares.
            return this.ids.hashCode() + (this.playlist.hashCode() * 31);
        }

        /**
         * Returns 0 because no special objects such as file descriptors are written.
         */
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes the playlist first and the ids second; createFromParcel depends on this order.
         */
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            this.playlist.writeToParcel(parcel, i);
            parcel.writeStringList(this.ids);
        }
    }

    public static final class AppleMusicSource extends PlaylistSource {

        public static final Parcelable.Creator<AppleMusicSource> CREATOR = new Parcelable.Creator<AppleMusicSource>() {

            @Override
            public final AppleMusicSource createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the playlist first, because writeToParcel writes it first.
                AppleMusicLibraryPlaylist playlist = AppleMusicLibraryPlaylist.CREATOR.createFromParcel(parcel);
                // The element count comes before the elements and the list is presized to it; a
                // negative count makes the ArrayList constructor throw IllegalArgumentException.
                int readInt = parcel.readInt();
                ArrayList<PartialResourceData> arrayList = new ArrayList<>(readInt);
                // each step reads one element into the list and returns the next index
                for (int i = 0; i != readInt; i = BatchQuantityFormatter.readItem(PartialResourceData.CREATOR, parcel, arrayList, i, 1)) {
                }
                // With a count of 0 the loop never runs and ids is empty.
                return new AppleMusicSource(playlist, arrayList);
            }

            @Override
            public final AppleMusicSource[] newArray(int length) {
                return new AppleMusicSource[length];
            }
        };
        public AppleMusicLibraryPlaylist playlist;
        /**
         * Each PartialResourceData is written with its own writeToParcel and read back with its
         * CREATOR.
         */
        public ArrayList<PartialResourceData> ids;

        public AppleMusicSource(AppleMusicLibraryPlaylist appleMusicLibraryPlaylist, ArrayList<PartialResourceData> arrayList) {
            Intrinsics.checkNotNullParameter(appleMusicLibraryPlaylist, "playlist");
            Intrinsics.checkNotNullParameter(arrayList, "ids");
            this.playlist = appleMusicLibraryPlaylist;
            this.ids = arrayList;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.startBuilder("AppleMusic(playlist=");
            sb.append(this.playlist);
            sb.append(", ids=");
            return StringBuilders.appendListAndClose(sb, this.ids, ')');
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AppleMusicSource)) {
                return false;
            }
            AppleMusicSource appleMusicSource = (AppleMusicSource) obj;
            if (!Intrinsics.areEqual(this.playlist, appleMusicSource.playlist) || !Intrinsics.areEqual(this.ids, appleMusicSource.ids)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.ids.hashCode() + (this.playlist.hashCode() * 31);
        }

        public final int describeContents() {
            return 0;
        }

        /**
         * Writes the playlist, then hands ids to writeCountAndIterator and writes each element it
         * yields with the same flags, the layout that createFromParcel reads.
         */
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            this.playlist.writeToParcel(parcel, i);
            Iterator it = BatchQuantityFormatter.writeCountAndIterator(this.ids, parcel);
            while (it.hasNext()) {
                ((PartialResourceData) it.next()).writeToParcel(parcel, i);
            }
        }
    }
}
