/*
 * Reusable shared statement that empties the festival_dates table; callers acquire it, execute it
 * and release it.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FestivalDateDeleteStatement extends SharedSQLiteStatement {
    public FestivalDateDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM festival_dates";
    }
}
