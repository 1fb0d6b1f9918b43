/*
 * Error variant of the cancel-distribution reply, carrying a status code, optional extra text and
 * a common error body.
 */
package jp.soltara.tixpluslib.api.dataclass

internal data class CancelDistributionError(
    var status: Int,
    var extra: String?,
    var response: CommonErrorJson
) : CancelDistributionResponse()
