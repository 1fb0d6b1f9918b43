/*
 * Serializable body pairing a DirectUploadBlob with a privacy flag.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DirectUploadBlob must itself be serializable for this class to build.
 */
@Serializable
data class CreateDirectUploadParams(
    @SerialName("blob") var blob: DirectUploadBlob,
    @SerialName("is_private") var isPrivate: Boolean
)
