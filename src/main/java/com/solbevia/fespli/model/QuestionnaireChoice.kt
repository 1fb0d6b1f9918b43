package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import util.findString

@Serializable
@Parcelize
data class QuestionnaireChoice(
    val value: String,
    val group: String? = null,
    val section: String? = null
) : Parcelable {
    /** Looks up the localized label of this choice, falling back to the raw value. */
    fun localize(itemName: String, ctx: Context?): String {
        // For example, itemName "age" and value "20s" look up "questionnaire_age_20s"; the raw
        // value goes into the key unchanged.
        return ctx.findString("questionnaire_${itemName}_$value") ?: value
    }
}
