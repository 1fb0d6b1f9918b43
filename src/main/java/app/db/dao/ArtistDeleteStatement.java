/*
 * Reusable shared statement that deletes every row of the artists table, lent out through acquire
 * and release.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ArtistDeleteStatement extends SharedSQLiteStatement {
    public ArtistDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM artists";
    }
}
