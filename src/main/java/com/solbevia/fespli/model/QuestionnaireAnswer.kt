package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.QuestionnaireAnswerParam
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer

@Serializable
@Parcelize
data class QuestionnaireAnswer(
    var name: String,
    var value: String,
    var group: String? = null,
    @Serializable(with = DateEpochSerializer::class)
    var createdAt: Date,
    @Serializable(with = DateEpochSerializer::class)
    var updatedAt: Date
) : Parcelable {
    /**
     * Only the exact lowercase group "ok" counts as ok; a null group or any other value, including
     * "ng", does not.
     */
    val isOk
        get() = group == "ok"

    fun toParam(image: String?) =
        QuestionnaireAnswerParam(name, value, group, image)
}
