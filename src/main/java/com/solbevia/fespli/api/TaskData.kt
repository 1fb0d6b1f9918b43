/*
 * Pairs a task id with its nested attributes under the serial name task.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("task")
data class TaskData(
    @JvmField val id: String,
    @JvmField val attributes: TaskAttributes
)
