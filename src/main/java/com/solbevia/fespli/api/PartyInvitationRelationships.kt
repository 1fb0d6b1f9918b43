package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Both links are required, and each holds a single partial resource.
 */
@Serializable
data class PartyInvitationRelationships(
    val ticket: APIResource<PartialResourceData, Nothing, Nothing>,
    val party: APIResource<PartialResourceData, Nothing, Nothing>
)
