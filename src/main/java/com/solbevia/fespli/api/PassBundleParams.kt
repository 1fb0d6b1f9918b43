package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of PUT/DELETE v1/my/pass_bundle: the passes used or cancelled together.
 */
@Serializable
data class PassBundleParams(
    @SerialName("pass_ids") val passIds: List<Int>,
)
