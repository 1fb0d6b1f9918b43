/*
 * Abstract base that kotlinx serialization handles polymorphically, telling subtypes apart by
 * serial name.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class TicketOrderableIncludedData
