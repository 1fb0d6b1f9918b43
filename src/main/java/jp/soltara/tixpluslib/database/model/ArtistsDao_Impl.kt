package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** ArtistsDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class ArtistsDao_Impl(db: RoomDatabase) : ArtistsDao by DaoRunner.create(db, ArtistsDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
