/*
 * Lists how a shop pass is presented, serialized under the lowercase names display, qr and button.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ShopPassType {
  @SerialName("display")
  DISPLAY,
  @SerialName("qr")
  QR,
  @SerialName("button")
  BUTTON
}
