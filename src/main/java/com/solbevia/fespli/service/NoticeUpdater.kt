/*
 * Polls the notice API through the RemoteResourceSync contract and turns each response into a
 * NoticeBoard. retrieveObservable fetches the notices, saveObservable stores the board and
 * dispatches LoadNotices so app state sees it, and getTimestamp reports the response's
 * modification time. All work reaches the API and state through store, which must be assigned
 * first. Lifecycle start and stop go to the inherited implementations.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.AppAction as StateAction
import app.backgrounds.BackgroundBindingAdapter
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import store.StateStore.StoreSubscription
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NoticeAttributes
import com.solbevia.fespli.api.NoticeMeta
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.SpecialNews
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import unnamed.EnumLabels

object NoticeUpdater : RemoteResourceSync<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>> {
    /**
     * With no API reachable through store, this returns a failure observable.
     */
    override fun retrieveObservable() : Observable<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>> =
        store?.state?.api?.noticeAPI?.getNotices()
            ?: EnumLabels.failure("FespliApi isn't initialized", "error(Exception(\"FespliApi isn't initialized\"))")

    /**
     * Returns the response unchanged after saving, so the calling chain continues with the same
     * value.
     */
    override fun saveObservable(it: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>):
            Observable<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>> {
        val state = store?.state
            ?: return BackgroundBindingAdapter.errorObservable("state isn't initialized")
        val context = state.context
        val notices = Notice.fromResponse(it)
        val metaData = it.meta
        // Flash news comes from meta; news is null when meta, flashNews or its data is absent.
        val news = metaData?.flashNews?.data?.map {
            SpecialNews(it)
        }
        // Only the first flash news item is kept, and none when the list is empty or null; notices
        // are copied into a new ArrayList.
        val board = NoticeBoard(news?.firstOrNull(), ArrayList(notices))
        // Saved before the dispatch, so the stored board and the dispatched one are the same
        // object.
        state.stores.noticeStore.save(context, board)
        store?.dispatch(StateAction.LoadNotices(board))
        return Observable.just(it)
    }

    override var store: FespliStore? = null

    override val handler: Handler = Handler(Looper.getMainLooper())
    override var task: StoreSubscription? = null
    override var timer: Timer? = null
    override var disposable: Disposable? = null
    override val resourceType: RemoteResourceType = RemoteResourceType.NOTICE

    /**
     * Uses the server's lastModifiedAt in milliseconds, falling back to the current time when meta
     * or that field is absent.
     */
    override fun getTimestamp(it: APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, NoticeMeta>): Long =
        it.meta?.lastModifiedAt?.time
            ?: BackgroundBindingAdapter.currentTime()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart()  =
        super.onAppStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop()  =
        super.onAppStop()
}
