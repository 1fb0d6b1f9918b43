package jp.soltara.tixpluslib.database.table

import jp.soltara.tixpluslib.database.DaoRunner.ColumnInfo
import jp.soltara.tixpluslib.database.DaoRunner.Entity
import jp.soltara.tixpluslib.database.DaoRunner.PrimaryKey

/** A row of `users`. */
@Entity(tableName = "users")
data class Users(
    @PrimaryKey @ColumnInfo(name = "user_id") val user_id: Int,
    @ColumnInfo(name = "image_url") val image_url: String?,
    @ColumnInfo(name = "plusmember_id") val plusmember_id: String?,
    @ColumnInfo(name = "tguard_id") val tguard_id: String,
    @ColumnInfo(name = "mail_address") val mail_address: String?,
    @ColumnInfo(name = "phone_Int") val phone_int: String?,
    @ColumnInfo(name = "familyname") val family_name: String?,
    @ColumnInfo(name = "firstname") val firstname: String?,
    @ColumnInfo(name = "nickname") val nickname: String?,
    @ColumnInfo(name = "familyname_kana") val family_name_kana: String?,
    @ColumnInfo(name = "firstname_kana") val firstname_kana: String?
)
