/*
 * Serializable request parameters that carry a transfer code, which may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TicketTransferParams(val code: String?)
