package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** TicketListDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class TicketListDao_Impl(db: RoomDatabase) : TicketListDao by DaoRunner.create(db, TicketListDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
