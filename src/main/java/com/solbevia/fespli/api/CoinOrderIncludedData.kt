/*
 * Serializable abstract base that coin order payloads such as CoinOrderData extend.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class CoinOrderIncludedData
