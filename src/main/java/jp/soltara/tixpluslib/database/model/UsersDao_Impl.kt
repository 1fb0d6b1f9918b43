package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** UsersDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class UsersDao_Impl(db: RoomDatabase) : UsersDao by DaoRunner.create(db, UsersDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
