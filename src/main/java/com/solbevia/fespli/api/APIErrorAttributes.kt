package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The attributes of an error answer: the HTTP status code and the messages to show.
 */
@Serializable
data class APIErrorAttributes @JvmOverloads constructor(
    @JvmField val code: Int,
    @JvmField val messages: List<String> = emptyList()
)
