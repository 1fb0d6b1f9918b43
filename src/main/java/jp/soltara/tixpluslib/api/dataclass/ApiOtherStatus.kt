/*
 * Result for any other status, whose tag is the status text itself.
 */
package jp.soltara.tixpluslib.api.dataclass

internal data class ApiOtherStatus(var status: String) : ApiResult(status)
