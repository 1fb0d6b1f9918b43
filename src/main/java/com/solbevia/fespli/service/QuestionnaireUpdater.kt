/*
 * Supplies the questionnaire-specific steps for RemoteResourceSync. retrieveObservable fetches the
 * list from the questionnaire API. saveObservable converts the response to Questionnaire data,
 * persists it and dispatches LoadQuestionnaires. getTimestamp reads the response's last-modified
 * time. The fields hold the store, subscription, timer and main-thread handler that the interface
 * requires, and the lifecycle hooks forward start and stop to its default behaviour.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import app.action.AppAction
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import store.StateStore.StoreSubscription
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.QuestionnaireAttributes
import com.solbevia.fespli.api.QuestionnaireRelationships
import com.solbevia.fespli.model.Questionnaire
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable

object QuestionnaireUpdater: RemoteResourceSync<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>> {

    override var store: FespliStore? = null
    override var disposable: Disposable? = null
    override var task: StoreSubscription? = null
    override var timer: Timer? = null
    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.QUESTIONNAIRE
    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>> {
        // A missing API yields an error Observable rather than a thrown exception.
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.questionnaireAPI.getQuestionnaires()
    }

    override fun saveObservable(resource: APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>): Observable<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        val context = state.context
        // Conversion, saving and dispatch run when saveObservable is called, not when its result
        // is subscribed. The store is saved before the action is dispatched.
        val result = Questionnaire.fromResponse(resource)
        state.stores.questionnaireStore.save(context, result)
        store?.dispatch(AppAction.LoadQuestionnaires(result))

        // The response is passed on unchanged.
        return Observable.just(resource)
    }

    override fun getTimestamp(resource: APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>): Long {
        // Falls back to the current time when meta or lastModifiedAt is absent.
        return resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()
    }

    /**
     * The annotations let a lifecycle owner call these hooks; each only delegates to the
     * interface's implementation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }
}
