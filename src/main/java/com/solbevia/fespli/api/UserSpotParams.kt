/*
 * Wraps many UserSpotParam values under one items key for batch serialization.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class UserSpotParams(val items: List<UserSpotParam>)
