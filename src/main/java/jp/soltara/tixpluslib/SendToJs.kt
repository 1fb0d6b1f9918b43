/*
 * Mutable serializable reply holding a boolean result and a string serialized as "return", a
 * reserved Kotlin keyword.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendToJs(
    var result: Boolean,
    @SerialName("return") var returnStr: String
)
