/*
 * Models the stage choices offered when building a playlist: one shared choice that stands for
 * every stage, and one named choice per stored stage. label turns each choice into display text,
 * taking the all-stages text from a string resource looked up by name and showing a named stage's
 * own name. listFrom reads the stages from the database and puts the all-stages choice at the head
 * of the list.
 */
package app.state;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import unnamed.Helpers;
import unnamed.StringBuilders;
import util.ViewUtils;

public abstract class PlaylistStage implements Choice {

    @Override // app.state.Choice
    public final String label(Context context) {
        // Only these two subclasses are handled; any other subclass reaches the throw below.
        if (this instanceof AllStage) {
            return ViewUtils.getStringByName(context, "playlist_maker_stage_all");
        }
        if (this instanceof NamedStage) {
            return ((NamedStage) this).name;
        }
        throw new NoWhenBranchMatchedException();
    }

    /** The "all stages" choice first, then one choice per stored stage. */
    public static java.util.ArrayList<PlaylistStage> listFrom(com.solbevia.fespli.data.AppDatabase database) {
        java.util.ArrayList<PlaylistStage> items = new java.util.ArrayList<>();
        items.add(AllStage.INSTANCE);
        // Stages keep the order returned by the DAO, and the database must not be null.
        for (entity.StageEntity stage : database.stageDao().getAll()) {
            items.add(new NamedStage(stage.id, stage.name));
        }
        return items;
    }

    /**
     * A single shared instance; it has no equals override, so it is compared by identity.
     */
    public static final class AllStage extends PlaylistStage {
        public static final AllStage INSTANCE = new AllStage();
    }

    /**
     * Two named stages are equal only when both id and name match, so the same id under another
     * name counts as a different choice.
     */
    public static final class NamedStage extends PlaylistStage {
        public int stageId;
        public String name;

        public NamedStage(int stageId, String name) {
            super();
            // A null name is rejected here, which lets hashCode call name.hashCode() directly.
            Intrinsics.checkNotNullParameter(name, "name");
            this.stageId = stageId;
            this.name = name;
        }

        @Override
        public final String toString() {
            return Helpers.appendAndClose(StringBuilders.newBuilder("Stage(stageId=").append(stageId).append(", name="), name, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NamedStage)) return false;
            NamedStage stage = (NamedStage) o;
            if (stageId != stage.stageId) return false;
            if (!Intrinsics.areEqual(name, stage.name)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return (Integer.hashCode(stageId) * 31) + name.hashCode();
        }
    }
}
