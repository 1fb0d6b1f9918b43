/*
 * Declares an empty abstract serializable base for timetable-related included data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class TimetableIncludedData
