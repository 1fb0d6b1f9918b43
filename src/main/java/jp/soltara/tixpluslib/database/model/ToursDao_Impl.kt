package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** ToursDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class ToursDao_Impl(db: RoomDatabase) : ToursDao by DaoRunner.create(db, ToursDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
