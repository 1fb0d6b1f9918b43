/*
 * Reusable shared statement that removes every row from stage_categories; the category DAO
 * acquires, executes and releases it.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StageCategoryDeleteStatement extends SharedSQLiteStatement {
    public StageCategoryDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM stage_categories";
    }
}
