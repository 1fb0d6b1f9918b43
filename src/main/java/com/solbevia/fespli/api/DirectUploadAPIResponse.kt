/*
 * Decoded reply to a direct-upload request, holding the stored blob's key, size, checksum and
 * signed id, plus direct_upload details.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * metadata is nullable, and the last four properties are var, so they can be reassigned after
 * decoding.
 */
@Serializable
data class DirectUploadAPIResponse(
    val id: Int,
    val key: String,
    val filename: String,
    @SerialName("content_type") val contentType: String,
    val metadata: HashMap<String, String>?,
    @SerialName("byte_size") var byteSize: Int,
    var checksum: String,
    @SerialName("signed_id") var signedId: String,
    @SerialName("direct_upload") @JvmField var directUpload: DirectUploadInfo
)
