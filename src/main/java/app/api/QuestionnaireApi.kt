/*
 * Declares reads of questionnaires and of the caller's answers, plus a POST that submits an
 * answer. The two reads use the APIResource envelope with a bare Nothing in the included slot, and
 * the POST decodes its own response type.
 */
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

interface QuestionnaireApi {
    @GET("v1/my/questionnaire_answers")
    fun getQuestionnaireAnswers(): Observable<APIResource<List<APIResourceData<QuestionnaireAnswerAttributes, QuestionnaireAnswerRelationships>>, Nothing, APIResourceMeta>>

    /**
     * Unlike the two reads, this decodes the whole body as QuestionnaireAPIResponse rather than as
     * an APIResource envelope.
     */
    @POST("v1/my/questionnaire_answers")
    fun createQuestionnaireAnswer(@Body params: QuestionnaireAPIParams): Observable<QuestionnaireAPIResponse>

    @GET("v1/questionnaires")
    fun getQuestionnaires(): Observable<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>>
}
