/*
 * Holds the answers recorded for one questionnaire and edits that list in place. setAnswer
 * replaces the first answer with the same name or appends a new one. toggleAnswer removes a
 * matching answer or adds the value, dropping other answers to that name unless they share its
 * non-null group. toSummary builds the QuestionnaireResultKey from id, category and ticket, and
 * displayName builds a label from the name answers.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import app.state.QuestionnaireAnswerFilter
import app.state.QuestionnaireResultKey
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@kotlinx.serialization.Serializable
data class QuestionnaireResult(
    var questionnaireId: Int,
    var category: String? = null,
    var ticketId: Int? = null,
    @JvmField var answers: ArrayList<QuestionnaireAnswer>,
    var isSubmitted: Boolean,
) : Parcelable {

    fun findAnswer(name: String): QuestionnaireAnswer? {
        return answers.find { it.name == name }
    }

    fun getAnswer(name: String): QuestionnaireAnswer? = findAnswer(name)

    /** The store key of this result (its bitmaps are saved under it). */
    val request: QuestionnaireResultKey
        get() = toSummary()

    /** Sets an answer without a group. */
    fun update(name: String, value: String) = setAnswer(name, value, null)

    /**
     * Checks every answer with this name, since toggleAnswer can leave several answers under one
     * name.
     */
    fun hasAnswer(name: String, value: String): Boolean {
        return answers.filter { answer ->
            answer.name == name
        }.any { answer ->
            answer.value == value
        }
    }

    fun toSummary(): QuestionnaireResultKey {
        return QuestionnaireResultKey(
            questionnaireId, category, ticketId
        )
    }

    fun hasNgAnswer(): Boolean {
        return answers.any { it.group == "ng" }
    }

    /**
     * createdAt can carry an earlier creation time, while the last Date() is always the time of
     * this call. Only the first answer with this name is replaced; later ones with that name stay.
     */
    fun setAnswer(name: String, value: String, group: String?, createdAt: Date = Date()) {
        val answer = QuestionnaireAnswer(name, value, group, createdAt, Date())
        val index = answers.indexOfFirst { it.name == name }
        if (index >= 0) {
            answers[index] = answer
        } else {
            answers.add(answer)
        }
    }

    val displayName: String?
        get() {
            // A "name" answer wins over first_name and last_name; the getter returns null when
            // none of the three exists.
            val name = findAnswer("name")
            if (name != null) {
                return name.value
            }

            val firstName = findAnswer("first_name")
            val lastName = findAnswer("last_name")
            // With both present, the last name comes first: first_name "A" and last_name "B" give
            // "B A".
            if (firstName != null && lastName != null) {
                return lastName.value + " " + firstName.value
            }
            if (firstName != null) {
                return firstName.value
            }
            return lastName?.value
        }

    fun toggleAnswer(
        name: String,
        value: String,
        group: String?,
        createdAt: Date = Date(),
    ) {
        // A found index removes that answer, so a second call with the same arguments undoes an
        // add.
        val index = answers.indexOfFirst(QuestionnaireAnswerFilter(name, value))
        if (index >= 0) {
            answers.removeAt(index)
        } else {
            // Other answers to the same question stay only when they share this non-null group
            val newAnswers = answers.filter {
                // With group null, every answer to this name is dropped. With group "a", answers
                // to this name in group "a" stay, and those in other groups or in no group are
                // dropped.
                !(it.name == name && (it.group != group || group == null))
            }.toMutableList()

            newAnswers.add(QuestionnaireAnswer(name, value, group, createdAt, Date()))
            // Swapping in a new ArrayList means a shallow copy made earlier no longer shares the
            // list after this branch.
            answers = ArrayList(newAnswers)
        }
    }

    companion object {
        /** A shallow copy (the answers list is shared), for Java callers. */
        @JvmStatic
        fun copy(result: QuestionnaireResult): QuestionnaireResult = result.copy()
    }
}
