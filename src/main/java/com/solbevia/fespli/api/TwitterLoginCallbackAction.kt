/*
 * Serializable enum whose three constants encode as the lowercase strings below, not their Kotlin
 * names.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TwitterLoginCallbackAction {
    @SerialName("connect")
    CONNECT,

    @SerialName("signin")
    SIGNIN,

    @SerialName("retrieve")
    RETRIEVE
}
