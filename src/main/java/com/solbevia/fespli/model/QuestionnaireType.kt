/*
 * Lists the questionnaire kinds, each serialized under its snake_case name. key lowercases the
 * constant name with Locale.ROOT, so PCR_TEST gives "pcr_test" on any device locale. getLabel
 * passes "questionnaire_pcr_test" to ViewUtils.getStringByName. The empty companion exists so the
 * CREATOR extension can attach to it.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import util.ViewUtils
import java.util.Locale

@Parcelize
@kotlinx.serialization.Serializable
enum class QuestionnaireType : Parcelable {
    @SerialName("survey")
    SURVEY,
    @SerialName("medical")
    MEDICAL,
    @SerialName("personal_info")
    PERSONAL_INFO,
    @SerialName("vaccination_cert")
    VACCINATION_CERT,
    @SerialName("pcr_test")
    PCR_TEST,
    @SerialName("antigen_test")
    ANTIGEN_TEST;

    companion object

    fun getLabel(context: Context): String {
        return ViewUtils.getStringByName(context, "questionnaire_" + this.key)
    }

    val key: String
        get() = name.lowercase(Locale.ROOT)

    fun value(): String = key
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val QuestionnaireType.Companion.CREATOR: Parcelable.Creator<QuestionnaireType> get() = parcelCreator()
