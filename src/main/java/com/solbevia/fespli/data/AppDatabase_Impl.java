/*
 * Supplies the concrete Room database for seven tables: artists, stages, stage categories,
 * festival dates, timetables, my spots and user spots. It creates, drops, validates and clears
 * those tables, and it lazily hands out one DAO object per getter. createOpenHelper wraps an
 * anonymous RoomOpenHelper.Delegate, whose hooks Room's open helper drives, and passes the
 * resulting helper to the configured SQLite factory. Most delegate hooks do their own work and
 * then forward to any registered RoomDatabase callbacks. The DAO getters share the volatile fields
 * and lock on this instance, so each DAO is built at most once even when calls race.
 */
package com.solbevia.fespli.data;

import android.content.Context;

import app.db.dao.ArtistDao;
import app.db.dao.ArtistDao2;
import app.db.dao.ArtistDaoImpl;
import app.db.dao.FestivalDateDao;
import app.db.dao.FestivalDateDaoImpl;
import app.db.dao.MySpotDao;
import app.db.dao.MySpotDaoImpl;
import app.db.dao.StageCategoryDao;
import app.db.dao.StageCategoryDaoImpl;
import app.db.dao.StageDao;
import app.db.dao.StageDaoImpl;
import app.db.dao.TimetableDao;
import app.db.dao.TimetableDaoImpl;
import app.db.dao.UserSpotDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomDatabase;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int ZERO;
    /**
     * Cached DAO instances, each null until its getter first runs. volatile makes a fully built
     * DAO visible to threads that read the field without taking the lock.
     */
    public volatile ArtistDaoImpl artistDao;
    public volatile FestivalDateDaoImpl festivalDateDao;
    public volatile MySpotDaoImpl mySpotDao;
    public volatile StageCategoryDaoImpl stageCategoryDao;
    public volatile StageDaoImpl stageDao;
    public volatile TimetableDaoImpl timetableDao;
    public volatile UserSpotDaoImpl userSpotDao;

    static {
        ZERO = 0;
    }

    /**
     * Builds the SQLite open helper from the Room configuration. It throws
     * IllegalArgumentException when the configuration has no context, before any database file is
     * named or opened.
     */
    @Override // androidx.room.RoomDatabase
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The delegate is constructed with 16 as its version argument. The two hash strings passed
        // after the delegate are what RoomOpenHelper uses to check that the stored schema identity
        // matches this code.
        androidx.room.RoomOpenHelper openHelper = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(16) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // tags is NOT NULL here, while the same column in timetables allows null.
                // Inserting an artist without tags therefore fails, but a timetable row without
                // tags is accepted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `artists` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phonetic_name` TEXT, `summary` TEXT, `tags` TEXT NOT NULL, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `stages` (`id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lineup_priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `color_name` TEXT NOT NULL, `group` TEXT, `url` TEXT, `category` TEXT, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `stage_categories` (`id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `color_name` TEXT NOT NULL, `parent_id` INTEGER, `united` INTEGER, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `festival_dates` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `start_at` INTEGER, `finish_at` INTEGER, PRIMARY KEY(`id`))");
                // Each timetable row references an artist, a stage and a festival date with NO
                // ACTION rules. Once foreign keys are on, deleting artist 7 while a timetable row
                // still has artist_id 7 raises a constraint error instead of cascading.
                db.execSQL("CREATE TABLE IF NOT EXISTS `timetables` (`id` INTEGER NOT NULL, `start_at` INTEGER, `finish_at` INTEGER, `artist_id` INTEGER NOT NULL, `stage_id` INTEGER NOT NULL, `festival_date_id` INTEGER NOT NULL, `liked_at` INTEGER, `is_liked` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`artist_id`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`stage_id`) REFERENCES `stages`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`festival_date_id`) REFERENCES `festival_dates`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Indexes on the three foreign-key columns let lookups by artist, stage or date,
                // and the parent-side key checks, avoid a full scan of timetables.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_artist_id` ON `timetables` (`artist_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_stage_id` ON `timetables` (`stage_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_festival_date_id` ON `timetables` (`festival_date_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_spots` (`id` INTEGER NOT NULL, `is_liked` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // user_spots is keyed by name, not id. Two rows may share an id as long as their
                // names differ, and a second row with the same name collides on the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_spots` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `is_liked` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                // room_master_table holds the schema identity that Room reads back on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the single identity row rather than adding another.
                // The hash written here matches the first hash handed to RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '196dcb505bbe1ba43fb220ff4efa8a8f')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `artists`");
                db.execSQL("DROP TABLE IF EXISTS `stages`");
                db.execSQL("DROP TABLE IF EXISTS `stage_categories`");
                db.execSQL("DROP TABLE IF EXISTS `festival_dates`");
                // With IF EXISTS, dropping artists, stages or festival_dates before timetables
                // does not fail on a database where some tables are already gone.
                db.execSQL("DROP TABLE IF EXISTS `timetables`");
                db.execSQL("DROP TABLE IF EXISTS `my_spots`");
                db.execSQL("DROP TABLE IF EXISTS `user_spots`");
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Publishes the connection on the database object before anything else runs, so
                // code reached from the tracker setup or the callbacks sees the open connection.
                AppDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection before callbacks run, so queries
                // issued from a callback's onOpen are already tracked.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(9);
                // Column arguments are name, SQL type, not-null flag and primary-key position. A
                // position of 1 marks the column as the first, and here only, primary-key column;
                // 0 means it is not part of the key.
                hashMap.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("phonetic_name", new androidx.room.util.TableInfo.Column("phonetic_name", "TEXT", false, 0, null, 1));
                hashMap.put("summary", new androidx.room.util.TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                hashMap.put("tags", new androidx.room.util.TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                hashMap.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", false, 0, null, 1));
                hashMap.put("width", new androidx.room.util.TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                hashMap.put("height", new androidx.room.util.TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                androidx.room.util.TableInfo tableInfo = new androidx.room.util.TableInfo("artists", hashMap, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo tableInfoFound = androidx.room.util.TableInfo.read(db, "artists");
                // TableInfo equality covers columns, foreign keys and indices. A live artists
                // table whose name column allowed null, for example, fails here even if the data
                // is fine.
                if (!tableInfo.equals(tableInfoFound)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "artists(com.solbevia.fespli.entity.ArtistEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoFound);
                }
                HashMap hashMap2 = new HashMap(12);
                hashMap2.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("priority", new androidx.room.util.TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                hashMap2.put("lineup_priority", new androidx.room.util.TableInfo.Column("lineup_priority", "INTEGER", true, 0, null, 1));
                hashMap2.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap2.put("color_name", new androidx.room.util.TableInfo.Column("color_name", "TEXT", true, 0, null, 1));
                hashMap2.put("group", new androidx.room.util.TableInfo.Column("group", "TEXT", false, 0, null, 1));
                hashMap2.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0, null, 1));
                hashMap2.put("category", new androidx.room.util.TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap2.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap2.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", false, 0, null, 1));
                hashMap2.put("width", new androidx.room.util.TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                hashMap2.put("height", new androidx.room.util.TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                androidx.room.util.TableInfo tableInfo2 = new androidx.room.util.TableInfo("stages", hashMap2, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo tableInfoFound2 = androidx.room.util.TableInfo.read(db, "stages");
                if (!tableInfo2.equals(tableInfoFound2)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "stages(com.solbevia.fespli.entity.StageEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoFound2);
                }
                HashMap hashMap3 = new HashMap(10);
                hashMap3.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("priority", new androidx.room.util.TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                hashMap3.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap3.put("color_name", new androidx.room.util.TableInfo.Column("color_name", "TEXT", true, 0, null, 1));
                hashMap3.put("parent_id", new androidx.room.util.TableInfo.Column("parent_id", "INTEGER", false, 0, null, 1));
                hashMap3.put("united", new androidx.room.util.TableInfo.Column("united", "INTEGER", false, 0, null, 1));
                hashMap3.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap3.put("value", new androidx.room.util.TableInfo.Column("value", "TEXT", false, 0, null, 1));
                hashMap3.put("width", new androidx.room.util.TableInfo.Column("width", "INTEGER", false, 0, null, 1));
                hashMap3.put("height", new androidx.room.util.TableInfo.Column("height", "INTEGER", false, 0, null, 1));
                androidx.room.util.TableInfo tableInfo3 = new androidx.room.util.TableInfo("stage_categories", hashMap3, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo tableInfoFound3 = androidx.room.util.TableInfo.read(db, "stage_categories");
                if (!tableInfo3.equals(tableInfoFound3)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "stage_categories(com.solbevia.fespli.entity.StageCategoryEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoFound3);
                }
                HashMap hashMap4 = new HashMap(5);
                hashMap4.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap4.put("subtitle", new androidx.room.util.TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                hashMap4.put("start_at", new androidx.room.util.TableInfo.Column("start_at", "INTEGER", false, 0, null, 1));
                hashMap4.put("finish_at", new androidx.room.util.TableInfo.Column("finish_at", "INTEGER", false, 0, null, 1));
                androidx.room.util.TableInfo tableInfo4 = new androidx.room.util.TableInfo("festival_dates", hashMap4, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo tableInfoFound4 = androidx.room.util.TableInfo.read(db, "festival_dates");
                if (!tableInfo4.equals(tableInfoFound4)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "festival_dates(com.solbevia.fespli.entity.FestivalDateEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoFound4);
                }
                HashMap hashMap5 = new HashMap(9);
                hashMap5.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap5.put("start_at", new androidx.room.util.TableInfo.Column("start_at", "INTEGER", false, 0, null, 1));
                hashMap5.put("finish_at", new androidx.room.util.TableInfo.Column("finish_at", "INTEGER", false, 0, null, 1));
                hashMap5.put("artist_id", new androidx.room.util.TableInfo.Column("artist_id", "INTEGER", true, 0, null, 1));
                hashMap5.put("stage_id", new androidx.room.util.TableInfo.Column("stage_id", "INTEGER", true, 0, null, 1));
                hashMap5.put("festival_date_id", new androidx.room.util.TableInfo.Column("festival_date_id", "INTEGER", true, 0, null, 1));
                hashMap5.put("liked_at", new androidx.room.util.TableInfo.Column("liked_at", "INTEGER", false, 0, null, 1));
                hashMap5.put("is_liked", new androidx.room.util.TableInfo.Column("is_liked", "INTEGER", true, 0, null, 1));
                hashMap5.put("tags", new androidx.room.util.TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                // The expected foreign keys must match the FOREIGN KEY clauses in createAllTables
                // exactly, including both NO ACTION rules, or validation of timetables fails.
                HashSet hashSet = new HashSet(3);
                hashSet.add(new androidx.room.util.TableInfo.ForeignKey("artists", "NO ACTION", "NO ACTION", Arrays.asList("artist_id"), Arrays.asList("id")));
                hashSet.add(new androidx.room.util.TableInfo.ForeignKey("stages", "NO ACTION", "NO ACTION", Arrays.asList("stage_id"), Arrays.asList("id")));
                hashSet.add(new androidx.room.util.TableInfo.ForeignKey("festival_dates", "NO ACTION", "NO ACTION", Arrays.asList("festival_date_id"), Arrays.asList("id")));
                // The expected indices mirror the three CREATE INDEX statements; each is
                // non-unique and ascending on a single column.
                HashSet hashSet2 = new HashSet(3);
                hashSet2.add(new androidx.room.util.TableInfo.Index("index_timetables_artist_id", false, Arrays.asList("artist_id"), Arrays.asList("ASC")));
                hashSet2.add(new androidx.room.util.TableInfo.Index("index_timetables_stage_id", false, Arrays.asList("stage_id"), Arrays.asList("ASC")));
                hashSet2.add(new androidx.room.util.TableInfo.Index("index_timetables_festival_date_id", false, Arrays.asList("festival_date_id"), Arrays.asList("ASC")));
                androidx.room.util.TableInfo tableInfo5 = new androidx.room.util.TableInfo("timetables", hashMap5, hashSet, hashSet2);
                androidx.room.util.TableInfo tableInfoFound5 = androidx.room.util.TableInfo.read(db, "timetables");
                if (!tableInfo5.equals(tableInfoFound5)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "timetables(com.solbevia.fespli.entity.TimetableEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoFound5);
                }
                HashMap hashMap6 = new HashMap(4);
                hashMap6.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap6.put("is_liked", new androidx.room.util.TableInfo.Column("is_liked", "INTEGER", true, 0, null, 1));
                hashMap6.put("created_at", new androidx.room.util.TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap6.put("updated_at", new androidx.room.util.TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                androidx.room.util.TableInfo tableInfo6 = new androidx.room.util.TableInfo("my_spots", hashMap6, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo tableInfoFound6 = androidx.room.util.TableInfo.read(db, "my_spots");
                if (!tableInfo6.equals(tableInfoFound6)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "my_spots(com.solbevia.fespli.entity.MySpotEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoFound6);
                }
                HashMap hashMap7 = new HashMap(10);
                // Position 1 on name, with id at 0, matches the PRIMARY KEY(`name`) clause in the
                // user_spots DDL.
                hashMap7.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 1, null, 1));
                hashMap7.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                hashMap7.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                hashMap7.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap7.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap7.put("lat", new androidx.room.util.TableInfo.Column("lat", "REAL", true, 0, null, 1));
                hashMap7.put("lng", new androidx.room.util.TableInfo.Column("lng", "REAL", true, 0, null, 1));
                hashMap7.put("is_liked", new androidx.room.util.TableInfo.Column("is_liked", "INTEGER", true, 0, null, 1));
                hashMap7.put("created_at", new androidx.room.util.TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                hashMap7.put("updated_at", new androidx.room.util.TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                androidx.room.util.TableInfo tableInfo7 = new androidx.room.util.TableInfo("user_spots", hashMap7, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo tableInfoFound7 = androidx.room.util.TableInfo.read(db, "user_spots");
                if (!tableInfo7.equals(tableInfoFound7)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "user_spots(com.solbevia.fespli.entity.UserSpotEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoFound7);
                }
                // Reached only when all seven tables compare equal.
                return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
            }
        }, "196dcb505bbe1ba43fb220ff4efa8a8f", "482fccf5713e20430fca3319eca1da0b");
        Context context = configuration.context;
        String databaseName = configuration.name;
        // The helper built by the factory is named from the configuration and calls back into the
        // RoomOpenHelper created above. A null name is passed through unchanged.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseName).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override // androidx.room.RoomDatabase
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "artists", "stages", "stage_categories", "festival_dates", "timetables", "my_spots", "user_spots");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase writableDb = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Defers foreign-key checks to commit. Without this, deleting artists or stages while
            // timetables still references them would fail partway through, because the timetable
            // rows go only later in the sequence.
            writableDb.execSQL("PRAGMA defer_foreign_keys = TRUE");
            writableDb.execSQL("DELETE FROM `artists`");
            writableDb.execSQL("DELETE FROM `stages`");
            writableDb.execSQL("DELETE FROM `stage_categories`");
            // By commit time every referencing and referenced row is gone, so the deferred checks
            // pass.
            writableDb.execSQL("DELETE FROM `timetables`");
            writableDb.execSQL("DELETE FROM `festival_dates`");
            writableDb.execSQL("DELETE FROM `my_spots`");
            writableDb.execSQL("DELETE FROM `user_spots`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even when a DELETE throws. In that case
            // setTransactionSuccessful was never reached, so the deletes roll back.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main database
            // file. The returned cursor is closed straight away.
            writableDb.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when the caller already held
            // an outer transaction, which leaves this connection still in one after
            // endTransaction.
            if (!writableDb.inTransaction()) {
                writableDb.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(ArtistDao.class, Collections.emptyList());
        map.put(StageDao.class, Collections.emptyList());
        map.put(StageCategoryDao.class, Collections.emptyList());
        map.put(FestivalDateDao.class, Collections.emptyList());
        map.put(TimetableDao.class, Collections.emptyList());
        map.put(MySpotDao.class, Collections.emptyList());
        map.put(ArtistDao2.class, Collections.emptyList());
        return map;
    }

    @Override // androidx.room.RoomDatabase
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // com.solbevia.fespli.data.AppDatabase
    public final ArtistDao artistDao() {
        ArtistDaoImpl artistDaoImpl;
        if (this.artistDao != null) {
            return this.artistDao;
        }
        synchronized (this) {
            try {
                if (this.artistDao == null) {
                    this.artistDao = new ArtistDaoImpl(this);
                }
                artistDaoImpl = this.artistDao;
            } catch (Throwable th) {
                // Rethrows a failure from the DAO constructor unchanged; the field stays null, so
                // a later call tries again.
                throw th;
            }
        }
        return artistDaoImpl;
    }

    @Override // com.solbevia.fespli.data.AppDatabase
    public final StageDao stageDao() {
        StageDaoImpl stageDaoImpl;
        if (this.stageDao != null) {
            return this.stageDao;
        }
        synchronized (this) {
            try {
                if (this.stageDao == null) {
                    this.stageDao = new StageDaoImpl(this);
                }
                stageDaoImpl = this.stageDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return stageDaoImpl;
    }

    @Override // com.solbevia.fespli.data.AppDatabase
    public final StageCategoryDao stageCategoryDao() {
        StageCategoryDaoImpl stageCategoryDaoImpl;
        if (this.stageCategoryDao != null) {
            return this.stageCategoryDao;
        }
        synchronized (this) {
            try {
                if (this.stageCategoryDao == null) {
                    this.stageCategoryDao = new StageCategoryDaoImpl(this);
                }
                stageCategoryDaoImpl = this.stageCategoryDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return stageCategoryDaoImpl;
    }

    @Override // com.solbevia.fespli.data.AppDatabase
    public final TimetableDao timetableDao() {
        TimetableDaoImpl timetableDaoImpl;
        if (this.timetableDao != null) {
            return this.timetableDao;
        }
        synchronized (this) {
            try {
                if (this.timetableDao == null) {
                    this.timetableDao = new TimetableDaoImpl(this);
                }
                timetableDaoImpl = this.timetableDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return timetableDaoImpl;
    }

    @Override // com.solbevia.fespli.data.AppDatabase
    public final FestivalDateDao festivalDateDao() {
        FestivalDateDaoImpl festivalDateDaoImpl;
        if (this.festivalDateDao != null) {
            return this.festivalDateDao;
        }
        synchronized (this) {
            try {
                if (this.festivalDateDao == null) {
                    this.festivalDateDao = new FestivalDateDaoImpl(this);
                }
                festivalDateDaoImpl = this.festivalDateDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return festivalDateDaoImpl;
    }

    @Override // com.solbevia.fespli.data.AppDatabase
    public final MySpotDao mySpotDao() {
        MySpotDaoImpl mySpotDaoImpl;
        if (this.mySpotDao != null) {
            return this.mySpotDao;
        }
        synchronized (this) {
            try {
                if (this.mySpotDao == null) {
                    this.mySpotDao = new MySpotDaoImpl(this);
                }
                mySpotDaoImpl = this.mySpotDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return mySpotDaoImpl;
    }

    @Override // com.solbevia.fespli.data.AppDatabase
    public final ArtistDao2 myUserSpotDao() {
        UserSpotDaoImpl userSpotDaoImpl;
        if (this.userSpotDao != null) {
            return this.userSpotDao;
        }
        synchronized (this) {
            try {
                if (this.userSpotDao == null) {
                    this.userSpotDao = new UserSpotDaoImpl(this);
                }
                userSpotDaoImpl = this.userSpotDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return userSpotDaoImpl;
    }
}
