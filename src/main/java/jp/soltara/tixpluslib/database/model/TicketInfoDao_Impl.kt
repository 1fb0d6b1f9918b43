package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** TicketInfoDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class TicketInfoDao_Impl(db: RoomDatabase) : TicketInfoDao by DaoRunner.create(db, TicketInfoDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
