package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** StampsDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class StampsDao_Impl(db: RoomDatabase) : StampsDao by DaoRunner.create(db, StampsDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
