/*
 * Describes one home menu entry, built either by deserialization or from the API's menu data.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.MenuData
import kotlinx.serialization.Serializable

@Serializable
data class HomeMenuItem(
    val name: String,
    val title: String? = null,
    val url: String? = null,
    val subMenus: List<SubMenu>? = null
) {
    /**
     * A null subMenus becomes an empty list here.
     */
    constructor(menu: MenuData): this(
        menu.attributes.name,
        menu.attributes.title,
        menu.attributes.url,
        menu.attributes.subMenus ?: listOf()
    )
}
