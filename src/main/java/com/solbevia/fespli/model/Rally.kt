/*
 * Turns an API response into a list of Rally models. fromResponse first builds Quest and
 * RewardType objects from the response's included items. For each rally entry, it then looks up
 * the reward type by numeric id and keeps the quests that the entry references. The secondary
 * constructor copies the entry's attributes into the primary constructor's fields.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.QuestData
import com.solbevia.fespli.api.RallyData
import com.solbevia.fespli.api.RallyIncludedData
import com.solbevia.fespli.api.RewardTypeData
import kotlinx.serialization.Serializable

@Serializable
data class Rally(
    val id: Int,
    val priority: Int,
    val group: String?,
    val title: String?,
    val subtitle: String?,
    val spotUrl: String?,
    val description: String?,
    val targetCustomer: TargetCustomer,
    val rewardType: RewardType,
    val quests: List<Quest>
) {
    companion object {
        fun fromResponse(
            resp: APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>
        ): List<Rally> {
            // A null included section becomes an empty list, so no reward type can match and every
            // rally is dropped.
            val included = resp.included.orEmpty()
            val quests: List<Quest> = included.filterIsInstance<QuestData>().map {
                val attributes = it.attributes
                val img = attributes.image?.let { data ->
                    Image(data)
                }
                Quest(
                    it.id.toIntOrNull() ?: 0,
                    attributes.hashid,
                    attributes.priority,
                    attributes.group,
                    attributes.title,
                    attributes.subtitle,
                    attributes.distance,
                    attributes.description,
                    attributes.questType,
                    img,
                    attributes.spot,
                    attributes.canAchieveOffline
                )
            }
            val rewardTypes = included
                .filterIsInstance<RewardTypeData>()
                .map { RewardType(it) }

            // Rallies without a matching reward type are skipped
            return resp.data.mapNotNull { data ->
                val rewardType = rewardTypes.firstOrNull { type ->
                    data.relationships.rewardType?.data?.id?.toIntOrNull() == type.id
                } ?: return@mapNotNull null
                Rally(
                    data,
                    rewardType,
                    quests.filter { quest ->
                        data.relationships.quests?.data?.any { it.id?.toIntOrNull() == quest.id } ?: false
                    }
                )
            }
        }
    }
    /**
     * Builds a Rally from one API entry with an already-resolved reward type and quests; an
     * unparseable id becomes 0.
     */
    constructor(
        data: RallyData,
        rewardType: RewardType,
        quests: List<Quest>
    ) : this(
        id = data.id.toIntOrNull() ?: 0,
        priority = data.attributes.priority,
        group = data.attributes.group,
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        spotUrl = data.attributes.spotUrl,
        description = data.attributes.description,
        targetCustomer = data.attributes.targetCustomer,
        rewardType = rewardType,
        quests = quests
    )
}
