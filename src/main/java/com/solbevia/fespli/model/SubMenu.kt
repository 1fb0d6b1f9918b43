/*
 * Holds one submenu entry for serialization; title and url default to null when absent.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class SubMenu(
        val id: Int,
        val priority: Int,
        val name: String,
        val title: String? = null,
        val url: String? = null) {
}
