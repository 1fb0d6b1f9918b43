/*
 * Serializable abstract base type with no members of its own.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class SpotIncludedData
