/*
 * Shared base type that lets CartParams hold update and delete entries in one list.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
abstract class CartItemParam
