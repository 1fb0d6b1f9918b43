/*
 * Loads and stores StageCategoryEntity rows in stage_categories through Room. Inserts are
 * delegated to StageCategoryInsertAdapter. Reads rebuild each entity from ten named columns, and
 * deleteAll empties the table with the shared StageCategoryDeleteStatement. Inserts and the delete
 * each run inside a transaction that commits only on success.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.CategoryImage;
import entity.StageCategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps StageCategoryEntity to stage_categories, reading columns by name so their table order does not
 * matter.
 */
@SuppressWarnings("unchecked")
public final class StageCategoryDaoImpl implements StageCategoryDao {
    public final RoomDatabase database;
    /**
     * Binds entities for INSERT OR REPLACE; the column encoding it writes must match the decoding
     * in getAll.
     */
    public final StageCategoryInsertAdapter insertionAdapter;
    public final StageCategoryDeleteStatement deleteStatement;

    public StageCategoryDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        this.insertionAdapter = new StageCategoryInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        this.deleteStatement = new StageCategoryDeleteStatement(roomDatabase);
    }

    @Override
    public void insertAll(StageCategoryEntity... stageCategory2Array) {
        this.database.assertNotSuspendingTransaction();
        // All categories of one call commit together; if any insert throws, endTransaction rolls
        // back the whole batch.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(stageCategory2Array);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<StageCategoryEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stage_categories", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // getColumnIndexOrThrow throws if any of the ten columns is missing, before any row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int colorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "color_name");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_id");
            int unitedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "united");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            ArrayList<StageCategoryEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                // id and priority are read as plain ints, with no null check.
                int priority = cursor.getInt(priorityIndex);
                String noValue = null;
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String colorName = cursor.isNull(colorNameIndex) ? null : cursor.getString(colorNameIndex);
                // parent_id stays nullable: NULL becomes a null Integer rather than 0.
                Integer parentId = cursor.isNull(parentIdIndex) ? null : Integer.valueOf(cursor.getInt(parentIdIndex));
                // united has three states: NULL reads as null, 0 as false and any other number as
                // true, mirroring the 1, 0 or NULL the insert adapter writes.
                Integer unitedValue = cursor.isNull(unitedIndex) ? null : Integer.valueOf(cursor.getInt(unitedIndex));
                Boolean united = unitedValue == null ? null : Boolean.valueOf(unitedValue.intValue() != 0);
                // The image is null only when type, value, width and height are all NULL.
                // Otherwise a CategoryImage is built, and a NULL type or value stays null.
                CategoryImage categoryImage = (cursor.isNull(typeIndex) && cursor.isNull(valueIndex) && cursor.isNull(widthIndex) && cursor.isNull(heightIndex)) ? null : new CategoryImage(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(valueIndex) ? noValue : cursor.getString(valueIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex));
                arrayList.add(new StageCategoryEntity(id, priority, name, colorName, parentId, united, categoryImage));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, even when the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }
}
