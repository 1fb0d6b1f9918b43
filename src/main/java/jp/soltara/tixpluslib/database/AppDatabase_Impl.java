/*
 * Sets up the app's Room database: it builds the SQLite open helper that creates, checks and, on
 * destructive migration, drops thirteen tables, and it hands out one lazily built object for each
 * of fifteen DAO types. Room drives the flow through the delegate below. RoomOpenHelper calls
 * createAllTables and onCreate for a new file. It calls onPreMigrate, the migrations and
 * onValidateSchema for an older file. It calls onOpen once the file is usable, which stores the
 * database and starts invalidation tracking. createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables each list the same thirteen tables, so a table
 * added to one list must be added to all five.
 */
package jp.soltara.tixpluslib.database;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import jp.soltara.tixpluslib.database.model.ArtistsDao;
import jp.soltara.tixpluslib.database.model.ArtistsDao_Impl;
import jp.soltara.tixpluslib.database.model.ConcertsDao;
import jp.soltara.tixpluslib.database.model.ConcertsDao_Impl;
import jp.soltara.tixpluslib.database.model.ConsumptionTicketDao;
import jp.soltara.tixpluslib.database.model.ConsumptionTicketDao_Impl;
import jp.soltara.tixpluslib.database.model.FacePictureDao;
import jp.soltara.tixpluslib.database.model.FacePictureDao_Impl;
import jp.soltara.tixpluslib.database.model.StampCoordinateDao;
import jp.soltara.tixpluslib.database.model.StampCoordinateDao_Impl;
import jp.soltara.tixpluslib.database.model.StampsDao;
import jp.soltara.tixpluslib.database.model.StampsDao_Impl;
import jp.soltara.tixpluslib.database.model.TicketInfoDao;
import jp.soltara.tixpluslib.database.model.TicketInfoDao_Impl;
import jp.soltara.tixpluslib.database.model.TicketListDao;
import jp.soltara.tixpluslib.database.model.TicketListDao_Impl;
import jp.soltara.tixpluslib.database.model.TicketPageDao;
import jp.soltara.tixpluslib.database.model.TicketPageDao_Impl;
import jp.soltara.tixpluslib.database.model.TicketsDao;
import jp.soltara.tixpluslib.database.model.TicketsDao_Impl;
import jp.soltara.tixpluslib.database.model.ToursDao;
import jp.soltara.tixpluslib.database.model.ToursDao_Impl;
import jp.soltara.tixpluslib.database.model.UserTicketSeatsDao;
import jp.soltara.tixpluslib.database.model.UserTicketSeatsDao_Impl;
import jp.soltara.tixpluslib.database.model.UserTicketsDao;
import jp.soltara.tixpluslib.database.model.UserTicketsDao_Impl;
import jp.soltara.tixpluslib.database.model.UsersDao;
import jp.soltara.tixpluslib.database.model.UsersDao_Impl;
import jp.soltara.tixpluslib.database.model.VaccineCertificateDao;
import jp.soltara.tixpluslib.database.model.VaccineCertificateDao_Impl;

/**
 * Concrete AppDatabase that supplies the open helper, the invalidation tracker, table clearing,
 * the DAO-to-converter map and one cached instance per DAO. The annotation silences unchecked and
 * deprecation warnings raised by the library calls made here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached artists DAO, null until artistsDao() first runs. It is volatile so a thread that reads
  // a non-null reference also sees the fully constructed object.
  private volatile ArtistsDao _artistsDao;

  // Cached concerts DAO; written once under the lock in concertsDao() and read without a lock
  // afterwards.
  private volatile ConcertsDao _concertsDao;

  // Cached consumption ticket DAO, built on first use by consumptionTicketDao().
  private volatile ConsumptionTicketDao _consumptionTicketDao;

  // Cached face picture DAO, filled by facePictureDao(); stays null if that getter is never
  // called.
  private volatile FacePictureDao _facePictureDao;

  // Cached stamp coordinate DAO, built lazily by stampCoordinateDao().
  private volatile StampCoordinateDao _stampCoordinateDao;

  // Cached stamps DAO, built lazily by stampsDao().
  private volatile StampsDao _stampsDao;

  // Cached tickets DAO, built lazily by ticketsDao().
  private volatile TicketsDao _ticketsDao;

  // Cached ticket info DAO, built lazily by ticketInfoDao().
  private volatile TicketInfoDao _ticketInfoDao;

  // Cached tours DAO, built lazily by toursDao().
  private volatile ToursDao _toursDao;

  // Cached users DAO, built lazily by usersDao().
  private volatile UsersDao _usersDao;

  // Cached user tickets DAO, built lazily by userTicketsDao().
  private volatile UserTicketsDao _userTicketsDao;

  // Cached user ticket seats DAO, built lazily by userTicketSeatsDao().
  private volatile UserTicketSeatsDao _userTicketSeatsDao;

  // Cached vaccine certificate DAO, built lazily by vaccineCertificateDao().
  private volatile VaccineCertificateDao _vaccineCertificateDao;

  // Cached ticket list DAO. No table of its own appears in createAllTables, so the queries behind
  // it must read the thirteen tables created there.
  private volatile TicketListDao _ticketListDao;

  // Cached ticket page DAO. Like the ticket list DAO, it has no dedicated table in the schema
  // below.
  private volatile TicketPageDao _ticketPageDao;

  // Builds the SupportSQLiteOpenHelper that Room uses for every connection. It wraps a
  // RoomOpenHelper callback carrying the schema, the hooks and the validation. It then hands that
  // callback, with the context and database name taken from the configuration, to the configured
  // helper factory. Nothing touches the file here; creation, migration and validation run later,
  // when the helper first opens a database.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 6. RoomOpenHelper also receives two hash strings
    // and compares the hash stored in room_master_table against them on open. The first string
    // must match the one written in createAllTables; otherwise a freshly created file would fail
    // the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs only for a database file that has no schema yet, and also after dropAllTables during
      // a destructive migration. Each statement uses IF NOT EXISTS, so running it over tables that
      // already exist leaves them and their rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Artists are keyed by a TEXT id that the caller supplies. A second row with the same
        // mst_artist_id violates the key unless the inserting statement asks SQLite to REPLACE or
        // IGNORE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mst_artists` (`mst_artist_id` TEXT NOT NULL, `name_visible` TEXT NOT NULL, `thumbnail_url` TEXT, PRIMARY KEY(`mst_artist_id`))");
        // Concerts use a caller-supplied INTEGER key without AUTOINCREMENT. Each date is stored
        // both as TEXT year, month and day parts and as an INTEGER milli value. The end-date text
        // parts may be NULL, but concert_end_date_milli may not. mst_tour_id has no FOREIGN KEY
        // clause, so SQLite does not check that the tour exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mst_concerts` (`mst_concert_id` INTEGER NOT NULL, `mst_tour_id` INTEGER NOT NULL, `name` TEXT, `concert_date_year` TEXT NOT NULL, `concert_date_month` TEXT NOT NULL, `concert_date_day` TEXT NOT NULL, `concert_date_week_of_day` TEXT NOT NULL, `concert_date_milli` INTEGER NOT NULL, `concert_open_date_milli` INTEGER NOT NULL, `concert_end_date_year` TEXT, `concert_end_date_month` TEXT, `concert_end_date_day` TEXT, `concert_end_date_week_of_day` TEXT, `concert_end_date_milli` INTEGER NOT NULL, `op_time_hour` TEXT NOT NULL, `op_time_minute` TEXT NOT NULL, `st_time_hour` TEXT NOT NULL, `st_time_minute` TEXT NOT NULL, `ed_time_hour` TEXT NOT NULL, `ed_time_minute` TEXT NOT NULL, `venue_name` TEXT, `venue_latitude` TEXT, `venue_longitude` TEXT, `concert_color` TEXT, `require_vaccination` INTEGER NOT NULL, `ticket_notice` TEXT, PRIMARY KEY(`mst_concert_id`))");
        // Keyed by ticket_id. stamped_id, date and deleted_at accept NULL, so a row can exist
        // before those values are known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `consumption_ticket` (`ticket_id` INTEGER NOT NULL, `stamped_id` INTEGER, `status` INTEGER NOT NULL, `date` TEXT, `deleted_at` INTEGER, PRIMARY KEY(`ticket_id`))");
        // id uses AUTOINCREMENT, so SQLite assigns rising ids and does not reuse one after a
        // delete. user_id is neither unique nor a key, so several pictures may share a user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `face_picture` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `fpid` INTEGER, `image_url_base` TEXT, `local_updated_at` INTEGER NOT NULL)");
        // AUTOINCREMENT id again. mst_stamp_id is NOT NULL but not unique, so one stamp may own
        // several coordinate rows. Both coordinates may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stamp_coordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mst_stamp_id` INTEGER NOT NULL, `coordinate_x` INTEGER, `coordinate_y` INTEGER)");
        // Stamps are keyed by the caller's mst_stamp_id; the two passcodes and the image URL may
        // each be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mst_stamps` (`mst_stamp_id` INTEGER NOT NULL, `stamp_passcode` TEXT, `stamp_cancel_passcode` TEXT, `stamp_image_url` TEXT, PRIMARY KEY(`mst_stamp_id`))");
        // The widest table, at forty-five columns, with an AUTOINCREMENT id. mst_concert_id and
        // precede_id are plain NOT NULL columns with no unique constraint, so several rows may
        // share a concert. Dates follow the same split of text parts plus a milli value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mst_tickets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mst_concert_id` INTEGER NOT NULL, `precede_id` INTEGER NOT NULL, `mst_stamp_id` INTEGER, `is_artist_name_visible` INTEGER NOT NULL, `is_tour_name_visible` INTEGER NOT NULL, `mst_ticket_passcode` TEXT NOT NULL, `mst_ticket_passcode_mirror` TEXT, `seat_display_at_year` TEXT NOT NULL, `seat_display_at_month` TEXT NOT NULL, `seat_display_at_day` TEXT NOT NULL, `seat_display_at_milli` INTEGER NOT NULL, `ticket_image_url` TEXT, `bg_picture_url` TEXT, `ticket_face_type` INTEGER NOT NULL, `stamp_start_at_milli` INTEGER NOT NULL, `stamp_end_at_milli` INTEGER NOT NULL, `auction_level` TEXT NOT NULL, `mst_ticket_is_new_memocolle` INTEGER NOT NULL, `mst_ticket_memocolle_link_type` INTEGER NOT NULL, `mst_ticket_privilege_url` TEXT, `ticket_price` INTEGER, `stamp_type` INTEGER NOT NULL, `privilege_id` INTEGER, `warning_message` TEXT, `warning_message_showed` INTEGER NOT NULL, `is_user_name_visible` INTEGER NOT NULL, `is_seat_visible` INTEGER NOT NULL, `is_concert_date_visible` INTEGER NOT NULL, `is_concert_time_visible` INTEGER NOT NULL, `is_seat_in_title` INTEGER NOT NULL, `label_artist` TEXT NOT NULL, `label_venue` TEXT NOT NULL, `label_concert_date` TEXT NOT NULL, `label_open` TEXT NOT NULL, `label_start` TEXT NOT NULL, `label_name` TEXT NOT NULL, `label_seat` TEXT NOT NULL, `label_color_concert` TEXT NOT NULL, `label_color_ticket` TEXT NOT NULL, `text_color_concert` TEXT NOT NULL, `text_color_ticket` TEXT NOT NULL, `text_color_guidance` TEXT NOT NULL, `tokutei_kogyo_flg` INTEGER NOT NULL, `ticket_image_margin_color` TEXT)");
        // One row per order_no, a TEXT key; the content column may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mst_ticket_info` (`order_no` TEXT NOT NULL, `win_ticket_detail_sp_content` TEXT, PRIMARY KEY(`order_no`))");
        // Tours are keyed by mst_tour_id. mst_artist_id is TEXT NOT NULL, the same type as the
        // mst_artists key, but no FOREIGN KEY ties the two tables together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mst_tours` (`mst_tour_id` INTEGER NOT NULL, `mst_artist_id` TEXT NOT NULL, `name` TEXT, `name_visible` TEXT, `image_url` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `thumbnail_margin_color` TEXT, PRIMARY KEY(`mst_tour_id`))");
        // Users are keyed by user_id. Apart from the key, tguard_id is the only column that
        // rejects NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`user_id` INTEGER NOT NULL, `image_url` TEXT, `plusmember_id` TEXT, `tguard_id` TEXT NOT NULL, `mail_address` TEXT, `phone_Int` TEXT, `familyname` TEXT, `firstname` TEXT, `nickname` TEXT, `familyname_kana` TEXT, `firstname_kana` TEXT, PRIMARY KEY(`user_id`))");
        // Thirty-seven columns keyed by a caller-supplied user_ticket_id. Of the stamped_at
        // columns, only stamped_at_milli is NOT NULL; the text parts and the
        // distribution_expired_at parts may be NULL. owner_tguard_id is TEXT NOT NULL, like
        // tguard_id in users.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_tickets` (`user_ticket_id` INTEGER NOT NULL, `right_user_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `order_no` TEXT NOT NULL, `branch_no` INTEGER NOT NULL, `mst_concert_id` INTEGER NOT NULL, `precede_id` INTEGER NOT NULL, `distribution_expired_at_year` TEXT, `distribution_expired_at_month` TEXT, `distribution_expired_at_day` TEXT, `distribution_expired_at_hour` TEXT, `distribution_expired_at_minute` TEXT, `can_distribute_status` INTEGER NOT NULL, `cancel_distribute_all_tickets_flag` INTEGER NOT NULL, `can_share_status` INTEGER NOT NULL, `can_return_flag` INTEGER NOT NULL, `seat_user_name` TEXT, `seat_name` TEXT, `stamped_at_year` TEXT, `stamped_at_month` TEXT, `stamped_at_day` TEXT, `stamped_at_hour` TEXT, `stamped_at_minute` TEXT, `stamped_at_milli` INTEGER NOT NULL, `stamped_mst_id` TEXT, `tx_info_detail_main` TEXT, `tx_info_detail_copy` TEXT, `fpid` INTEGER, `vp_status` INTEGER NOT NULL, `vaccine_check` INTEGER NOT NULL, `first_name` TEXT, `second_name` TEXT, `seat_type_detail` TEXT, `face_pic_load_type` INTEGER NOT NULL, `blur_status` INTEGER NOT NULL, `can_trade_flag` INTEGER NOT NULL, `owner_tguard_id` TEXT NOT NULL, PRIMARY KEY(`user_ticket_id`))");
        // Shares the user_ticket_id key with user_tickets, so it holds at most one seat row for
        // each user ticket id. Every other column may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_ticket_seats` (`user_ticket_id` INTEGER NOT NULL, `gate` TEXT, `floor` TEXT, `block` TEXT, `row` TEXT, `seat1` TEXT, `seat2` TEXT, `seat3` TEXT, `seat4` TEXT, PRIMARY KEY(`user_ticket_id`))");
        // Keyed by user_id, so it keeps at most one certificate per user, unlike face_picture.
        // expired_at and local_updated_at are the only columns besides the key that reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vaccine_certificate` (`user_id` INTEGER NOT NULL, `vp_status` INTEGER, `image_url_base` TEXT, `expired_at` INTEGER NOT NULL, `vp_vaccinated_at_year` TEXT, `vp_vaccinated_at_month` TEXT, `vp_vaccinated_at_day` TEXT, `vp_vaccinated_at_hour` TEXT, `vp_vaccinated_at_minute` TEXT, `local_updated_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // Room's own bookkeeping table. It sits outside the entity lists, so dropAllTables and
        // clearAllTables leave it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE writes the identity hash under the fixed id 42, so repeated creation
        // still leaves a single row. The hash must equal the first hash string passed to
        // RoomOpenHelper; otherwise the next open would reject the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41f25e1186e4f6d9e6cb70052b791a3a')");
      }

      // Used for destructive migration, when no migration path exists and the builder allows data
      // loss. It drops the thirteen entity tables and then lets each registered callback react,
      // before RoomOpenHelper recreates the tables through createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // DROP TABLE IF EXISTS keeps a missing table from aborting the sequence partway through,
        // so a partially created file can still be wiped.
        _db.execSQL("DROP TABLE IF EXISTS `mst_artists`");
        _db.execSQL("DROP TABLE IF EXISTS `mst_concerts`");
        _db.execSQL("DROP TABLE IF EXISTS `consumption_ticket`");
        _db.execSQL("DROP TABLE IF EXISTS `face_picture`");
        _db.execSQL("DROP TABLE IF EXISTS `stamp_coordinate`");
        _db.execSQL("DROP TABLE IF EXISTS `mst_stamps`");
        _db.execSQL("DROP TABLE IF EXISTS `mst_tickets`");
        _db.execSQL("DROP TABLE IF EXISTS `mst_ticket_info`");
        _db.execSQL("DROP TABLE IF EXISTS `mst_tours`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `user_tickets`");
        _db.execSQL("DROP TABLE IF EXISTS `user_ticket_seats`");
        _db.execSQL("DROP TABLE IF EXISTS `vaccine_certificate`");
        // mCallbacks holds the callbacks added on the database builder and may be null when none
        // were added. The indexed loop notifies them in order of registration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file. It forwards to the builder callbacks so
      // they can seed rows in the freshly created schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection finishes opening, after any create or migrate step, so
      // everything set up here can rely on the final schema.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database in the base class field; the base class's own queries and
        // transactions go through this reference.
        mDatabase = _db;
        // Starts the invalidation tracker on this connection. It must come before the builder
        // callbacks, so that writes those callbacks make are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. Dropping the FTS sync triggers first lets migrations change
      // tables without stale triggers firing. No FTS tables are declared in this schema, which
      // matches the empty shadow map in createInvalidationTracker.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // DBUtil removes any Room FTS content-sync triggers present in the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing has to be rebuilt after a migration, because onPreMigrate removed only
      // FTS triggers and this schema declares no FTS tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each of the thirteen tables against the schema that Room expects, in the order the
      // tables were created. It builds a TableInfo of expected columns, foreign keys and indices,
      // reads the actual TableInfo from the file, and compares the two. It returns at the first
      // mismatch, so tables after a failing one are not checked, and the message names only that
      // table. A false result makes RoomOpenHelper fail the open with this text.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity matches the column count, here 3. Keys are column names, because
        // TableInfo compares columns by name.
        final HashMap<String, TableInfo.Column> _columnsMstArtists = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, SQLite type, notNull, position in the primary key (1 for
        // the first key column, 0 for a non-key column), default value (null means none is
        // expected) and the source marker.
        _columnsMstArtists.put("mst_artist_id", new TableInfo.Column("mst_artist_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstArtists.put("name_visible", new TableInfo.Column("name_visible", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstArtists.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets record that the table is expected to have none of
        // either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMstArtists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMstArtists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMstArtists = new TableInfo("mst_artists", _columnsMstArtists, _foreignKeysMstArtists, _indicesMstArtists);
        // TableInfo.read pulls column, key and index metadata for the named table from the open
        // file.
        final TableInfo _existingMstArtists = TableInfo.read(_db, "mst_artists");
        // Example: if a device's mst_artists had thumbnail_url declared NOT NULL, the expected
        // column (notNull false) would differ from the found one. equals would then return false,
        // and the result would carry "mst_artists(jp.soltara.tixpluslib.database.table.Artists)."
        // followed by the Expected and Found dumps.
        if (!_infoMstArtists.equals(_existingMstArtists)) {
          return new RoomOpenHelper.ValidationResult(false, "mst_artists(jp.soltara.tixpluslib.database.table.Artists).\n"
                  + " Expected:\n" + _infoMstArtists + "\n"
                  + " Found:\n" + _existingMstArtists);
        }
        // Capacity 26 covers the 26 concert columns. The key sits at position 1; every other
        // column has position 0.
        final HashMap<String, TableInfo.Column> _columnsMstConcerts = new HashMap<String, TableInfo.Column>(26);
        _columnsMstConcerts.put("mst_concert_id", new TableInfo.Column("mst_concert_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("mst_tour_id", new TableInfo.Column("mst_tour_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_date_year", new TableInfo.Column("concert_date_year", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_date_month", new TableInfo.Column("concert_date_month", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_date_day", new TableInfo.Column("concert_date_day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_date_week_of_day", new TableInfo.Column("concert_date_week_of_day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_date_milli", new TableInfo.Column("concert_date_milli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_open_date_milli", new TableInfo.Column("concert_open_date_milli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_end_date_year", new TableInfo.Column("concert_end_date_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_end_date_month", new TableInfo.Column("concert_end_date_month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_end_date_day", new TableInfo.Column("concert_end_date_day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_end_date_week_of_day", new TableInfo.Column("concert_end_date_week_of_day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // concert_end_date_milli is expected NOT NULL even though the end-date text parts above it
        // are nullable; a file that disagrees fails validation here.
        _columnsMstConcerts.put("concert_end_date_milli", new TableInfo.Column("concert_end_date_milli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("op_time_hour", new TableInfo.Column("op_time_hour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("op_time_minute", new TableInfo.Column("op_time_minute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("st_time_hour", new TableInfo.Column("st_time_hour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("st_time_minute", new TableInfo.Column("st_time_minute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("ed_time_hour", new TableInfo.Column("ed_time_hour", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("ed_time_minute", new TableInfo.Column("ed_time_minute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("venue_name", new TableInfo.Column("venue_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("venue_latitude", new TableInfo.Column("venue_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("venue_longitude", new TableInfo.Column("venue_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("concert_color", new TableInfo.Column("concert_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // require_vaccination must be INTEGER NOT NULL to match; a nullable column of the same
        // name would be reported as a mismatch.
        _columnsMstConcerts.put("require_vaccination", new TableInfo.Column("require_vaccination", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstConcerts.put("ticket_notice", new TableInfo.Column("ticket_notice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMstConcerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMstConcerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMstConcerts = new TableInfo("mst_concerts", _columnsMstConcerts, _foreignKeysMstConcerts, _indicesMstConcerts);
        final TableInfo _existingMstConcerts = TableInfo.read(_db, "mst_concerts");
        if (!_infoMstConcerts.equals(_existingMstConcerts)) {
          return new RoomOpenHelper.ValidationResult(false, "mst_concerts(jp.soltara.tixpluslib.database.table.Concerts).\n"
                  + " Expected:\n" + _infoMstConcerts + "\n"
                  + " Found:\n" + _existingMstConcerts);
        }
        // Five columns for consumption_ticket. Only ticket_id (the key) and status are expected
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsConsumptionTicket = new HashMap<String, TableInfo.Column>(5);
        _columnsConsumptionTicket.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumptionTicket.put("stamped_id", new TableInfo.Column("stamped_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumptionTicket.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumptionTicket.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumptionTicket.put("deleted_at", new TableInfo.Column("deleted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumptionTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsumptionTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsumptionTicket = new TableInfo("consumption_ticket", _columnsConsumptionTicket, _foreignKeysConsumptionTicket, _indicesConsumptionTicket);
        final TableInfo _existingConsumptionTicket = TableInfo.read(_db, "consumption_ticket");
        if (!_infoConsumptionTicket.equals(_existingConsumptionTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "consumption_ticket(jp.soltara.tixpluslib.database.table.ConsumptionTicket).\n"
                  + " Expected:\n" + _infoConsumptionTicket + "\n"
                  + " Found:\n" + _existingConsumptionTicket);
        }
        // face_picture is checked by column type, nullability and key position. id is expected as
        // INTEGER with key position 1, matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFacePicture = new HashMap<String, TableInfo.Column>(5);
        _columnsFacePicture.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacePicture.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacePicture.put("fpid", new TableInfo.Column("fpid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacePicture.put("image_url_base", new TableInfo.Column("image_url_base", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacePicture.put("local_updated_at", new TableInfo.Column("local_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacePicture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFacePicture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacePicture = new TableInfo("face_picture", _columnsFacePicture, _foreignKeysFacePicture, _indicesFacePicture);
        final TableInfo _existingFacePicture = TableInfo.read(_db, "face_picture");
        if (!_infoFacePicture.equals(_existingFacePicture)) {
          return new RoomOpenHelper.ValidationResult(false, "face_picture(jp.soltara.tixpluslib.database.table.FacePicture).\n"
                  + " Expected:\n" + _infoFacePicture + "\n"
                  + " Found:\n" + _existingFacePicture);
        }
        // stamp_coordinate expects four columns: a NOT NULL id and mst_stamp_id, and two nullable
        // coordinate columns.
        final HashMap<String, TableInfo.Column> _columnsStampCoordinate = new HashMap<String, TableInfo.Column>(4);
        _columnsStampCoordinate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampCoordinate.put("mst_stamp_id", new TableInfo.Column("mst_stamp_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampCoordinate.put("coordinate_x", new TableInfo.Column("coordinate_x", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStampCoordinate.put("coordinate_y", new TableInfo.Column("coordinate_y", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStampCoordinate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStampCoordinate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStampCoordinate = new TableInfo("stamp_coordinate", _columnsStampCoordinate, _foreignKeysStampCoordinate, _indicesStampCoordinate);
        final TableInfo _existingStampCoordinate = TableInfo.read(_db, "stamp_coordinate");
        if (!_infoStampCoordinate.equals(_existingStampCoordinate)) {
          return new RoomOpenHelper.ValidationResult(false, "stamp_coordinate(jp.soltara.tixpluslib.database.table.StampCoordinate).\n"
                  + " Expected:\n" + _infoStampCoordinate + "\n"
                  + " Found:\n" + _existingStampCoordinate);
        }
        // mst_stamps expects its INTEGER key and three nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsMstStamps = new HashMap<String, TableInfo.Column>(4);
        _columnsMstStamps.put("mst_stamp_id", new TableInfo.Column("mst_stamp_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstStamps.put("stamp_passcode", new TableInfo.Column("stamp_passcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstStamps.put("stamp_cancel_passcode", new TableInfo.Column("stamp_cancel_passcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstStamps.put("stamp_image_url", new TableInfo.Column("stamp_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMstStamps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMstStamps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMstStamps = new TableInfo("mst_stamps", _columnsMstStamps, _foreignKeysMstStamps, _indicesMstStamps);
        final TableInfo _existingMstStamps = TableInfo.read(_db, "mst_stamps");
        if (!_infoMstStamps.equals(_existingMstStamps)) {
          return new RoomOpenHelper.ValidationResult(false, "mst_stamps(jp.soltara.tixpluslib.database.table.Stamps).\n"
                  + " Expected:\n" + _infoMstStamps + "\n"
                  + " Found:\n" + _existingMstStamps);
        }
        // Capacity 45 matches the 45 mst_tickets columns; a missing or extra column in the file
        // makes the maps unequal.
        final HashMap<String, TableInfo.Column> _columnsMstTickets = new HashMap<String, TableInfo.Column>(45);
        _columnsMstTickets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("mst_concert_id", new TableInfo.Column("mst_concert_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("precede_id", new TableInfo.Column("precede_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("mst_stamp_id", new TableInfo.Column("mst_stamp_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("is_artist_name_visible", new TableInfo.Column("is_artist_name_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("is_tour_name_visible", new TableInfo.Column("is_tour_name_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mst_ticket_passcode is expected NOT NULL, while its mirror column on the next line is
        // expected nullable; the file must agree on both.
        _columnsMstTickets.put("mst_ticket_passcode", new TableInfo.Column("mst_ticket_passcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("mst_ticket_passcode_mirror", new TableInfo.Column("mst_ticket_passcode_mirror", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("seat_display_at_year", new TableInfo.Column("seat_display_at_year", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("seat_display_at_month", new TableInfo.Column("seat_display_at_month", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("seat_display_at_day", new TableInfo.Column("seat_display_at_day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("seat_display_at_milli", new TableInfo.Column("seat_display_at_milli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("ticket_image_url", new TableInfo.Column("ticket_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("bg_picture_url", new TableInfo.Column("bg_picture_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("ticket_face_type", new TableInfo.Column("ticket_face_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("stamp_start_at_milli", new TableInfo.Column("stamp_start_at_milli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("stamp_end_at_milli", new TableInfo.Column("stamp_end_at_milli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("auction_level", new TableInfo.Column("auction_level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("mst_ticket_is_new_memocolle", new TableInfo.Column("mst_ticket_is_new_memocolle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("mst_ticket_memocolle_link_type", new TableInfo.Column("mst_ticket_memocolle_link_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("mst_ticket_privilege_url", new TableInfo.Column("mst_ticket_privilege_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("ticket_price", new TableInfo.Column("ticket_price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("stamp_type", new TableInfo.Column("stamp_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("privilege_id", new TableInfo.Column("privilege_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("warning_message", new TableInfo.Column("warning_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("warning_message_showed", new TableInfo.Column("warning_message_showed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("is_user_name_visible", new TableInfo.Column("is_user_name_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("is_seat_visible", new TableInfo.Column("is_seat_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("is_concert_date_visible", new TableInfo.Column("is_concert_date_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("is_concert_time_visible", new TableInfo.Column("is_concert_time_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("is_seat_in_title", new TableInfo.Column("is_seat_in_title", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("label_artist", new TableInfo.Column("label_artist", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("label_venue", new TableInfo.Column("label_venue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("label_concert_date", new TableInfo.Column("label_concert_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("label_open", new TableInfo.Column("label_open", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("label_start", new TableInfo.Column("label_start", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("label_name", new TableInfo.Column("label_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("label_seat", new TableInfo.Column("label_seat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("label_color_concert", new TableInfo.Column("label_color_concert", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("label_color_ticket", new TableInfo.Column("label_color_ticket", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("text_color_concert", new TableInfo.Column("text_color_concert", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("text_color_ticket", new TableInfo.Column("text_color_ticket", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("text_color_guidance", new TableInfo.Column("text_color_guidance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTickets.put("tokutei_kogyo_flg", new TableInfo.Column("tokutei_kogyo_flg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last expected mst_tickets column, the only nullable one after tokutei_kogyo_flg.
        _columnsMstTickets.put("ticket_image_margin_color", new TableInfo.Column("ticket_image_margin_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMstTickets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMstTickets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMstTickets = new TableInfo("mst_tickets", _columnsMstTickets, _foreignKeysMstTickets, _indicesMstTickets);
        final TableInfo _existingMstTickets = TableInfo.read(_db, "mst_tickets");
        if (!_infoMstTickets.equals(_existingMstTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "mst_tickets(jp.soltara.tixpluslib.database.table.Tickets).\n"
                  + " Expected:\n" + _infoMstTickets + "\n"
                  + " Found:\n" + _existingMstTickets);
        }
        // mst_ticket_info expects just the TEXT key order_no and one nullable content column.
        final HashMap<String, TableInfo.Column> _columnsMstTicketInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsMstTicketInfo.put("order_no", new TableInfo.Column("order_no", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTicketInfo.put("win_ticket_detail_sp_content", new TableInfo.Column("win_ticket_detail_sp_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMstTicketInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMstTicketInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMstTicketInfo = new TableInfo("mst_ticket_info", _columnsMstTicketInfo, _foreignKeysMstTicketInfo, _indicesMstTicketInfo);
        final TableInfo _existingMstTicketInfo = TableInfo.read(_db, "mst_ticket_info");
        if (!_infoMstTicketInfo.equals(_existingMstTicketInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "mst_ticket_info(jp.soltara.tixpluslib.database.table.TicketInfo).\n"
                  + " Expected:\n" + _infoMstTicketInfo + "\n"
                  + " Found:\n" + _existingMstTicketInfo);
        }
        // mst_tours expects seven columns. image_url and thumbnail_url are expected NOT NULL,
        // while name and name_visible may be NULL.
        final HashMap<String, TableInfo.Column> _columnsMstTours = new HashMap<String, TableInfo.Column>(7);
        _columnsMstTours.put("mst_tour_id", new TableInfo.Column("mst_tour_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTours.put("mst_artist_id", new TableInfo.Column("mst_artist_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTours.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTours.put("name_visible", new TableInfo.Column("name_visible", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTours.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTours.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMstTours.put("thumbnail_margin_color", new TableInfo.Column("thumbnail_margin_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMstTours = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMstTours = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMstTours = new TableInfo("mst_tours", _columnsMstTours, _foreignKeysMstTours, _indicesMstTours);
        final TableInfo _existingMstTours = TableInfo.read(_db, "mst_tours");
        if (!_infoMstTours.equals(_existingMstTours)) {
          return new RoomOpenHelper.ValidationResult(false, "mst_tours(jp.soltara.tixpluslib.database.table.Tours).\n"
                  + " Expected:\n" + _infoMstTours + "\n"
                  + " Found:\n" + _existingMstTours);
        }
        // users expects eleven columns, with user_id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(11);
        _columnsUsers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("plusmember_id", new TableInfo.Column("plusmember_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("tguard_id", new TableInfo.Column("tguard_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("mail_address", new TableInfo.Column("mail_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The column name phone_Int carries an upper-case letter exactly as in createAllTables;
        // the expected name must be spelled the same for the check to pass.
        _columnsUsers.put("phone_Int", new TableInfo.Column("phone_Int", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("familyname", new TableInfo.Column("familyname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("familyname_kana", new TableInfo.Column("familyname_kana", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstname_kana", new TableInfo.Column("firstname_kana", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(jp.soltara.tixpluslib.database.table.Users).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Capacity 37 matches the 37 user_tickets columns.
        final HashMap<String, TableInfo.Column> _columnsUserTickets = new HashMap<String, TableInfo.Column>(37);
        _columnsUserTickets.put("user_ticket_id", new TableInfo.Column("user_ticket_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("right_user_id", new TableInfo.Column("right_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("order_no", new TableInfo.Column("order_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("branch_no", new TableInfo.Column("branch_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("mst_concert_id", new TableInfo.Column("mst_concert_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("precede_id", new TableInfo.Column("precede_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("distribution_expired_at_year", new TableInfo.Column("distribution_expired_at_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("distribution_expired_at_month", new TableInfo.Column("distribution_expired_at_month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("distribution_expired_at_day", new TableInfo.Column("distribution_expired_at_day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("distribution_expired_at_hour", new TableInfo.Column("distribution_expired_at_hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("distribution_expired_at_minute", new TableInfo.Column("distribution_expired_at_minute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("can_distribute_status", new TableInfo.Column("can_distribute_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("cancel_distribute_all_tickets_flag", new TableInfo.Column("cancel_distribute_all_tickets_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("can_share_status", new TableInfo.Column("can_share_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("can_return_flag", new TableInfo.Column("can_return_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("seat_user_name", new TableInfo.Column("seat_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("seat_name", new TableInfo.Column("seat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("stamped_at_year", new TableInfo.Column("stamped_at_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("stamped_at_month", new TableInfo.Column("stamped_at_month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("stamped_at_day", new TableInfo.Column("stamped_at_day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("stamped_at_hour", new TableInfo.Column("stamped_at_hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("stamped_at_minute", new TableInfo.Column("stamped_at_minute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // stamped_at_milli is the only stamped_at column expected NOT NULL, matching the CREATE
        // statement.
        _columnsUserTickets.put("stamped_at_milli", new TableInfo.Column("stamped_at_milli", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("stamped_mst_id", new TableInfo.Column("stamped_mst_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("tx_info_detail_main", new TableInfo.Column("tx_info_detail_main", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("tx_info_detail_copy", new TableInfo.Column("tx_info_detail_copy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("fpid", new TableInfo.Column("fpid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("vp_status", new TableInfo.Column("vp_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("vaccine_check", new TableInfo.Column("vaccine_check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("second_name", new TableInfo.Column("second_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("seat_type_detail", new TableInfo.Column("seat_type_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("face_pic_load_type", new TableInfo.Column("face_pic_load_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("blur_status", new TableInfo.Column("blur_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTickets.put("can_trade_flag", new TableInfo.Column("can_trade_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // owner_tguard_id is the last user_tickets column; it is expected TEXT NOT NULL.
        _columnsUserTickets.put("owner_tguard_id", new TableInfo.Column("owner_tguard_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTickets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTickets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTickets = new TableInfo("user_tickets", _columnsUserTickets, _foreignKeysUserTickets, _indicesUserTickets);
        final TableInfo _existingUserTickets = TableInfo.read(_db, "user_tickets");
        if (!_infoUserTickets.equals(_existingUserTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "user_tickets(jp.soltara.tixpluslib.database.table.UserTickets).\n"
                  + " Expected:\n" + _infoUserTickets + "\n"
                  + " Found:\n" + _existingUserTickets);
        }
        // user_ticket_seats expects nine columns; user_ticket_id is the sole key column.
        final HashMap<String, TableInfo.Column> _columnsUserTicketSeats = new HashMap<String, TableInfo.Column>(9);
        _columnsUserTicketSeats.put("user_ticket_id", new TableInfo.Column("user_ticket_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketSeats.put("gate", new TableInfo.Column("gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketSeats.put("floor", new TableInfo.Column("floor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketSeats.put("block", new TableInfo.Column("block", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketSeats.put("row", new TableInfo.Column("row", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketSeats.put("seat1", new TableInfo.Column("seat1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketSeats.put("seat2", new TableInfo.Column("seat2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketSeats.put("seat3", new TableInfo.Column("seat3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTicketSeats.put("seat4", new TableInfo.Column("seat4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTicketSeats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTicketSeats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTicketSeats = new TableInfo("user_ticket_seats", _columnsUserTicketSeats, _foreignKeysUserTicketSeats, _indicesUserTicketSeats);
        final TableInfo _existingUserTicketSeats = TableInfo.read(_db, "user_ticket_seats");
        if (!_infoUserTicketSeats.equals(_existingUserTicketSeats)) {
          return new RoomOpenHelper.ValidationResult(false, "user_ticket_seats(jp.soltara.tixpluslib.database.table.UserTicketSeats).\n"
                  + " Expected:\n" + _infoUserTicketSeats + "\n"
                  + " Found:\n" + _existingUserTicketSeats);
        }
        // vaccine_certificate expects ten columns keyed by user_id. Its vp_status is nullable
        // here, whereas user_tickets declares a NOT NULL vp_status; each table is checked against
        // its own definition.
        final HashMap<String, TableInfo.Column> _columnsVaccineCertificate = new HashMap<String, TableInfo.Column>(10);
        _columnsVaccineCertificate.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaccineCertificate.put("vp_status", new TableInfo.Column("vp_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaccineCertificate.put("image_url_base", new TableInfo.Column("image_url_base", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaccineCertificate.put("expired_at", new TableInfo.Column("expired_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaccineCertificate.put("vp_vaccinated_at_year", new TableInfo.Column("vp_vaccinated_at_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaccineCertificate.put("vp_vaccinated_at_month", new TableInfo.Column("vp_vaccinated_at_month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaccineCertificate.put("vp_vaccinated_at_day", new TableInfo.Column("vp_vaccinated_at_day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaccineCertificate.put("vp_vaccinated_at_hour", new TableInfo.Column("vp_vaccinated_at_hour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaccineCertificate.put("vp_vaccinated_at_minute", new TableInfo.Column("vp_vaccinated_at_minute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaccineCertificate.put("local_updated_at", new TableInfo.Column("local_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVaccineCertificate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVaccineCertificate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVaccineCertificate = new TableInfo("vaccine_certificate", _columnsVaccineCertificate, _foreignKeysVaccineCertificate, _indicesVaccineCertificate);
        final TableInfo _existingVaccineCertificate = TableInfo.read(_db, "vaccine_certificate");
        if (!_infoVaccineCertificate.equals(_existingVaccineCertificate)) {
          return new RoomOpenHelper.ValidationResult(false, "vaccine_certificate(jp.soltara.tixpluslib.database.table.VaccineCertificate).\n"
                  + " Expected:\n" + _infoVaccineCertificate + "\n"
                  + " Found:\n" + _existingVaccineCertificate);
        }
        // Reached only when all thirteen tables matched; a null message accompanies a valid
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "41f25e1186e4f6d9e6cb70052b791a3a", "b54ba482d02502b376630e47c07477e9");
    // The context and name come from the configuration the builder assembled; the name is passed
    // through unchanged.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The null check runs after the callback is built but before the factory is called, so a
    // missing context stops the helper from ever being created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Ties the RoomOpenHelper callback to the new configuration, so every create, upgrade and open
    // event of this helper passes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory comes from the builder configuration; the returned helper is what
    // getOpenHelper() exposes.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records writes to the listed tables and notifies observers of those
  // tables. It is started in onOpen through internalInitInvalidationTracker.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables are mapped, since no FTS tables exist in this schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so there are no view-to-table mappings.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The thirteen names must match the tables in createAllTables; observers are resolved against
    // this list. TicketListDao and TicketPageDao have no entry of their own.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mst_artists","mst_concerts","consumption_ticket","face_picture","stamp_coordinate","mst_stamps","mst_tickets","mst_ticket_info","mst_tours","users","user_tickets","user_ticket_seats","vaccine_certificate");
  }

  // Deletes every row from the thirteen entity tables in one transaction, then checkpoints the WAL
  // and compacts the file. The table definitions and room_master_table stay, so the identity check
  // still passes on the next open.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    // Opening the writable database here runs create or migrate first, if they have not run yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the base class rather than _db, so Room's invalidation
      // bookkeeping sees the deletes.
      super.beginTransaction();
      // No foreign keys are declared, so the tables can be emptied in any order without constraint
      // errors.
      _db.execSQL("DELETE FROM `mst_artists`");
      _db.execSQL("DELETE FROM `mst_concerts`");
      _db.execSQL("DELETE FROM `consumption_ticket`");
      _db.execSQL("DELETE FROM `face_picture`");
      _db.execSQL("DELETE FROM `stamp_coordinate`");
      _db.execSQL("DELETE FROM `mst_stamps`");
      _db.execSQL("DELETE FROM `mst_tickets`");
      _db.execSQL("DELETE FROM `mst_ticket_info`");
      _db.execSQL("DELETE FROM `mst_tours`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `user_tickets`");
      _db.execSQL("DELETE FROM `user_ticket_seats`");
      _db.execSQL("DELETE FROM `vaccine_certificate`");
      // Skipped if any DELETE throws; endTransaction then rolls back, and every table keeps its
      // rows.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed on success and on failure
      // alike.
      super.endTransaction();
      // A FULL checkpoint copies the WAL contents into the main file. The returned cursor is
      // closed at once to release it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open SQLite transaction. When clearAllTables is called within
      // an outer transaction the compaction is skipped, and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the fifteen DAO interfaces to the converter classes its implementation reports
  // needing. Room uses the map to match those classes with converter instances supplied on the
  // builder.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map is built fresh on every call; nothing is cached.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArtistsDao.class, ArtistsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConcertsDao.class, ConcertsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConsumptionTicketDao.class, ConsumptionTicketDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FacePictureDao.class, FacePictureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StampCoordinateDao.class, StampCoordinateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StampsDao.class, StampsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TicketsDao.class, TicketsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TicketInfoDao.class, TicketInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ToursDao.class, ToursDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsersDao.class, UsersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserTicketsDao.class, UserTicketsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserTicketSeatsDao.class, UserTicketSeatsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VaccineCertificateDao.class, VaccineCertificateDao_Impl.getRequiredConverters());
    // The ticket list and ticket page DAOs are included even though they have no table here, since
    // their queries may still need converters.
    _typeConvertersMap.put(TicketListDao.class, TicketListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TicketPageDao.class, TicketPageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the single artists DAO for this database. The first check skips locking once the field
  // is set. The second check, inside the lock, stops two threads that both saw null from each
  // building an instance. Every DAO getter locks on this object, so a first call to one getter
  // briefly blocks first calls to the others.
  @Override
  public ArtistsDao artistsDao() {
    // Fast path: a non-null volatile read returns the cached instance without locking.
    if (_artistsDao != null) {
      return _artistsDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock, because another thread may have assigned the field between the
        // first check and acquiring the monitor.
        if(_artistsDao == null) {
          _artistsDao = new ArtistsDao_Impl(this);
        }
        // Returns the field, not the new object, so a thread that lost the race gets the instance
        // the winner stored.
        return _artistsDao;
      }
    }
  }

  // Same two-check scheme as artistsDao(); the DAO receives this database and is built at most
  // once.
  @Override
  public ConcertsDao concertsDao() {
    if (_concertsDao != null) {
      return _concertsDao;
    } else {
      synchronized(this) {
        if(_concertsDao == null) {
          _concertsDao = new ConcertsDao_Impl(this);
        }
        return _concertsDao;
      }
    }
  }

  // Lazily builds the consumption ticket DAO using the two-check lock on this object.
  @Override
  public ConsumptionTicketDao consumptionTicketDao() {
    if (_consumptionTicketDao != null) {
      return _consumptionTicketDao;
    } else {
      synchronized(this) {
        if(_consumptionTicketDao == null) {
          _consumptionTicketDao = new ConsumptionTicketDao_Impl(this);
        }
        return _consumptionTicketDao;
      }
    }
  }

  // Lazily builds the face picture DAO; later calls return the same instance.
  @Override
  public FacePictureDao facePictureDao() {
    if (_facePictureDao != null) {
      return _facePictureDao;
    } else {
      synchronized(this) {
        if(_facePictureDao == null) {
          _facePictureDao = new FacePictureDao_Impl(this);
        }
        return _facePictureDao;
      }
    }
  }

  // Lazily builds the stamp coordinate DAO once, under this object's monitor.
  @Override
  public StampCoordinateDao stampCoordinateDao() {
    if (_stampCoordinateDao != null) {
      return _stampCoordinateDao;
    } else {
      synchronized(this) {
        if(_stampCoordinateDao == null) {
          _stampCoordinateDao = new StampCoordinateDao_Impl(this);
        }
        return _stampCoordinateDao;
      }
    }
  }

  // Lazily builds the stamps DAO; concurrent first calls get one shared instance.
  @Override
  public StampsDao stampsDao() {
    if (_stampsDao != null) {
      return _stampsDao;
    } else {
      synchronized(this) {
        if(_stampsDao == null) {
          _stampsDao = new StampsDao_Impl(this);
        }
        return _stampsDao;
      }
    }
  }

  // Lazily builds the tickets DAO, whose table is mst_tickets, through the same two checks.
  @Override
  public TicketsDao ticketsDao() {
    if (_ticketsDao != null) {
      return _ticketsDao;
    } else {
      synchronized(this) {
        if(_ticketsDao == null) {
          _ticketsDao = new TicketsDao_Impl(this);
        }
        return _ticketsDao;
      }
    }
  }

  // Lazily builds the ticket info DAO, whose table is mst_ticket_info.
  @Override
  public TicketInfoDao ticketInfoDao() {
    if (_ticketInfoDao != null) {
      return _ticketInfoDao;
    } else {
      synchronized(this) {
        if(_ticketInfoDao == null) {
          _ticketInfoDao = new TicketInfoDao_Impl(this);
        }
        return _ticketInfoDao;
      }
    }
  }

  // Lazily builds the tours DAO once and caches it in the volatile field.
  @Override
  public ToursDao toursDao() {
    if (_toursDao != null) {
      return _toursDao;
    } else {
      synchronized(this) {
        if(_toursDao == null) {
          _toursDao = new ToursDao_Impl(this);
        }
        return _toursDao;
      }
    }
  }

  // Lazily builds the users DAO once and caches it in the volatile field.
  @Override
  public UsersDao usersDao() {
    if (_usersDao != null) {
      return _usersDao;
    } else {
      synchronized(this) {
        if(_usersDao == null) {
          _usersDao = new UsersDao_Impl(this);
        }
        return _usersDao;
      }
    }
  }

  // Lazily builds the user tickets DAO; the unlocked read serves every call after the first.
  @Override
  public UserTicketsDao userTicketsDao() {
    if (_userTicketsDao != null) {
      return _userTicketsDao;
    } else {
      synchronized(this) {
        if(_userTicketsDao == null) {
          _userTicketsDao = new UserTicketsDao_Impl(this);
        }
        return _userTicketsDao;
      }
    }
  }

  // Lazily builds the user ticket seats DAO through the two-check lock.
  @Override
  public UserTicketSeatsDao userTicketSeatsDao() {
    if (_userTicketSeatsDao != null) {
      return _userTicketSeatsDao;
    } else {
      synchronized(this) {
        if(_userTicketSeatsDao == null) {
          _userTicketSeatsDao = new UserTicketSeatsDao_Impl(this);
        }
        return _userTicketSeatsDao;
      }
    }
  }

  // Lazily builds the vaccine certificate DAO through the two-check lock.
  @Override
  public VaccineCertificateDao vaccineCertificateDao() {
    if (_vaccineCertificateDao != null) {
      return _vaccineCertificateDao;
    } else {
      synchronized(this) {
        if(_vaccineCertificateDao == null) {
          _vaccineCertificateDao = new VaccineCertificateDao_Impl(this);
        }
        return _vaccineCertificateDao;
      }
    }
  }

  // Lazily builds the ticket list DAO. It has no table of its own, but it follows the same
  // single-instance pattern.
  @Override
  public TicketListDao ticketListDao() {
    if (_ticketListDao != null) {
      return _ticketListDao;
    } else {
      synchronized(this) {
        if(_ticketListDao == null) {
          _ticketListDao = new TicketListDao_Impl(this);
        }
        return _ticketListDao;
      }
    }
  }

  // Lazily builds the ticket page DAO. It is the last getter and, like the others, it synchronizes
  // on this database object.
  @Override
  public TicketPageDao ticketPageDao() {
    if (_ticketPageDao != null) {
      return _ticketPageDao;
    } else {
      synchronized(this) {
        if(_ticketPageDao == null) {
          _ticketPageDao = new TicketPageDao_Impl(this);
        }
        return _ticketPageDao;
      }
    }
  }
}
