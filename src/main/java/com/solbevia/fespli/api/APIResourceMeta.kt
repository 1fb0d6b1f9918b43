/*
 * Serializable metadata block in which every field defaults to null, so absent keys decode as
 * null.
 */
package com.solbevia.fespli.api

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer

@Serializable
data class APIResourceMeta(
        @SerialName("last_modified_at")
        @Serializable(with = DateEpochSerializer::class)
        val lastModifiedAt: Date? = null,
        val paging: Paging? = null,
        val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null,
        val tasks: APIResource<List<TaskData>, Nothing, Nothing>? = null
)
