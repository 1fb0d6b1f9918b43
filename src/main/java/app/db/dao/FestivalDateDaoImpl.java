/*
 * Persists FestivalDateEntity rows in festival_dates through Room. Inserts bind five positional
 * parameters and convert the start and finish dates to Long timestamps with dateConverter. Reads
 * turn those columns back into Date values through the same converter. Writes and the full-table
 * delete run in a transaction that commits only on success, and each pooled query or shared
 * statement is released in finally.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.FestivalDateEntity;
import util.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps FestivalDateEntity to festival_dates. Dates are stored as Long timestamps through dateConverter,
 * and columns are found by name.
 */
@SuppressWarnings("unchecked")
public final class FestivalDateDaoImpl implements FestivalDateDao {
    public final RoomDatabase database;

    /**
     * Used in both directions, so the stored number is whatever toTimestamp produces, and
     * fromTimestamp must accept it back.
     */
    public final DateConverter dateConverter;

    public final EntityInsertionAdapter<FestivalDateEntity> insertionAdapter;
    public final FestivalDateDeleteStatement deleteStatement;

    public FestivalDateDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.dateConverter = new DateConverter();
        this.database = roomDatabase;
        // Binds id, title, subtitle, start_at and finish_at to parameters 1 to 5, in the order of
        // the column list in createQuery.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                FestivalDateEntity festivalDate2 = (FestivalDateEntity) object;
                supportSQLiteStatement.bindLong(1, (long) festivalDate2.id);
                // Null text fields are bound as SQL NULL; only non-null values reach bindString.
                if (festivalDate2.title == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, festivalDate2.title);
                }
                if (festivalDate2.subtitle == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, festivalDate2.subtitle);
                }
                // Dates become Long timestamps; when the converter yields null, the column is
                // stored as SQL NULL.
                Long startAt = dateConverter.toTimestamp(festivalDate2.startAt);
                if (startAt == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, startAt.longValue());
                }
                Long finishAt = dateConverter.toTimestamp(festivalDate2.finishAt);
                if (finishAt == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, finishAt.longValue());
                }
            }

            @Override
            public String createQuery() {
                // A row that conflicts on a unique or primary key is replaced rather than
                // rejected.
                return "INSERT OR REPLACE INTO `festival_dates` (`id`,`title`,`subtitle`,`start_at`,`finish_at`) VALUES (?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.deleteStatement = new FestivalDateDeleteStatement(roomDatabase);
    }

    @Override
    public void insertAll(FestivalDateEntity... festivalDate2Array) {
        // Room guard against blocking calls made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // One transaction per batch: an exception from any insert skips setTransactionSuccessful,
        // so endTransaction rolls back every row of the call.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(festivalDate2Array);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<FestivalDateEntity> getAll() {
        // Pooled query, released in finally after the cursor closes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM festival_dates", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // Columns are located by name; a missing column makes getColumnIndexOrThrow throw
            // before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int startAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_at");
            int finishAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finish_at");
            ArrayList<FestivalDateEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(idIndex);
                String subtitle = null;
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                if (!cursor.isNull(subtitleIndex)) {
                    subtitle = cursor.getString(subtitleIndex);
                }
                Long finishAtValue = null;
                // A NULL start_at reaches fromTimestamp as null; otherwise the stored long is
                // boxed and converted.
                Long startAtValue = cursor.isNull(startAtIndex) ? null : Long.valueOf(cursor.getLong(startAtIndex));
                Date startAt = this.dateConverter.fromTimestamp(startAtValue);
                if (!cursor.isNull(finishAtIndex)) {
                    finishAtValue = Long.valueOf(cursor.getLong(finishAtIndex));
                }
                // finish_at goes through the same NULL check and conversion as start_at.
                arrayList.add(new FestivalDateEntity(id, title, subtitle, startAt, this.dateConverter.fromTimestamp(finishAtValue)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public FestivalDateEntity getById(int id) {
        FestivalDateEntity festivalDate2;
        // At most one row is returned for this id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from festival_dates where id = ? LIMIT 1", 1);
        query.bindLong(1, (long) id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int startAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_at");
            int finishAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finish_at");
            // With no matching row, moveToFirst is false and the method returns null.
            if (cursor.moveToFirst()) {
                // Same column-to-field mapping as getAll, including null passed to fromTimestamp
                // for NULL dates, written as one constructor call.
                festivalDate2 = new FestivalDateEntity(cursor.getInt(idIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex), this.dateConverter.fromTimestamp(cursor.isNull(startAtIndex) ? null : Long.valueOf(cursor.getLong(startAtIndex))), this.dateConverter.fromTimestamp(cursor.isNull(finishAtIndex) ? null : Long.valueOf(cursor.getLong(finishAtIndex))));
            } else {
                festivalDate2 = null;
            }
            return festivalDate2;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction and handed back in finally after
        // endTransaction, even if the delete throws.
        this.database.assertNotSuspendingTransaction();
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
