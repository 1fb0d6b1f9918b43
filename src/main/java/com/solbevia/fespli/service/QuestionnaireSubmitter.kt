/*
 * Sends locally stored questionnaire results that are not yet marked submitted: image answers are
 * first uploaded to direct-upload storage, then each result's answers are posted to the
 * questionnaire API. submitPendingResults builds one Observable per pending result and zips them
 * into a single Boolean stream. forceUpdate subscribes to that stream, disposing the previous run
 * first, and deletes submitted results from the device on each emission. handleEvent starts a run
 * on login, on saving a result and on app start.
 */
package com.solbevia.fespli.service

import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.analytics.events.BitmapUtils
import com.solbevia.fespli.api.QuestionnaireAPIParams
import com.solbevia.fespli.api.QuestionnaireAnswerParam
import app.api.DirectUploadService
import util.applySchedulers
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadBlob
import com.solbevia.fespli.model.QuestionnaireAnswer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

object QuestionnaireSubmitter : UpdaterService() {

    /**
     * Observer of the latest run, kept so forceUpdate can dispose it before starting another.
     */
    private var submitSubscription: LambdaObserver<Any?>? = null

    fun submitPendingResults(): Observable<Boolean> {
        // With no store there is nothing to send, so the call reports success.
        val store = store ?: return Observable.just(true)

        // A null load is treated as an empty list.
        val results = (store.state.stores.questionnaireResults.loadResults() ?: ArrayList()).filter { !it.isSubmitted }
        if (results.isEmpty()) {
            return Observable.just(true)
        }

        val observables = results.map { result ->

            val key = result.request

            // A missing store, a guest user or a missing questionnaire API turns this result into
            // an error, which fails the whole zip below.
            val states = this.store ?: run {
                return@map Observable.error<Any>(Exception("No store"))
            }
            if (states.state.user.isGuest) {
                return@map Observable.error<Any>(Exception("Need login"))
            }
            val api = states.state.api?.questionnaireAPI ?: run {
                return@map Observable.error<Any>(Exception("No api"))
            }

            // upload images
            val prepareObservables = result.answers.map { answer ->
                if (answer.name == "image" && answer.value == "true") {
                    // Only an answer named "image" with value "true" carries a picture. Its bitmap
                    // is loaded by the result's request key and the answer name, and the upload
                    // filename joins the built key and the name with an underscore.
                    val state = this.store?.state
                    val context = state?.context
                    if (state != null && context != null) {
                        val bitmap = state.stores?.questionnaireResults?.loadBitmap(context, key, answer.name)
                        val filename = "${key.buildKey()}_${answer.name}"

                        val api = this.store?.state?.api
                        // Observable.empty emits nothing, so combineLatest below completes without
                        // emitting and this result is not posted.
                        val uploadObservable: Observable<*> = if (api == null) {
                            Observable.empty()
                        } else {
                            // A missing bitmap, a failed byte conversion or a null checksum sends
                            // an empty string as the image id instead of failing.
                            bitmap?.let {
                                val data = BitmapUtils.toByteArray(it)
                                data?.let { data ->
                                    val hash = DirectUploadService.checksum(data)
                                    if (hash != null) {
                                        val blob = DirectUploadBlob(filename, data.size, hash)
                                        // The create call returns the upload target and a signed
                                        // id; the bytes go to the target, and the signed id
                                        // becomes the answer's image value.
                                        api.storageAPI.createDirectUpload(CreateDirectUploadParams(blob, true))
                                            .flatMap { directUpload ->
                                                DirectUploadService.upload(directUpload.directUpload, data).map { directUpload.signedId }
                                            }
                                    } else {
                                        Observable.just("")
                                    }
                                } ?: Observable.just("")
                            } ?: Observable.just("")
                        }
                        // A non-String emission becomes a null image.
                        ObservableMap(uploadObservable) { value: Any? ->
                            answer.withImage(value as? String)
                        }
                    } else {
                        // Without state or context the image answer is still sent, just without an
                        // image.
                        Observable.just(answer.withImage(null))
                    }
                }
                else {
                    Observable.just(answer.withImage(null))
                }
            }
            // combineLatest over an empty list would complete without emitting, so an answerless
            // result posts an empty list directly.
            val finalObservable = if (prepareObservables.isEmpty())
                Observable.just(ArrayList<QuestionnaireAnswerParam>())
            else
                    Observable.combineLatest(prepareObservables) { a: Array<Any?> -> a.filterIsInstance<QuestionnaireAnswerParam>() }

            // Each emission of createQuestionnaireAnswer becomes true.
            ObservableMap(finalObservable.flatMap { questionnaire ->
                api.createQuestionnaireAnswer(QuestionnaireAPIParams(result.questionnaireId, result.category, result.ticketId, ArrayList(questionnaire)))
            }) {
                // The result is dispatched as submitted only after postAnswers emits.
                // Saved as submitted first: the dispatch leads to SaveQuestionnaireResult, which submits again.
                states.state.stores.questionnaireResults.saveResult(result.copy(isSubmitted = true))
                states.dispatch(AppAction.SubmitQuestionnaireResult(result))
                true
            }
        }

        // Emits true only once every result has emitted. An error in any result ends the stream
        // with that error.
        return Observable.zip(observables) { _: Array<Any> -> true }
    }

    override fun forceUpdate(force: Boolean) {
        // Does nothing unless both a context and the questionnaireResults store exist.
        val context = store?.state?.context ?: return
        val deviceStore = store?.state?.stores?.questionnaireResults ?: return
        val observable = submitPendingResults()
            .flatMap { submitted -> Observable.just(submitted) }
            .applySchedulers()
        // Errors go to an empty consumer, so a failed run leaves its results pending for the next
        // trigger.
        val observer = LambdaObserver<Any?>({ deviceStore.deleteSubmitted(context) }, { }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Disposing first means a new trigger cancels a run in flight rather than running two at
        // once.
        submitSubscription?.dispose()
        observable.subscribe(observer)
        submitSubscription = observer
    }

    override fun handleEvent(event: Action, state: AppState) {
        // The base handling runs before any submission is started.
        super.handleEvent(event, state)
        when (event) {
            is Action.Login -> forceUpdate(true)
            is Action.SaveQuestionnaireResult -> forceUpdate(true)
            is Action.Started -> forceUpdate(true)
        }
    }

}
