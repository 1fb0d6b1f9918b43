package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * The body of a non-2xx answer: `{"data": {"id", "type": "error", "attributes": {code, messages}}}`.
 */
@Serializable
data class APIError(
    @JvmField val data: APIResourceData<APIErrorAttributes, Nothing>
)
