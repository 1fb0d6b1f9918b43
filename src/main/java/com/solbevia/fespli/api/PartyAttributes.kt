package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * A party's name, as the ticket screens show it.
 */
@Serializable
data class PartyAttributes(
    val name: String = "",
)
