package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** UserTicketsDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class UserTicketsDao_Impl(db: RoomDatabase) : UserTicketsDao by DaoRunner.create(db, UserTicketsDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
