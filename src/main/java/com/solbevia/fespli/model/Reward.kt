/*
 * Models one reward as a serializable value whose three dates are encoded through
 * DateEpochSerializer. It is built either by deserialization or, through the secondary
 * constructor, from a RewardData response by copying its attributes and reading ids out of its
 * relationships. Its members then say whether it can be claimed now, whether its use is tracked
 * only on the device, and which localized string to show.
 */
package com.solbevia.fespli.model

import android.content.Context
import app.api.DateEpochSerializer
import com.solbevia.fespli.api.RewardData
import com.solbevia.fespli.api.SpotAttribute
import kotlinx.serialization.Serializable
import util.getStringByKey
import java.util.Date

@Serializable
data class Reward(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val referenceNumber: String?,
    val message: String?,
    val image: Image?,
    @Serializable(DateEpochSerializer::class)
    val availableAt: Date?,
    @Serializable(DateEpochSerializer::class)
    val expireAt: Date?,
    val group: String?,
    val section: String?,
    val segment: String?,
    val icon: String?,
    val spot: SpotAttribute?,
    val status: RewardStatus,
    @Serializable(DateEpochSerializer::class)
    val statusUpdatedAt: Date?,
    val distributionMethod: RewardDistributionMethod,
    val rewardTypeId: Int,
    val ticketId: Int?,
) {

    /**
     * Ids arrive as strings; one that does not parse as Int becomes 0, so "abc" yields id 0.
     */
    constructor(data: RewardData) : this(
        id = data.id.toIntOrNull() ?: 0,
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        referenceNumber = data.attributes.referenceNumber,
        message = data.attributes.message,
        image = data.attributes.image?.let { Image(it) },
        availableAt = data.attributes.availableAt,
        expireAt = data.attributes.expireAt,
        status = data.attributes.status,
        statusUpdatedAt = data.attributes.statusUpdatedAt,
        distributionMethod = data.attributes.distributionMethod,
        group = data.attributes.group,
        section = data.attributes.section,
        segment = data.attributes.segment,
        icon = data.attributes.icon,
        spot = data.attributes.spot,
        rewardTypeId = data.relationships.rewardType?.data?.let {
            // A missing relationship, a null id or a non-numeric id all fall back to rewardTypeId
            // 0.
            it.id?.toIntOrNull()
        } ?: 0,
        // Only a related item of type "Ticket" yields a ticket id
        ticketId = data.relationships.item?.data?.let {
            if (it.id != null &&
                it.type == "Ticket"
            ) {
                // A Ticket whose id is not numeric still ends up with a null ticketId.
                it.id.toIntOrNull()
            } else {
                null
            }
        },
    )

    /** An offline-pickup reward is marked used on the device alone, without asking the server. */
    val isUsedLocally: Boolean
        get() = distributionMethod == RewardDistributionMethod.OFFLINE_PICKUP

    fun isAvailable(): Boolean {
        if (status != RewardStatus.AVAILABLE) {
            return false
        }
        // With no availableAt the reward counts as available; otherwise the start must be strictly
        // before now, so a reward whose start equals the current instant is not yet available.
        return availableAt?.let { Date() > availableAt } ?: true
    }

    // Looks up the group-specific text first, then falls back to the generic one
    fun getLocalizedText(key: String, context: Context?): String? {
        group?.let {
            // With key "title" and group "gold" this tries reward_title_gold before reward_title.
            context.getStringByKey("reward_${key}_$it")
                ?.let { return it }
        }
        return context.getStringByKey("reward_$key")
    }
}
