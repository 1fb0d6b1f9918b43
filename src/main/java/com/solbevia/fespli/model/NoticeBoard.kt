/*
 * Serializable board holding optional special news plus mutable notice and congestion lists, all
 * empty by default.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class NoticeBoard(
    var news: SpecialNews? = null,
    var notices: ArrayList<Notice> = ArrayList(),
    var alvato: ArrayList<Congestion> = ArrayList()
)
