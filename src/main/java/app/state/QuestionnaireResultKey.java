/*
 * A mutable value that identifies stored questionnaire results by questionnaire id plus an
 * optional category and an optional ticket id. It also turns itself into a string key through
 * buildKey. Equality and hashing use all three fields, and a null category or ticket id hashes as
 * 0.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionnaireResultKey {
    public int questionnaireId;
    public String category;
    public Integer ticketId;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QuestionnaireResultKey(questionnaireId=");
        sb.append(this.questionnaireId);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", ticketId=");
        sb.append(this.ticketId);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // The fields are mutable, so changing one after the key is placed in a hash-based
        // collection leaves the key filed under its old hash.
        int hashCode = Integer.valueOf(this.questionnaireId).hashCode() * 31;
        String str = this.category;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Integer num = this.ticketId;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QuestionnaireResultKey) {
                QuestionnaireResultKey other = (QuestionnaireResultKey) obj;
                // The ticket id is an Integer, so areEqual compares it by value rather than by
                // reference.
                if (this.questionnaireId != other.questionnaireId || !Intrinsics.areEqual(this.category, other.category) || !Intrinsics.areEqual(this.ticketId, other.ticketId)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public QuestionnaireResultKey(int questionnaireId, String category, Integer ticketId) {
        this.questionnaireId = questionnaireId;
        this.category = category;
        this.ticketId = ticketId;
    }

    /**
     * Starts from the questionnaire id prefix and appends a category part and a ticket id part
     * only when each is non-null; with both null, id 7 gives "questionnaire_7".
     */
    public final String buildKey() {
        StringBuilder sb = new StringBuilder();
        sb.append("questionnaire_");
        sb.append(this.questionnaireId);
        String key = sb.toString();
        String str = this.category;
        if (str != null) {
            key = key + key + "_cateogry_" + str;
        }
        Integer num = this.ticketId;
        if (num != null) {
            key = key + key + "_ticket_id_" + num;
        }
        return key;
    }
}
