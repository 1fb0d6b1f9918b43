/*
 * Holds notice metadata decoded with kotlinx.serialization.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Both fields default to null, so a payload lacking either key still decodes; the date is read
 * through DateEpochSerializer.
 */
@Serializable
data class NoticeMeta(
    @SerialName("last_modified_at") @Serializable(with = DateEpochSerializer::class) val lastModifiedAt: Date? = null,
    @SerialName("flash_news") @JvmField val flashNews: APIResource<List<SpecialNewsData>, Nothing, Nothing>? = null
)
