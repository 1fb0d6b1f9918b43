/*
 * Models a notification and builds it from either an API resource or push intent extras.
 * fromResponse copies each data entry's attributes and wraps any image attribute; fromIntent fills
 * only title, body and url and stamps the current time.
 */
package com.solbevia.fespli.model

import android.content.Intent
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ImageAttribute
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NotificationAttributes
import com.solbevia.fespli.api.NotificationData
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

@Serializable
data class Notification(
    val id: Int = 0,
    val title: String,
    val body: String?,
    @Serializable(with = DateEpochSerializer::class)
    val publishedAt: Date,
    @JvmField val url: String?,
    val image: Image?
) {
    companion object {
        fun fromResponse(response: APIResource<List<NotificationData>, Nothing, APIResourceMeta>): List<Notification> {
            // Yields one Notification per entry in response.data, in the same order; an empty list
            // gives an empty result.
            return response.data.map {
                val attributes: NotificationAttributes = it.attributes
                val imageAttribute: ImageAttribute? = attributes.image
                // The Image is built only when the attribute is present; otherwise image stays
                // null.
                Notification(
                    id = it.id.toInt(),
                    title = attributes.title,
                    body = attributes.body,
                    publishedAt = attributes.publishedAt,
                    url = attributes.url,
                    image = imageAttribute?.let { attribute -> Image(attribute) }
                )
            }
        }

        // Builds a notification from push intent extras; returns null without a title.
        fun fromIntent(intent: Intent?): Notification? {
            // The elvis return exits when the intent or its title is null, so later calls see
            // intent as non-null; id keeps its default 0.
            return Notification(
                title = intent?.getStringExtra("title") ?: return null,
                body = intent.getStringExtra("body"),
                publishedAt = Date(),
                url = intent.getStringExtra("url"),
                image = null
            )
        }
    }
}
