package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The resource the achievement was made with (e.g. a quest or a ticket); it may be absent.
 */
@Serializable
data class AchievementRelationships(
    val resource: APIResource<PartialResourceData?, Nothing, Nothing>? = null,
)
