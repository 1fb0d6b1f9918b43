package com.solbevia.fespli.service

import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.analytics.events.BitmapUtils
import app.analytics.events.DispatchingCallback
import app.api.DirectUploadService
import app.rx.applySchedulers
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadBlob
import com.solbevia.fespli.model.QuestionnaireAnswer
import ij.e_2
import ij.g

object QuestionnaireSubmitter : UpdaterService() {

    private var subscription2: qj.f_2<Any?>? = null

    fun submitPendingResults(): g<Boolean> {
        val store = store ?: return g.n(true)

        // Only results not yet marked submitted are sent; a missing saved list counts as empty.
        val results = (store.state.repositories.deviceStore.loadResults() ?: ArrayList()).filter { !it.submitted }
        // With nothing pending this returns true without touching the api.
        if (results.isEmpty()) {
            return g.n(true)
        }

        val observables = results.map { result ->

            val key = result.key()

            // Checked per result: a missing store, a needed login or a missing api makes that
            // result fail with an exception instead of posting.
            val states = this.store ?: run {
                return@map g.l<Any?>(Exception("No store"))
            }
            if (states.state.account.needsLogin()) {
                return@map g.l<Any?>(Exception("Need login"))
            }
            val api = states.state.api?.questionnaire ?: run {
                return@map g.l<Any?>(Exception("No api"))
            }

            // upload images
            val prepareObservables = result.answers.map { answer ->
                if (answer.name == "image" && answer.value == "true") {
                    val state = this.store?.state
                    val context = state?.context
                    if (state != null && context != null) {
                        val bitmap = state.repositories?.deviceStore?.loadImage(context, key, answer.name)
                        // For example, a key identifier of q1 gives the file name q1_image.
                        val filename = "${key.identifier()}_${answer.name}"

                        val api = this.store?.state?.api
                        val uploadObservable: g<*> = if (api == null) {
                            tj.i_2.c
                        } else {
                            bitmap?.let {
                                val data = BitmapUtils.toByteArray(it)
                                data?.let { data ->
                                    val hash = DirectUploadService.checksum(data)
                                    // If the bitmap, its bytes or its checksum is missing, the
                                    // answer's image value becomes an empty string.
                                    if (hash != null) {
                                        val blob = DirectUploadBlob(filename, data.size, hash)
                                        api.directUpload.create(CreateDirectUploadParams(blob, true))
                                            .m { directUpload ->
                                                directUpload.upload(data)
                                            }
                                    } else {
                                        g.n("")
                                    }
                                } ?: g.n("")
                            } ?: g.n("")
                        }
                        // The upload result is used as the image only when it is a String;
                        // anything else gives null.
                        tj.n_2(uploadObservable) { value: Any? ->
                            answer.withImage(value as? String)
                        }
                    } else {
                        g.n(answer.withImage(null))
                    }
                }
                else {
                    g.n(answer.withImage(null))
                }
            }
            // A result with no answers still posts, with an empty list.
            val finalObservable = if (prepareObservables.isEmpty())
                g.n(ArrayList<QuestionnaireAnswer>())
            else
                    g.g(prepareObservables, DispatchingCallback.NON_NULL_LIST)

            tj.n_2(finalObservable.m { questionnaire ->
                api.postAnswers(result, questionnaire)
            }) {
                // The result is dispatched as submitted only after postAnswers emits.
                states.dispatch(AppAction.SubmitQuestionnaireResult(result))
                true
            }
        }

        // Every per-result outcome is reduced to the single value true.
        return tj.w_2(observables, { _: Array<Any> -> true }, e_2.a)
    }

    override fun forceUpdate(force: Boolean) {
        // Without a context or device store nothing is submitted.
        val context = store?.state?.context ?: return
        val deviceStore = store?.state?.repositories?.deviceStore ?: return
        val observable = submitPendingResults()
            .m { submitted -> g.n(submitted) }
            .applySchedulers()
        // Submitted results are removed from the device store in the first callback; the second
        // callback does nothing.
        val observer = qj.f_2<Any?>({ deviceStore.deleteSubmitted(context) }, { }, oj.a_2.c)
        observable.b(observer)
        // Replaces any earlier observer reference.
        subscription2 = observer
    }

    override fun onStateEvent(event: Action, state: AppState) {
        super.onStateEvent(event, state)
        // Logging in, saving a new result and app start each trigger a submit attempt.
        when (event) {
            is Action.LogIn -> forceUpdate(true)
            is Action.SaveQuestionnaireResult -> forceUpdate(true)
            is Action.Start -> forceUpdate(true)
        }
    }

}
