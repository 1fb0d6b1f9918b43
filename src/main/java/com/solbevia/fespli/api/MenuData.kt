/*
 * A HomeItemIncludedData subtype pairing an id with menu attributes; its serial name and its type
 * both read menu.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("menu")
data class MenuData(
    override val id: String,
    val attributes: MenuAttributes,
) : HomeItemIncludedData() {
    override val type: String
        get() = "menu"
}
