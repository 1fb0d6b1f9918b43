/*
 * Holds timetable response metadata: a last-modified time, paging, and embedded banner and
 * stage-category lists.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties default to null, and with Nothing as the last two type arguments, APIResource's
 * second and third slots can hold no value.
 */
@Serializable
data class TimetableMeta(
    @SerialName("last_modified_at")
    @Serializable(DateEpochSerializer::class)
    val lastModifiedAt: Date? = null,
    val paging: Paging? = null,
    @SerialName("banners")
    val banners: APIResource<List<BannerData>, Nothing, Nothing>? = null,
    @SerialName("stage_categories")
    @JvmField val stageCategories: APIResource<List<StageCategoryData>, Nothing, Nothing>? = null
)
