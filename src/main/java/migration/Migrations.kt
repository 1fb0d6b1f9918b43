/*
 * Builds fifteen chained Room migrations, each from one schema to the next, from a single factory.
 * Run in sequence, every path up to 16 ends with the 15-to-16 step, the only one that touches the
 * database. That step drops and recreates every table rather than altering it, and its statements
 * must match what Room expects for schema 16.
 */
package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The festival database's steps up to schema 16. The tables of earlier schemas are not known, so the
 * steps before the last carry nothing over and the last one rebuilds the seven tables of schema 16
 * (the timetable is imported again from the bundled file; liked spots sync again from the server).
 */
object Migrations {
    /**
     * from is captured per object, so each step knows its own version pair; for example, step(4)
     * migrates 4 to 5 and does nothing.
     */
    private fun step(from: Int) = object : Migration(from, from + 1) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Only from = 15 reaches 16; a database at version 3 runs twelve empty steps and then
            // this rebuild.
            if (from + 1 == 16) recreate(database)
        }
    }

    private fun recreate(db: SupportSQLiteDatabase) {
        // DROP IF EXISTS tolerates tables an older schema lacked. timetables is dropped first,
        // ahead of the three tables its foreign keys point at.
        listOf("timetables", "artists", "stages", "stage_categories", "festival_dates", "my_spots", "user_spots").forEach {
            db.execSQL("DROP TABLE IF EXISTS `$it`")
        }
        // Room compares the resulting tables with the schema it expects after migrating, so names,
        // types, nullability and keys here must match the entities exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `artists` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `phonetic_name` TEXT, `summary` TEXT, `tags` TEXT NOT NULL, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `stages` (`id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lineup_priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `color_name` TEXT NOT NULL, `group` TEXT, `url` TEXT, `category` TEXT, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `stage_categories` (`id` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `color_name` TEXT NOT NULL, `parent_id` INTEGER, `united` INTEGER, `type` TEXT, `value` TEXT, `width` INTEGER, `height` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `festival_dates` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `start_at` INTEGER, `finish_at` INTEGER, PRIMARY KEY(`id`))")
        // Created after the three tables its foreign keys name; the indexes below cover those same
        // three columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `timetables` (`id` INTEGER NOT NULL, `start_at` INTEGER, `finish_at` INTEGER, `artist_id` INTEGER NOT NULL, `stage_id` INTEGER NOT NULL, `festival_date_id` INTEGER NOT NULL, `liked_at` INTEGER, `is_liked` INTEGER NOT NULL, `tags` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`artist_id`) REFERENCES `artists`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`stage_id`) REFERENCES `stages`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`festival_date_id`) REFERENCES `festival_dates`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_artist_id` ON `timetables` (`artist_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_stage_id` ON `timetables` (`stage_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_timetables_festival_date_id` ON `timetables` (`festival_date_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_spots` (`id` INTEGER NOT NULL, `is_liked` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by name, not id, unlike the other tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_spots` (`name` TEXT NOT NULL, `id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `is_liked` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`name`))")
    }

    @JvmField val MIGRATION_1 = step(1)
    @JvmField val MIGRATION_2 = step(2)
    @JvmField val MIGRATION_3 = step(3)
    @JvmField val MIGRATION_4 = step(4)
    @JvmField val MIGRATION_5 = step(5)
    @JvmField val MIGRATION_6 = step(6)
    @JvmField val MIGRATION_7 = step(7)
    @JvmField val MIGRATION_8 = step(8)
    @JvmField val MIGRATION_9 = step(9)
    @JvmField val MIGRATION_10 = step(10)
    @JvmField val MIGRATION_11 = step(11)
    @JvmField val MIGRATION_12 = step(12)
    @JvmField val MIGRATION_13 = step(13)
    @JvmField val MIGRATION_14 = step(14)
    @JvmField val MIGRATION_15 = step(15)
}
