package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** StampCoordinateDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class StampCoordinateDao_Impl(db: RoomDatabase) : StampCoordinateDao by DaoRunner.create(db, StampCoordinateDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
