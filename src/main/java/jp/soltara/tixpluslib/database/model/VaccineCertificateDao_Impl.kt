package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** VaccineCertificateDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class VaccineCertificateDao_Impl(db: RoomDatabase) : VaccineCertificateDao by DaoRunner.create(db, VaccineCertificateDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
