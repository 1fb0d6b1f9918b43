/*
 * Writes an artist row; DaoRunner runs it as INSERT OR REPLACE, so a row with the same key is
 * overwritten.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.Artists

@Dao
interface ArtistsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArtists(artists: Artists)
}
