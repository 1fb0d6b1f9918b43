/*
 * Serializable ticket entry whose expiry decodes as null when the field is absent.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
data class DistributedTicket(
    var user_ticket_id: Int,
    val distribution_expired_at: String? = null
)
