/*
 * Serializable parameters carrying one callback action, encoded under the callback_action key.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TwitterRequestTokenParams(
    @Required
    @SerialName("callback_action")
    val callbackAction: TwitterLoginCallbackAction = TwitterLoginCallbackAction.CONNECT
)
