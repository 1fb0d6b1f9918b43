package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** ConcertsDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class ConcertsDao_Impl(db: RoomDatabase) : ConcertsDao by DaoRunner.create(db, ConcertsDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
