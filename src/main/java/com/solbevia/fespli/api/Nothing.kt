package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * 「何も存在しない」ことを表す型
 */
@Serializable
class Nothing
