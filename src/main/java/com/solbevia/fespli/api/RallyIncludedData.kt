/*
 * Abstract serializable base that RallyData extends, so included data can be typed
 * polymorphically.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class RallyIncludedData
