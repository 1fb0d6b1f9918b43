/*
 * Stores users rows and reads a user's three name parts. Its one UPDATE writes mst_tickets, not
 * users.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.Users

@Dao
interface UsersDao {
    /**
     * Each part may be null on its own.
     */
    data class UserName(val familyname: String?, val firstname: String?, val nickname: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUsers(users: Users)

    /**
     * Returns null when the user id has no row.
     */
    @Query("SELECT familyname, firstname, nickname FROM users WHERE user_id = :userId")
    fun getUserName(userId: Int): UserName?

    /** Whether the warning of a ticket (mst_tickets.id) has been shown. */
    @Query("UPDATE mst_tickets SET warning_message_showed = :showed WHERE id = :ticketId")
    fun changeWarningMessageShowed(ticketId: Int, showed: Boolean)
}
