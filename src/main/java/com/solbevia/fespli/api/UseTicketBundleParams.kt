/*
 * Serializable body wrapping a list of integer ids under key ids.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UseTicketBundleParams(val ids: List<Int>)
