/*
 * Holds one tag decoded by kotlinx.serialization, where absent optional keys become null, and
 * converts it into the model Tag.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Tag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagAttribute(
    val id: Int,
    val priority: Int,
    @SerialName("featured_priority")
    val featuredPriority: Int? = null,
    val name: String,
    @SerialName("color_name")
    val colorName: String? = null,
    val icon: String? = null,
    val section: String? = null
) {
    /**
     * Passes fields by position, so their order must follow Tag's parameter order.
     */
    fun toTag() =
        Tag(id, priority, featuredPriority, name, colorName, icon, section)
}
