/*
 * Serializable wrapper sending a batch of spot attribute records as "items".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MySpotParams(val items: List<MySpotAttributes>)
