package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** TicketsDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class TicketsDao_Impl(db: RoomDatabase) : TicketsDao by DaoRunner.create(db, TicketsDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
