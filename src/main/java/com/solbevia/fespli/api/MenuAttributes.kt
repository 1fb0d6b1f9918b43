/*
 * Decoded menu entry: priority and name are required, while missing title, url or sub_menus keys
 * become null.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.SubMenu
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MenuAttributes(
    val priority: Int,
    var name: String,
    val title: String? = null,
    val url: String? = null,
    @SerialName("sub_menus")
    val subMenus: List<SubMenu>? = null,
)
