/*
 * Pairs an id with social media account attributes as one kind of included home item.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("social_media_account")
data class SocialMediaAccountData(
    override val id: String,
    val attributes: SocialMediaAccountAttributes,
) : HomeItemIncludedData() {
    override val type: String
        get() = "social_media_account"
}
