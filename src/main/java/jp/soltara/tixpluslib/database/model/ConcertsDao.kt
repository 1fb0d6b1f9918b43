/*
 * Reads single values of one concert from mst_concerts by id and writes concert rows, replacing a
 * row on a key clash. getSelectStampId reads mst_tickets instead.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update

@Dao
interface ConcertsDao {
    /** Where a concert takes place, as the server gave it (decimal degrees). */
    data class MapCoordinate(val latitude: String?, val longitude: String?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConcerts(concerts: jp.soltara.tixpluslib.database.table.Concerts)

    /**
     * getSelectColor and getConcertColor run the same query. An unknown concert id gives null for
     * the nullable reads, but 0 for getRequireVaccine, whose Int is primitive.
     */
    @Query("SELECT concert_color FROM mst_concerts WHERE mst_concert_id = :cid")
    fun getSelectColor(cid: Int): String?

    @Query("SELECT concert_color FROM mst_concerts WHERE mst_concert_id = :concertId")
    fun getConcertColor(concertId: Int): String?

    @Query("SELECT venue_latitude AS latitude, venue_longitude AS longitude FROM mst_concerts WHERE mst_concert_id = :concertId")
    fun getMapCoordinate(concertId: Int): MapCoordinate?

    @Query("SELECT require_vaccination FROM mst_concerts WHERE mst_concert_id = :id")
    fun getRequireVaccine(id: Int): Int

    /** The stamp of the ticket (concert, precede). */
    @Query("SELECT mst_stamp_id FROM mst_tickets WHERE mst_concert_id = :cid AND precede_id = :pre")
    fun getSelectStampId(cid: Int, pre: Int): Int?
}
