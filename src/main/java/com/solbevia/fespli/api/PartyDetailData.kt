package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The party as data of its own envelope (v1/my/parties); Java reads attributes as a field.
 */
@Serializable
@SerialName("party")
data class PartyDetailData(
    @JvmField val id: String,
    @JvmField val attributes: PartyDetailAttributes,
    @JvmField val relationships: PartyRelationships,
)
