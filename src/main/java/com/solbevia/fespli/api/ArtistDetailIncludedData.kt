/*
 * Abstract serializable base that included items, such as ArtistData, are decoded into
 * polymorphically.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class ArtistDetailIncludedData
