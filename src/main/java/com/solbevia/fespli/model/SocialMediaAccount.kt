/*
 * Holds a serializable social media entry built from API data. The secondary constructor converts
 * the id with toInt() and wraps any banner image in Image.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.SocialMediaAccountData
import kotlinx.serialization.Serializable

@Serializable
data class SocialMediaAccount(
    val id: Int,
    val label: String,
    val bannerImage: Image?,
    val url: String?,
    val group: String? = null,
) {

  constructor(data: SocialMediaAccountData) : this(
      data.id.toInt(),
      data.attributes.label,
      data.attributes.bannerImage?.let { Image(it) },
      data.attributes.url,
      data.attributes.group
  )
}
