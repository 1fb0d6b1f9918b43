/*
 * Links a party invitation to its ticket and party, each an APIResource holding partial resource
 * data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PartyInvitationRelationships(
    @JvmField val ticket: APIResource<PartialResourceData, Nothing, Nothing>,
    @JvmField val party: APIResource<PartialResourceData, Nothing, Nothing>
)
