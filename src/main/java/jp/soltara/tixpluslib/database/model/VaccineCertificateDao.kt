/*
 * Stores and reads a user's vaccine_certificate row by user_id. Each SELECT here is shared by two
 * methods that run the same SQL, so both names return the same value.
 */
package jp.soltara.tixpluslib.database.model

import androidx.room.Dao
import jp.soltara.tixpluslib.database.DaoRunner.Insert
import androidx.room.OnConflictStrategy
import jp.soltara.tixpluslib.database.DaoRunner.Query
import jp.soltara.tixpluslib.database.DaoRunner.Update
import jp.soltara.tixpluslib.database.table.VaccineCertificate

@Dao
interface VaccineCertificateDao {
    /**
     * REPLACE lets this insert act as an update: on a key conflict, the stored row is replaced
     * whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateVaccineCertificate(vaccineCertificate: VaccineCertificate)

    /**
     * Returns null when the user has no certificate row.
     */
    @Query("SELECT * FROM vaccine_certificate WHERE user_id = :userId")
    fun getVaccineCertificate(userId: Int): VaccineCertificate?

    @Query("SELECT * FROM vaccine_certificate WHERE user_id = :userId")
    fun isVaccineCertificateRecord(userId: Int): VaccineCertificate?

    @Query("SELECT image_url_base FROM vaccine_certificate WHERE user_id = :userId")
    fun getSelectVaccineCertificateImage(userId: Int): String?

    @Query("SELECT image_url_base FROM vaccine_certificate WHERE user_id = :userId")
    fun getImageUrl(userId: Int): String?
}
