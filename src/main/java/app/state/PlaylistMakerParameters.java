/*
 * Holds the settings for building a playlist: name, optional image, timetable target, date and
 * stage selections, a per-artist track limit, sort order and description. The settings can be
 * written to a Parcel and rebuilt from it. accepts reports whether a selectable option matches the
 * current settings. observeTracks filters and sorts database timetable rows into a list of artist
 * ids. Companion.createDefault builds the starting settings from saved values and resources, and
 * writeToParcel and ParcelCreator must keep the same field order.
 */
package app.state;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Image;
import com.quarizo.fes.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

public final class PlaylistMakerParameters implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<PlaylistMakerParameters> CREATOR = new ParcelCreator();

    @NotNull
    public String name;
    @Nullable
    public Image image;
    @NotNull
    public TimetableTarget target;
    /**
     * Either all dates or a set of date ids; accepts and artistIds branch on the subclass.
     */
    @NotNull
    public DateSelection date;
    /**
     * Either all stages or a set of stage ids, branched on the same way as date.
     */
    @NotNull
    public StageSource stage;
    @NotNull
    public ArtistTrackLimit numberOfTracksPerArtist;
    @NotNull
    public SortOrder order;
    @NotNull
    public String description;

    /**
     * Enum choices match only when identical to the stored value. Date and stage choices pair up
     * by kind: the all-option matches only an all-selection, and a named option matches only when
     * its id is in the selected set. Any other pairing, or an unrelated Choice type, returns
     * false. For example, with date = SelectedDates{ids=[2, 3]}, a NamedDateItem with dateId 3
     * returns true, while AllDateItem returns false.
     */
    public final boolean accepts(@NotNull Choice choice) {
        Intrinsics.checkNotNullParameter(choice, "choice");

        boolean z = choice instanceof TimetableTarget;
        boolean ret = true;
        if (z) {
            if ((TimetableTarget) choice == target) {
                return ret;
            }
        } else if (choice instanceof DateItem) {
            DateItem dateItem = (DateItem) choice;
            DateSelection dateSelection = date;
            if ((dateSelection instanceof DateSelection.AllDates)
                    && ((dateItem instanceof DateItem.AllDateItem))) {
                return ret;
            }

            if ((dateSelection instanceof DateSelection.SelectedDates)
                    && ((dateItem instanceof DateItem.NamedDateItem))) {
                return ((DateSelection.SelectedDates) dateSelection).ids.contains(((DateItem.NamedDateItem) dateItem).dateId);
            }

        } else if (choice instanceof PlaylistStage) {
            PlaylistStage playlistStage = (PlaylistStage) choice;
            StageSource stageSource = stage;
            if ((stageSource instanceof StageSource.AllStages)
                    && ((playlistStage instanceof PlaylistStage.AllStage))) {
                return ret;
            }
            if ((stageSource instanceof StageSource.StageIds)
                    && ((playlistStage instanceof PlaylistStage.NamedStage))) {
                return ((StageSource.StageIds) stageSource).ids.contains(((PlaylistStage.NamedStage) playlistStage).stageId);
            }

        } else if (choice instanceof ArtistTrackLimit) {
            if ((ArtistTrackLimit) choice == numberOfTracksPerArtist) {
                return ret;
            }
        } else if (choice instanceof SortOrder) {
            if ((SortOrder) choice == order) {
                return ret;
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PlaylistMakerParameters(name=");
        sb.append(name);
        sb.append(", image=");
        sb.append(image);
        sb.append(", target=");
        sb.append(target);
        sb.append(", date=");
        sb.append(date);
        sb.append(", stage=");
        sb.append(stage);
        sb.append(", numberOfTracksPerArtist=");
        sb.append(numberOfTracksPerArtist);
        sb.append(", order=");
        sb.append(order);
        sb.append(", description=");
        sb.append(description);
        sb.append(')');
        return sb.toString();
    }

    public PlaylistMakerParameters(@NotNull String name, @Nullable Image image, @NotNull TimetableTarget target, @NotNull DateSelection date, @NotNull StageSource stage, @NotNull ArtistTrackLimit numberOfTracksPerArtist, @NotNull SortOrder order, @NotNull String description) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(numberOfTracksPerArtist, "numberOfTracksPerArtist");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(description, "description");
        this.name = name;
        this.image = image;
        this.target = target;
        this.date = date;
        this.stage = stage;
        this.numberOfTracksPerArtist = numberOfTracksPerArtist;
        this.order = order;
        this.description = description;
    }

    @NotNull
    public final Observable<ArrayList<Integer>> observeTracks(@NotNull AppDatabase db, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(db, "db");

        // The lambda runs on every subscription, so each subscriber triggers a fresh database read
        // on its subscribing thread. It emits one list and then completes, and an exception thrown
        // by artistIds reaches the emitter as onError.
        final io.reactivex.rxjava3.core.ObservableOnSubscribe<ArrayList<Integer>> source = emitter -> { emitter.onNext(artistIds(db)); emitter.onComplete(); };

        return new ObservableCreate<>(source);
    }

    /** Default parameters; saved name and image win over the built-in ones. */
    @NotNull
    public static PlaylistMakerParameters create(@NotNull Context context) {
        return Companion.createDefault(context);
    }

    /**
     * Ids of the artists whose timetable slots match target, date and stage, each once, in the
     * chosen order: by slot start (no start last) or by artist name.
     */
    private ArrayList<Integer> artistIds(AppDatabase db) {
        ArrayList<entity.Timetable> slots = new ArrayList<>();
        // Each slot must pass all three filters. MY_TIMETABLE keeps only liked slots,
        // SelectedDates keeps slots whose festivalDateId is listed, and StageIds keeps slots whose
        // stageId is listed; other target, date and stage values let every slot through.
        for (entity.Timetable slot : db.timetableDao().getAllTimetables()) {
            if (target == TimetableTarget.MY_TIMETABLE && !slot.isLiked) continue;
            if (date instanceof DateSelection.SelectedDates && !((DateSelection.SelectedDates) date).ids.contains(slot.festivalDateId)) continue;
            if (stage instanceof StageSource.StageIds && !((StageSource.StageIds) stage).ids.contains(slot.stageId)) continue;
            slots.add(slot);
        }
        if (order == SortOrder.ARTIST_NAME) {
            // Maps artist id to name for sorting. A slot whose artist has no entry sorts under the
            // text "null" through String.valueOf.
            final java.util.HashMap<Integer, String> names = new java.util.HashMap<>();
            for (entity.ArtistEntity artist : db.artistDao().getAll()) {
                names.put(artist.id, artist.name);
            }
            // Uses case-sensitive natural String order. Ties keep the DAO order because List.sort
            // is stable.
            slots.sort(java.util.Comparator.comparing((entity.Timetable slot) -> String.valueOf(names.get(slot.artistId))));
        } else {
            slots.sort(java.util.Comparator.comparing((entity.Timetable slot) -> slot.startAt, java.util.Comparator.nullsLast(java.util.Comparator.<java.util.Date>naturalOrder())));
        }
        // LinkedHashSet keeps each artist at its first position: slots A 10:00, B 11:00, A 12:00
        // give [A, B].
        java.util.LinkedHashSet<Integer> ids = new java.util.LinkedHashSet<>();
        for (entity.Timetable slot : slots) {
            ids.add(slot.artistId);
        }
        return new ArrayList<>(ids);
    }

    public static final class Companion {
        @NotNull
        public final PlaylistMakerParameters createDefault(@NotNull Context context) {
            // null falls back to the resource string, which checkNotNullExpressionValue requires
            // to be non-null.
            String string = ViewUtils.readString(context, "playlist_maker_playlist_name");
            if (string == null) {
                string = context.getString(R.string.playlist_maker_playlist_name);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…list_maker_playlist_name)");
            }

            // With no saved image, image stays null, which the constructor allows.
            Image image = ViewUtils.readImage(context, "playlist_maker_playlist_image");
            // Remaining defaults: target ALL, all dates, all stages, the ONE track limit, START_AT
            // order and an empty description.
            return new PlaylistMakerParameters(string,
                    image,
                    TimetableTarget.ALL,
                    DateSelection.AllDates.instance,
                    StageSource.AllStages.INSTANCE,
                    ArtistTrackLimit.ONE,
                    SortOrder.START_AT,
                    ""
            );
        }
    }

    @Override
    public final int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaylistMakerParameters)) return false;

        PlaylistMakerParameters params = (PlaylistMakerParameters) o;

        if (!Intrinsics.areEqual(name, params.name)) return false;
        if (!Intrinsics.areEqual(image, params.image)) return false;
        // Enum fields compare by identity; the other fields compare through equals.
        if (target != params.target) return false;
        if (!Intrinsics.areEqual(date, params.date)) return false;
        if (!Intrinsics.areEqual(stage, params.stage)) return false;
        if (numberOfTracksPerArtist != params.numberOfTracksPerArtist) return false;
        if (order != params.order) return false;
        if (!Intrinsics.areEqual(description, params.description)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes all eight fields with the multiplier 31, counting a null image as 0, to stay
        // consistent with equals.
        int hash = name.hashCode() * 31;
        hash += image == null ? 0 : image.hashCode();
        hash = hash * 31 + target.hashCode();
        hash = hash * 31 + date.hashCode();
        hash = hash * 31 + stage.hashCode();
        hash = hash * 31 + numberOfTracksPerArtist.hashCode();
        hash = hash * 31 + order.hashCode();
        hash = hash * 31 + description.hashCode();
        return hash;
    }

    public static final class ParcelCreator implements Parcelable.Creator<PlaylistMakerParameters> {
        @Override
        public final PlaylistMakerParameters createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads fields in exactly writeToParcel's order, and an int flag of 0 means no image
            // follows. valueOf throws if an enum name is unknown, and date and stage are restored
            // with this class's loader.
            return new PlaylistMakerParameters(
                    parcel.readString(),
                    (Image) (parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel)),
                    TimetableTarget.valueOf(parcel.readString()),
                    (DateSelection) parcel.readParcelable(PlaylistMakerParameters.class.getClassLoader()),
                    (StageSource) parcel.readParcelable(PlaylistMakerParameters.class.getClassLoader()),
                    ArtistTrackLimit.valueOf(parcel.readString()),
                    SortOrder.valueOf(parcel.readString()),
                    parcel.readString());
        }

        @Override
        public final PlaylistMakerParameters[] newArray(int size) {
            return new PlaylistMakerParameters[size];
        }
    }

    @Override
    public final void writeToParcel(@NotNull Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(name);
        Image image = this.image;

        // The 0/1 flag tells createFromParcel whether Image data follows.
        if (image == null) out.writeInt(0);
        else {
            out.writeInt(1);
            image.writeToParcel(out, i);
        }

        // Enums are stored by name(), so renaming a constant breaks the reading of parcels written
        // with the old name.
        out.writeString(target.name());
        out.writeParcelable(this.date, i);
        out.writeParcelable(stage, i);
        out.writeString(numberOfTracksPerArtist.name());
        out.writeString(order.name());
        out.writeString(description);
    }
}
