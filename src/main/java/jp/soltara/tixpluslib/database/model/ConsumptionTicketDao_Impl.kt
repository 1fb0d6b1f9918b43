package jp.soltara.tixpluslib.database.model

import androidx.room.RoomDatabase
import jp.soltara.tixpluslib.database.DaoRunner

/** ConsumptionTicketDao's implementation, run by DaoRunner from the interface's SQL (no annotation processing here). */
class ConsumptionTicketDao_Impl(db: RoomDatabase) : ConsumptionTicketDao by DaoRunner.create(db, ConsumptionTicketDao::class.java) {
    companion object {
        /** No type converters: enums are stored by ordinal. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
