package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.QuestionnaireAPIParams
import com.solbevia.fespli.api.QuestionnaireAPIResponse
import com.solbevia.fespli.api.QuestionnaireAnswerAttributes
import com.solbevia.fespli.api.QuestionnaireAnswerRelationships
import com.solbevia.fespli.api.QuestionnaireAttributes
import com.solbevia.fespli.api.QuestionnaireRelationships
import ns.a_2
import ns.f_2
import ns.o_2

interface QuestionnaireApi {
    /**
     * The included slot is a bare Nothing rather than a list, unlike most envelopes in this
     * package.
     */
    @f_2("v1/my/questionnaire_answers")
    fun getQuestionnaireAnswers(): ij.g<APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>>

    /**
     * Answers are posted to the same path they are read from. The reply is
     * QuestionnaireAPIResponse, not the APIResource envelope.
     */
    @o_2("v1/my/questionnaire_answers")
    fun createQuestionnaireAnswer(@a_2 params: QuestionnaireAPIParams): ij.g<QuestionnaireAPIResponse>

    @f_2("v1/questionnaires")
    fun getQuestionnaires(): ij.g<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>>
}
