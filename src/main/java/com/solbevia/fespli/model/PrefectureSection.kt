/*
 * A named group of area values, decoded from the JSON list that `Prefecture.buildQuestionnaire`
 * reads.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class PrefectureSection(var name: String?, var choices: List<Prefecture>)
