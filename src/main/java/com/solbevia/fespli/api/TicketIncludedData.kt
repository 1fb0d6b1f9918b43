/*
 * Declares an abstract serializable base class that has no members of its own.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class TicketIncludedData
