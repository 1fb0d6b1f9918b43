/*
 * Serializable wrapper that holds distributed ticket entries under the user_tickets key.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
data class DistributedTickets(var user_tickets: List<DistributedTicket>)
