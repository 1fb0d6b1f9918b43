/*
 * Stores and loads ArtistEntity rows in the artists table through Room's low-level APIs. Writes go
 * through insertionAdapter, which flattens each entity into nine positional parameters: the tags
 * are serialized by tagStore, and the thumbnail fills four columns. Reads rebuild entities from a
 * cursor and turn an all-NULL thumbnail group back into a null thumbnail. Every method runs on the
 * calling thread after Room's assertNotSuspendingTransaction guard. Inserts and the full-table
 * delete run in a transaction that commits only after the statement succeeds, and every pooled
 * query or shared statement is released in a finally block.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solbevia.fespli.model.Tag;

import app.store.TagStore;
import entity.ArtistEntity;
import entity.ArtistImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps ArtistEntity to the artists table. Columns are looked up by name on read, so their order in the
 * table does not matter.
 */
@SuppressWarnings("unchecked")
public final class ArtistDaoImpl implements ArtistDao {
    /**
     * Room database that owns the connection, the transactions and the statement pools used by
     * every method here.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ArtistEntity> insertionAdapter;

    /**
     * Converts between the tag list and the single tags text column. The insert binding and both
     * read methods share it, so writes and reads use the same format.
     */
    public final TagStore tagStore = new TagStore();
    /**
     * Shared DELETE FROM artists statement, acquired and released around each deleteAll call.
     */
    public final ArtistDeleteStatement deleteStatement;

    public ArtistDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.database = roomDatabase;
        // Binds one ArtistEntity to the INSERT statement. Parameter numbers must match the column
        // order in createQuery: id is 1, name 2, phonetic_name 3, summary 4 and tags 5, then type,
        // value, width and height are 6 to 9.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                ArtistEntity artist2 = (ArtistEntity) object;
                supportSQLiteStatement.bindLong(1, (long) artist2.id);
                // bindString is only given non-null values; a null field is bound as SQL NULL
                // instead.
                if (artist2.name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, artist2.name);
                }
                if (artist2.phoneticName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, artist2.phoneticName);
                }
                if (artist2.summary == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, artist2.summary);
                }
                // Tags are stored as one string produced by tagStore; if that string is null, the
                // column is NULL.
                String writeTags = tagStore.writeTags(artist2.tags);
                if (writeTags == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, writeTags);
                }
                // A thumbnail is flattened into four columns. When a thumbnail exists, width and
                // height are always bound as numbers, so even an image with null type and value
                // reads back as a non-null thumbnail.
                ArtistImage image = artist2.thumbnail;
                if (image != null) {
                    if (image.type == null) {
                        supportSQLiteStatement.bindNull(6);
                    } else {
                        supportSQLiteStatement.bindString(6, image.type);
                    }
                    if (image.value == null) {
                        supportSQLiteStatement.bindNull(7);
                    } else {
                        supportSQLiteStatement.bindString(7, image.value);
                    }
                    supportSQLiteStatement.bindLong(8, image.width);
                    supportSQLiteStatement.bindLong(9, image.height);
                    return;
                } else {
                    // With no thumbnail, all four image columns are NULL, which is exactly the
                    // pattern getAll and getById test for to return a null thumbnail.
                    supportSQLiteStatement.bindNull(6);
                    supportSQLiteStatement.bindNull(7);
                    supportSQLiteStatement.bindNull(8);
                    supportSQLiteStatement.bindNull(9);
                    return;
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique or primary key is replaced
                // instead of the insert failing, so re-inserting a list overwrites the stored
                // copies.
                return "INSERT OR REPLACE INTO `artists` (`id`,`name`,`phonetic_name`,`summary`,`tags`,`type`,`value`,`width`,`height`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.deleteStatement = new ArtistDeleteStatement(roomDatabase);
    }

    @Override
    public void insertAll(ArtistEntity... artist2Array) {
        // Room guard against running this blocking call from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // All artists of one call go in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. For
        // example, with three artists and a failure on the second, none of the three remain.
        this.database.beginTransaction();
        try {
            // The adapter binds and executes its shared INSERT statement once per element; an
            // empty array inserts nothing and still commits.
            this.insertionAdapter.insert(artist2Array);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ArtistEntity> getAll() {
        // Pooled query with no arguments; it must be released after the cursor is closed, which
        // the finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM artists", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // getColumnIndexOrThrow throws if a column is absent, so a table missing any of these
            // nine columns fails here before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int phoneticNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phonetic_name");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            // Presized to the row count so the list does not regrow while filling.
            ArrayList<ArtistEntity> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // id is read as a plain int; the text columns are checked with isNull so that NULL
                // becomes Java null.
                int id = cursor.getInt(idIndex);
                String rawTags = null;
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String phoneticName = cursor.isNull(phoneticNameIndex) ? null : cursor.getString(phoneticNameIndex);
                String summary = cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex);
                if (!cursor.isNull(tagsIndex)) {
                    rawTags = cursor.getString(tagsIndex);
                }
                // A NULL tags column passes null to readTags, which decides what list is returned
                // in that case.
                List<Tag> tags = this.tagStore.readTags(rawTags);
                // The thumbnail is null only when all four image columns are NULL. If any one of
                // them holds a value, an ArtistImage is built, and a NULL type or value stays null
                // inside it.
                if (cursor.isNull(typeIndex) && cursor.isNull(valueIndex) && cursor.isNull(widthIndex) && cursor.isNull(heightIndex)) {
                    arrayList.add(new ArtistEntity(id, name, phoneticName, summary, null, tags));
                } else {
                    arrayList.add(new ArtistEntity(id, name, phoneticName, summary, new ArtistImage(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex)), tags));
                }
            }
            // Rows come back in whatever order SQLite returns them, because the query has no ORDER
            // BY.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public ArtistEntity getById(int id) {
        ArtistEntity artist2;
        // LIMIT 1 means at most one row comes back for the given id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from artists where id = ? LIMIT 1", 1);
        query.bindLong(1, (long) id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // Stays null when the stored image columns are all NULL.
            ArtistImage image = null;
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int phoneticNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phonetic_name");
            int summaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            // moveToFirst is false when no row has this id, and in that case the method returns
            // null instead of throwing.
            if (cursor.moveToFirst()) {
                int artistId = cursor.getInt(idIndex);
                String rawTags = null;
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String phoneticName = cursor.isNull(phoneticNameIndex) ? null : cursor.getString(phoneticNameIndex);
                String summary = cursor.isNull(summaryIndex) ? null : cursor.getString(summaryIndex);
                if (!cursor.isNull(tagsIndex)) {
                    rawTags = cursor.getString(tagsIndex);
                }
                List<Tag> tags = this.tagStore.readTags(rawTags);
                // Same rule as getAll: an image is built unless type, value, width and height are
                // all NULL.
                if (!(cursor.isNull(typeIndex) && cursor.isNull(valueIndex) && cursor.isNull(widthIndex) && cursor.isNull(heightIndex))) {
                    image = new ArtistImage(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex));
                }
                artist2 = new ArtistEntity(artistId, name, phoneticName, summary, image, tags);
            } else {
                artist2 = null;
            }
            return artist2;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction starts and released in finally after
        // endTransaction, so it goes back to Room even when the delete fails.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            // Removes every artist row; the count of affected rows is discarded.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }
}
