/*
 * Holds a user's properties relationship, with APIResource's other two type arguments set to
 * Nothing.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UserRelationships(
    val properties: APIResource<List<PartialResourceData>, Nothing, Nothing>
)
