/*
 * Error result tagged "error", holding an optional title and message.
 */
package jp.soltara.tixpluslib.api.dataclass

data class ApiCommonError(
    var errorTitle: String?,
    var errorMessage: String?,
) : ApiResult("error")
