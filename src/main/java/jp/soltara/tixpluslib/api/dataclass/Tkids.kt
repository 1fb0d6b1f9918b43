/*
 * Moshi maps the JSON user_ticket_id array onto tkids as strings.
 */
package jp.soltara.tixpluslib.api.dataclass

import com.squareup.moshi.Json as JsonName

data class Tkids(
    @JsonName(name = "user_ticket_id") val tkids: List<String>
)
