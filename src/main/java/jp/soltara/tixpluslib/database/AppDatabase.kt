/*
 * Declares the Room database over thirteen entity tables and gives one DAO per table, plus
 * TicketListDao and TicketPageDao, which have no entity of their own. Room builds the concrete
 * class and creates each *Dao_Impl, which DaoRunner drives on that same database, so every DAO
 * reads and writes the same tables. The companion's migrations cover the steps from version 1 up
 * to 5 and leave every table as it was.
 */
package jp.soltara.tixpluslib.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import jp.soltara.tixpluslib.database.model.ArtistsDao
import jp.soltara.tixpluslib.database.model.ConcertsDao
import jp.soltara.tixpluslib.database.model.ConsumptionTicketDao
import jp.soltara.tixpluslib.database.model.FacePictureDao
import jp.soltara.tixpluslib.database.model.StampCoordinateDao
import jp.soltara.tixpluslib.database.model.StampsDao
import jp.soltara.tixpluslib.database.model.TicketInfoDao
import jp.soltara.tixpluslib.database.model.TicketListDao
import jp.soltara.tixpluslib.database.model.TicketPageDao
import jp.soltara.tixpluslib.database.model.TicketsDao
import jp.soltara.tixpluslib.database.model.ToursDao
import jp.soltara.tixpluslib.database.model.UserTicketSeatsDao
import jp.soltara.tixpluslib.database.model.UserTicketsDao
import jp.soltara.tixpluslib.database.model.UsersDao
import jp.soltara.tixpluslib.database.model.VaccineCertificateDao
import jp.soltara.tixpluslib.database.table.Artists
import jp.soltara.tixpluslib.database.table.Concerts
import jp.soltara.tixpluslib.database.table.ConsumptionTicket
import jp.soltara.tixpluslib.database.table.FacePicture
import jp.soltara.tixpluslib.database.table.StampCoordinate
import jp.soltara.tixpluslib.database.table.Stamps
import jp.soltara.tixpluslib.database.table.TicketInfo
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.Tours
import jp.soltara.tixpluslib.database.table.UserTicketSeats
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.database.table.Users
import jp.soltara.tixpluslib.database.table.VaccineCertificate

/** The SDK's database (app_database.db, schema 6); AppDatabase_Impl is its implementation. */
@Database(
    entities = [Artists::class, Concerts::class, ConsumptionTicket::class, FacePicture::class, StampCoordinate::class,
        Stamps::class, Tickets::class, TicketInfo::class, Tours::class, Users::class, UserTickets::class,
        UserTicketSeats::class, VaccineCertificate::class],
    version = 6
)
/**
 * Each abstract getter is answered by the built database class. The entity list and the version
 * number describe one schema, and Room compares the stored version with 6 when it opens the file.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun artistsDao(): ArtistsDao
    abstract fun concertsDao(): ConcertsDao
    abstract fun consumptionTicketDao(): ConsumptionTicketDao
    abstract fun facePictureDao(): FacePictureDao
    abstract fun stampCoordinateDao(): StampCoordinateDao
    abstract fun stampsDao(): StampsDao
    abstract fun ticketsDao(): TicketsDao
    abstract fun ticketInfoDao(): TicketInfoDao
    abstract fun toursDao(): ToursDao
    abstract fun usersDao(): UsersDao
    abstract fun userTicketsDao(): UserTicketsDao
    abstract fun userTicketSeatsDao(): UserTicketSeatsDao
    abstract fun vaccineCertificateDao(): VaccineCertificateDao
    /**
     * TicketListDao and TicketPageDao only join the entity tables above. DaoRunner runs their SQL
     * text as it stands at call time, so a renamed table or column shows up only when the query
     * runs, not at build time.
     */
    abstract fun ticketListDao(): TicketListDao
    abstract fun ticketPageDao(): TicketPageDao

    companion object {
        /**
         * The steps between the early schemas, whose tables are not known here. They change
         * nothing: there is no step from 5 to 6, so Room finds no path to 6 from an old file and
         * (fallbackToDestructiveMigration) builds the tables anew.
         */
        @JvmField val MIGRATION_1_2 = keep(1, 2)
        @JvmField val MIGRATION_2_3 = keep(2, 3)
        @JvmField val MIGRATION_3_4 = keep(3, 4)
        @JvmField val MIGRATION_4_5 = keep(4, 5)

        /**
         * Builds a Migration for one version step whose migrate does nothing. Room then records
         * the file as moved from `from` to `to` with its tables untouched, so a step that must
         * change a table needs a migrate body of its own.
         */
        private fun keep(from: Int, to: Int) = object : Migration(from, to) {
            override fun migrate(database: SupportSQLiteDatabase) {}
        }
    }
}
