/*
 * Request body describing a file before upload: its name, MIME type, size in bytes and checksum,
 * sent with snake_case keys.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The secondary constructor fills in the content type, so callers supply only the name, size and
 * checksum.
 */
@Serializable
data class DirectUploadBlob(
    val filename: String,
    @SerialName("content_type") val contentType: String,
    @SerialName("byte_size") val byteSize: Int,
    val checksum: String
) {
    // Uploaded blobs are always sent as JPEG images.
    constructor(filename: String, byteSize: Int, checksum: String) :
        this(filename, "image/jpeg", byteSize, checksum)
}
