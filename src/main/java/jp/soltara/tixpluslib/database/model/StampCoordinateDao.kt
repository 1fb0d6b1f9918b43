/*
 * Stores and reads the points of stamps in stamp_coordinate, where one stamp owns many rows, read
 * back in id order.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.StampCoordinate

@Dao
interface StampCoordinateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStampCoordinates(coordinates: List<StampCoordinate>)

    @Query("DELETE FROM stamp_coordinate WHERE mst_stamp_id IN (:stampIds)")
    fun deleteByStampIds(stampIds: List<Int>)

    /** Replaces the points of the stamps in the list with the list's. */
    fun insertOrUpdateStampCoordinate(coordinates: List<StampCoordinate>) {
        // Deleting first removes points that are absent from the new list, and distinct sends each
        // stamp id once. An empty list deletes nothing through "IN (NULL)" and inserts nothing.
        deleteByStampIds(coordinates.map { it.mst_stamp_id }.distinct())
        insertStampCoordinates(coordinates)
    }

    @Query("SELECT * FROM stamp_coordinate WHERE mst_stamp_id = :stampId ORDER BY id")
    fun getSelectStampCoordinates(stampId: Int): List<StampCoordinate>?
}
