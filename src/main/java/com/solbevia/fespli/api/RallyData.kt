/*
 * Rally resource made of an id, attributes and relationships. Its serial name "rally" identifies
 * it when handled polymorphically as RallyIncludedData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("rally")
data class RallyData(
    val id: String,
    val attributes: RallyAttributes,
    val relationships: RallyRelationships
) : RallyIncludedData()
