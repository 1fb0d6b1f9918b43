/*
 * Keeps process-wide singletons in a companion object. Calling init stores the context, builds the
 * Room database with migrations from version 1 up to 5, and creates the logout LiveData.
 */
package jp.soltara.tixpluslib

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.database.AppDatabase
import jp.soltara.tixpluslib.ticket.Event

class Application: android.app.Application() {
    companion object {
        lateinit var appContext: Context
        lateinit var database: AppDatabase
        lateinit var onLogout: MutableLiveData<Event<ApiResult>>
    }

    /**
     * This must run before any companion field is read, because lateinit properties throw until
     * they are assigned. Each call rebuilds the database and replaces onLogout.
     */
    fun init(context: Context) {
        appContext = context
        val builder = Room.databaseBuilder(context, AppDatabase::class.java, "app_database.db").apply {
            addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                }
            })
            addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_2_3,
                AppDatabase.MIGRATION_3_4,
                AppDatabase.MIGRATION_4_5
            )
            // If a schema version has no registered migration path, Room drops and recreates the
            // tables, and their stored data is lost.
            fallbackToDestructiveMigration()
        }

        database = builder
            .build()

        onLogout = MutableLiveData()
    }
}
