/*
 * Stores stamp rows in mst_stamps and reads single fields of one stamp by its id.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.Stamps

@Dao
interface StampsDao {
    /**
     * Wraps the single column so the aggregate query can return an object. MAX yields a row even
     * when no stamp matches, and DaoRunner fills stampUrl from that aliased column.
     */
    data class StampUrl(val stampUrl: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStamps(stamps: Stamps)

    /**
     * An unknown stamp id gives a null passcode.
     */
    @Query("SELECT stamp_passcode FROM mst_stamps WHERE mst_stamp_id = :stampId")
    fun getSelectPasscode(stampId: Int): String?

    @Query("SELECT stamp_cancel_passcode FROM mst_stamps WHERE mst_stamp_id = :stampId")
    fun getSelectCancelPasscode(stampId: Int): String?

    /** Always one row: stampUrl is null when the stamp is unknown. */
    @Query("SELECT MAX(stamp_image_url) AS stampUrl FROM mst_stamps WHERE mst_stamp_id = :stampId")
    fun getSelectStampUrl(stampId: Int): StampUrl
}
