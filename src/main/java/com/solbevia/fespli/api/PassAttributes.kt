package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import com.solbevia.fespli.model.PassStatus
import com.solbevia.fespli.model.PassType
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Attributes of a pass (v1/my/passes), as Pass.fromApiData reads them. Only title, pass_type and
 * status are required.
 */
@Serializable
data class PassAttributes(
    val title: String,
    val subtitle: String? = null,
    @SerialName("reference_number")
    val referenceNumber: String? = null,
    @SerialName("pass_type")
    val passType: PassType,
    val cancelable: Boolean? = null,
    @SerialName("offline_usable")
    val offlineUsable: Boolean? = null,
    val tag: String? = null,
    val icon: String? = null,
    val group: String? = null,
    @SerialName("gate_name")
    val gateName: String? = null,
    val number: Int? = null,
    val status: PassStatus,
    @SerialName("status_updated_at")
    @Serializable(with = DateEpochSerializer::class)
    val statusUpdatedAt: Date? = null,
    val message: String? = null,
    val image: ImageAttribute? = null,
)
