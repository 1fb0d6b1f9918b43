/*
 * Generic form of the id-and-Callable pairing, where the Callable's type is E.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
data class JsCallbackAny<E>(
    val callbackId: Int,
    val callable: Callable<E>
)
