/*
 * Groups questionnaire choices under an optional section name; the group serializes and parcels as
 * one value.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class QuestionnaireChoiceSection(
    val name: String?,
    val choices: ArrayList<QuestionnaireChoice>
): Parcelable
