/*
 * Persists MySpot rows in my_spots through Room. Inserts store the liked flag as 1 or 0 and both
 * dates as Long timestamps from dateConverter. The two queries map rows back the same way: one
 * reads the whole table, the other only rows whose updated_at is at or after a given value.
 * Deletion removes just the spots passed in, matched by id, through MySpotDeleteStatement. Inserts
 * and deletes each run in one transaction per call that commits only when every element succeeds.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.MySpot;
import util.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MySpotDaoImpl implements MySpotDao {
    public final RoomDatabase database;

    /**
     * Shared by the insert binding and both queries, so the timestamp format written is the one
     * read back.
     */
    public final DateConverter dateConverter = new DateConverter();
    public final EntityInsertionAdapter<MySpot> insertionAdapter;
    /**
     * Deletes by id only; the other MySpot fields play no part in deletion.
     */
    public final MySpotDeleteStatement deletionAdapter;

    public MySpotDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                MySpot mySpot = (MySpot) object;
                supportSQLiteStatement.bindLong(1, (long) mySpot.id);
                // The boolean is stored as an integer: true is 1 and false is 0.
                supportSQLiteStatement.bindLong(2, (long) (mySpot.isLiked ? 1 : 0));
                // A date the converter turns into null is stored as SQL NULL.
                Long createdAt = dateConverter.toTimestamp(mySpot.createdAt);
                if (createdAt == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, createdAt.longValue());
                }
                Long updatedAt = dateConverter.toTimestamp(mySpot.updatedAt);
                if (updatedAt == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, updatedAt.longValue());
                }
            }

            @Override
            public String createQuery() {
                // A conflict on a unique or primary key replaces the stored row, so saving a spot
                // again overwrites its liked flag and dates.
                return "INSERT OR REPLACE INTO `my_spots` (`id`,`is_liked`,`created_at`,`updated_at`) VALUES (?,?,?,?)";
            }
        };
        this.deletionAdapter = new MySpotDeleteStatement(roomDatabase);
    }

    @Override
    public void insertAll(MySpot... mySpotArr) {
        this.database.assertNotSuspendingTransaction();
        // A failing insert skips setTransactionSuccessful, so the whole batch rolls back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(mySpotArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll(MySpot... mySpotArr) {
        this.database.assertNotSuspendingTransaction();
        // The transaction makes the batch all-or-nothing: a failure on any spot rolls back the
        // deletes already done in this call.
        this.database.beginTransaction();
        try {
            // handleMultiple binds and runs the id DELETE once per spot. Spots not in the table
            // change nothing, and an empty array deletes nothing but still commits.
            this.deletionAdapter.handleMultiple(mySpotArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<MySpot> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM my_spots", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            ArrayList<MySpot> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                boolean isLiked = false;
                // Any non-zero stored value reads as liked and only 0 reads as not liked; for
                // example, a stored 2 becomes true.
                if (cursor.getInt(isLikedIndex) != 0) {
                    isLiked = true;
                }
                Long updatedAtValue = null;
                // NULL date columns pass null to fromTimestamp.
                Long createdAtValue = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                Date createdAt = this.dateConverter.fromTimestamp(createdAtValue);
                if (!cursor.isNull(updatedAtIndex)) {
                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                }
                arrayList.add(new MySpot(id, isLiked, createdAt, this.dateConverter.fromTimestamp(updatedAtValue)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<MySpot> getUpdatedSince(long updatedSince) {
        // Inclusive lower bound on updated_at: a row whose updated_at equals updatedSince is
        // returned. Rows with NULL updated_at never match, since a comparison with NULL is not
        // true in SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM my_spots WHERE updated_at >= ?", 1);
        // updatedSince must be in the same units as the values dateConverter.toTimestamp writes,
        // otherwise the comparison does not line up with stored dates.
        query.bindLong(1, updatedSince);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            ArrayList<MySpot> arrayList = new ArrayList<>(cursor.getCount());
            // Row mapping is the same as in getAll.
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                boolean isLiked = false;
                if (cursor.getInt(isLikedIndex) != 0) {
                    isLiked = true;
                }
                Long updatedAtValue = null;
                Long createdAtValue = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                Date createdAt = this.dateConverter.fromTimestamp(createdAtValue);
                if (!cursor.isNull(updatedAtIndex)) {
                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                }
                arrayList.add(new MySpot(id, isLiked, createdAt, this.dateConverter.fromTimestamp(updatedAtValue)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
