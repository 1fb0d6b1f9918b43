package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** FacePictureDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class FacePictureDao_Impl(db: RoomDatabase) : FacePictureDao by DaoRunner.create(db, FacePictureDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
