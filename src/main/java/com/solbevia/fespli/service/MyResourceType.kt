/*
 * Lists resource kinds under the names kotlinx.serialization writes for them: spot, user_spot and
 * timetable.
 */
package com.solbevia.fespli.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * MyResourceTypeを定義する
 */

@Serializable
enum class MyResourceType {
    @SerialName("spot") SPOT,
    @SerialName("user_spot") USER_SPOT,
    @SerialName("timetable") TIMETABLE,
}
