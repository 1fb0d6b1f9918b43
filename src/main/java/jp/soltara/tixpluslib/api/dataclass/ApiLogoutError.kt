/*
 * Logout result holding an error code, optional texts and a transfer URL.
 */
package jp.soltara.tixpluslib.api.dataclass

internal data class ApiLogoutError(
    var errorCode: Int,
    var errorTitle: String?,
    var errorMessage: String?,
    var transferUrl: String
) : ApiResult("logout")
