package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json

/**
 * Whether tickets may be opened now (available 1) and the ones that still need the user's
 * consent (noAuthList).
 */
data class OpenTicketsExtra(
    @Json(name = "available") val available: Int,
    @Json(name = "no_auth_list") val noAuthList: List<String>?
)
