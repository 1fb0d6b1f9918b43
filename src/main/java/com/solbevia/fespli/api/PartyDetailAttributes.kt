package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A party of v1/my/parties/{id}: its name and whether the user may invite others or leave it.
 * Java (app.state.PartyDetail) reads the flags as fields.
 */
@Serializable
data class PartyDetailAttributes(
    @JvmField val name: String = "",
    @JvmField @SerialName("can_invite") val canInvite: Boolean = false,
    @JvmField @SerialName("can_leave") val canLeave: Boolean = false,
)
