package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.FacePicture

/** One face picture row per user: fpid names the picture, image_url_base holds it once loaded. */
@Dao
interface FacePictureDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFacePictureRow(facePicture: FacePicture)

    @Update
    fun updateFacePictureRow(facePicture: FacePicture)

    @Query("SELECT * FROM face_picture WHERE user_id = :userId ORDER BY id DESC LIMIT 1")
    fun getFacePictureByUser(userId: Int): FacePicture?

    /** The user's loaded picture (a row that the ticket list only named has no image yet); with an fpid, only when it is that picture. */
    @Query("SELECT * FROM face_picture WHERE user_id = :userId AND image_url_base IS NOT NULL AND (:fpid IS NULL OR fpid = :fpid) ORDER BY id DESC LIMIT 1")
    fun getFacePicture(userId: Int, fpid: Int?): FacePicture?

    /** Stores a loaded picture as the user's. */
    fun insertOrUpdateFacePicture(facePicture: FacePicture) {
        val old = getFacePictureByUser(facePicture.user_id)
        if (old == null) insertFacePictureRow(facePicture) else updateFacePictureRow(facePicture.copy(id = old.id))
    }

    /** Records the picture a ticket names; a new fpid drops the stored image. */
    fun insertOrUpdateFacePictureByTicketList(facePicture: FacePicture) {
        val old = getFacePictureByUser(facePicture.user_id)
        if (old == null) insertFacePictureRow(facePicture)
        else if (old.fpid != facePicture.fpid) updateFacePictureRow(facePicture.copy(id = old.id))
    }
}
