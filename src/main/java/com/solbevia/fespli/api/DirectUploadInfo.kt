/*
 * Serializable pair of a URL and a mutable map of header names to values.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class DirectUploadInfo(
  var url: String,
  var headers: HashMap<String, String>
)
