package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** TicketPageDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class TicketPageDao_Impl(db: RoomDatabase) : TicketPageDao by DaoRunner.create(db, TicketPageDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
