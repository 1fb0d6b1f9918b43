package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** UserTicketSeatsDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class UserTicketSeatsDao_Impl(db: RoomDatabase) : UserTicketSeatsDao by DaoRunner.create(db, UserTicketSeatsDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
