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
    @JvmField var value: String,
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

    /** An agreement item counts as checked when its answer is ok. */
    fun isChecked() = isOk

    /** When the answer was first given (for an image: when it was taken). */
    val date: Date
        get() = createdAt

    /** Answered without an NG mark (the same test as QuestionnaireResult.hasNgAnswer). */
    fun isAnswered() = group != "ng"

    /** A medical answer passes unless it is marked NG (the confirm screen shows its detail then). */
    fun isValid() = isAnswered()

    fun withImage(image: String?) =
        QuestionnaireAnswerParam(name, value, group, image)
}
