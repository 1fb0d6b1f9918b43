/*
 * Deletes one my_spots row per entity it is given, matching on id only; Room's deletion adapter
 * runs this statement once per MySpot.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.MySpot;

public final class MySpotDeleteStatement extends EntityDeletionOrUpdateAdapter {
    public MySpotDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
        // Only the id is bound, filling the single placeholder of the DELETE.
        supportSQLiteStatement.bindLong(1, (long) ((MySpot) object).id);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `my_spots` WHERE `id` = ?";
    }
}
